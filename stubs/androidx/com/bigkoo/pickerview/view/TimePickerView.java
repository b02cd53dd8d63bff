/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), which no registry
 * here serves: only the members this project calls, written from those calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog to choose a moment within a range, one column per field (year, month, day, hour,
 * minute, second; the type flags say which are shown). Submit reports the chosen moment; fields
 * without a column keep their value from the date it opens on.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] NATURAL_MIN = {0, 0, 1, 0, 0, 0};
    private static final int[] NATURAL_MAX = {0, 11, 0, 23, 59, 59};

    private final PickerDialog dialog;
    private final NumberPicker[] columns = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    /** The chosen value of each field, in Calendar terms (months from 0). */
    private final int[] values = new int[FIELDS.length];

    /**
     * Made by {@code TimePickerBuilder.build()}: {@code type} flags the shown fields, {@code start}
     * and {@code end} bound the choice (an end before the start is taken as the start), and
     * {@code date} (or the nearer end of the range, if outside it) is selected first.
     */
    public TimePickerView(PickerDialog dialog, OnTimeSelectListener listener, boolean[] type,
            Calendar start, Calendar end, Calendar date) {
        this.dialog = dialog;
        this.start = start;
        this.end = end.before(start) ? start : end;
        Calendar initial = date.before(this.start) ? this.start : date.after(this.end) ? this.end : date;
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = initial.get(FIELDS[i]);
        }
        dialog.setOnSubmit(v -> listener.onTimeSelect(chosen().getTime(), v));
        for (int i = 0; i < FIELDS.length; i++) {
            int field = i;
            columns[i] = dialog.addColumn();
            columns[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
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
                    int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                    texts[v - min] = FIELDS[i] == Calendar.YEAR ? String.valueOf(shown)
                            : String.format(Locale.ROOT, "%02d", shown);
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

    private Calendar chosen() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar;
    }
}
