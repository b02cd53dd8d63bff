/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:3.x), which no registry here
 * serves: only the members this project calls, written from those calls.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog to choose a date and time within a range, one column per field (year, month, day,
 * hour, minute, second; {@link Builder#setType} says which are shown). Submit reports the chosen
 * moment; fields without a column keep their value from {@link Builder#setDate} (clamped into the
 * range).
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] NATURAL_MIN = {0, 0, 1, 0, 0, 0};
    private static final int[] NATURAL_MAX = {0, 11, 0, 23, 59, 59};

    private final PickerDialog dialog;
    private final NumberPicker[] columns = new NumberPicker[FIELDS.length];
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    /** The chosen value of each field, in Calendar terms (months from 0). */
    private final int[] values = new int[FIELDS.length];

    private TimePickerView(Builder builder) {
        labels = builder.labels;
        start = builder.start;
        end = builder.end;
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = builder.date.get(FIELDS[i]);
        }
        OnTimeSelectListener listener = builder.listener;
        dialog = new PickerDialog(builder.context, builder.title, "取消", "确定",
                builder.cancelColor, builder.submitColor, v -> listener.onTimeSelect(chosen(), v));
        for (int i = 0; i < FIELDS.length; i++) {
            int field = i;
            columns[i] = dialog.addColumn();
            columns[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            columns[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                values[field] = newValue;
                refresh(field + 1);
            });
        }
        refresh(0);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Clamps every field into the range left open by the fields above it, and refills the columns
     * from {@code firstColumn} on.
     */
    private void refresh(int firstColumn) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = atStart ? start.get(FIELDS[i]) : NATURAL_MIN[i];
            int max = atEnd ? end.get(FIELDS[i]) : naturalMax(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart &= values[i] == start.get(FIELDS[i]);
            atEnd &= values[i] == end.get(FIELDS[i]);
            if (i >= firstColumn) {
                String[] texts = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    texts[v - min] = (FIELDS[i] == Calendar.MONTH ? v + 1 : v) + labels[i];
                }
                PickerDialog.fill(columns[i], texts, min, values[i]);
            }
        }
    }

    private int naturalMax(int index) {
        if (FIELDS[index] != Calendar.DAY_OF_MONTH) {
            return NATURAL_MAX[index];
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(values[0], values[1], 1);
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Date chosen() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String title = "";
        private int cancelColor;
        private int submitColor;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar start;
        private Calendar end;
        private Calendar date = Calendar.getInstance();

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, Calendar.JANUARY, 1);
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a column. */
        public Builder setType(boolean[] type) {
            this.type = type.clone();
            return this;
        }

        /** Text shown after each value of year, month, day, hour, minute, second. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[] {year, month, day, hours, mins, seconds};
            return this;
        }

        /** The earliest and latest moment that can be chosen. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = (Calendar) startDate.clone();
            this.end = (Calendar) endDate.clone();
            return this;
        }

        /** The moment selected when the dialog opens. */
        public Builder setDate(Calendar date) {
            this.date = (Calendar) date.clone();
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
