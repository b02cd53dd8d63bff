/*
 * Stand-in for DateTimePicker (com.github.loper7:DateTimePicker:0.4.x), which no registry here
 * serves: only the members this project calls, written from those calls.
 */
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A dialog at the bottom of the screen to choose a moment: a title, one NumberPicker column per
 * shown field (display types 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second), and cancel and
 * choose buttons. Choose calls back with the moment in epoch milliseconds; fields without a column
 * keep their value from the default time.
 */
public class CardDatePickerDialog extends Dialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] NATURAL_MIN = {0, 0, 1, 0, 0, 0};
    private static final int[] NATURAL_MAX = {0, 11, 0, 23, 59, 59};

    private final Builder builder;
    private final NumberPicker[] columns = new NumberPicker[FIELDS.length];
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /** The chosen value of each field, in Calendar terms (months from 0). */
    private final int[] values = new int[FIELDS.length];

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        start.setTimeInMillis(builder.minTime != 0 ? builder.minTime : millis(1900, Calendar.JANUARY, 1, 0, 0, 0));
        end.setTimeInMillis(Math.max(start.getTimeInMillis(),
                builder.maxTime != 0 ? builder.maxTime : millis(2100, Calendar.DECEMBER, 31, 23, 59, 59)));
        Calendar initial = Calendar.getInstance();
        if (builder.defaultTime != 0) {
            initial.setTimeInMillis(builder.defaultTime);
        }
        initial.setTimeInMillis(Math.max(start.getTimeInMillis(), Math.min(end.getTimeInMillis(), initial.getTimeInMillis())));
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = initial.get(FIELDS[i]);
        }
        int padding = dp(context, 16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(titleRow);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            int field = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setVisibility(builder.displayType.contains(i) ? View.VISIBLE : View.GONE);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> {
                values[field] = newValue;
                refresh(field + 1);
            });
            columns[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(context, builder.cancelText, 0, v -> cancel()));
        buttons.addView(button(context, builder.chooseText, builder.themeColor, v -> {
            if (builder.onChoose != null) {
                builder.onChoose.invoke(chosen().getTimeInMillis());
            }
            dismiss();
        }));
        content.addView(buttons);
        setOnCancelListener(d -> {
            if (builder.onCancel != null) {
                builder.onCancel.invoke();
            }
        });

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // Only placed at the bottom of the screen. The library's dialog is a
            // BottomSheetDialog, which can also be dragged down to close; this one cannot.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        refresh(0);
    }

    private static TextView button(Context context, String text, int color, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        int padding = dp(context, 12);
        view.setPadding(padding, padding, padding, padding);
        if (color != 0) {
            view.setTextColor(color);
        }
        view.setOnClickListener(onClick);
        return view;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static long millis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Clamps every field into the range left open by the fields above it, refills the columns from
     * {@code firstColumn} on.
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
                fill(columns[i], i, min, max);
            }
        }
    }

    private void fill(NumberPicker picker, int index, int min, int max) {
        String label = builder.dateLabel ? builder.labels[index] : "";
        String[] texts = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            int shown = FIELDS[index] == Calendar.MONTH ? v + 1 : v;
            texts[v - min] = (index == 0 ? String.valueOf(shown) : String.format(Locale.ROOT, "%02d", shown)) + label;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(texts);
        picker.setValue(values[index]);
        picker.setWrapSelectorWheel(builder.wrapSelectorWheel);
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

    /** Settings of the dialog; {@link #build()} makes it. Times are epoch milliseconds, 0 meaning unset. */
    public static class Builder {
        private final Context context;
        private String title = "";
        private List<Integer> displayType = Arrays.asList(0, 1, 2, 3, 4);
        private long defaultTime;
        private long maxTime;
        private long minTime;
        private boolean wrapSelectorWheel = true;
        private int themeColor;
        private boolean dateLabel = true;
        private String[] labels = {"", "", "", "", "", ""};
        private String cancelText;
        private Function0<Unit> onCancel;
        private String chooseText;
        private Function1<Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
            cancelText = context.getString(android.R.string.cancel);
            chooseText = context.getString(android.R.string.ok);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** A "Now" button, which this project leaves off: taken and not shown. */
        public Builder showBackNow(boolean backNow) {
            return this;
        }

        /** The fields that get a column: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second. */
        public Builder setDisplayType(List<Integer> displayType) {
            this.displayType = new ArrayList<>(displayType);
            return this;
        }

        /** The moment selected when the dialog opens; 0 is now. */
        public Builder setDefaultTime(long millis) {
            this.defaultTime = millis;
            return this;
        }

        /** The latest moment that can be chosen; 0 is the end of 2100. */
        public Builder setMaxTime(long millis) {
            this.maxTime = millis;
            return this;
        }

        /** The earliest moment that can be chosen; 0 is the start of 1900. */
        public Builder setMinTime(long millis) {
            this.minTime = millis;
            return this;
        }

        /** Whether each column wraps around from its last value to its first. */
        public Builder setWrapSelectorWheel(boolean wrap) {
            this.wrapSelectorWheel = wrap;
            return this;
        }

        /** The colour of the choose button. */
        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Whether each value is followed by its label from {@link #setLabelText}. */
        public Builder showDateLabel(boolean show) {
            this.dateLabel = show;
            return this;
        }

        public Builder setLabelText(String year, String month, String day, String hour, String minute, String second) {
            this.labels = new String[] {year, month, day, hour, minute, second};
            return this;
        }

        /** A line with the chosen moment, which this project leaves off: taken and not shown. */
        public Builder showFocusDateInfo(boolean show) {
            return this;
        }

        /** The cancel button's text, and what cancelling (button, back key, outside touch) calls. */
        public Builder setOnCancel(String text, Function0<Unit> onCancel) {
            this.cancelText = text;
            this.onCancel = onCancel;
            return this;
        }

        /** The choose button's text, and what it calls with the chosen moment in epoch milliseconds. */
        public Builder setOnChoose(String text, Function1<Long, Unit> onChoose) {
            this.chooseText = text;
            this.onChoose = onChoose;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
