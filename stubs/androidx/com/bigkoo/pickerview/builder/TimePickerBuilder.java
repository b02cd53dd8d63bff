/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), which no registry
 * here serves: only the members this project calls, written from those calls.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.PickerDialog;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Settings of a {@link TimePickerView}; {@link #build()} makes it. Without a range it spans the
 * years 1900 to 2100; without a date it opens on now.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private View.OnClickListener onCancel;
    private String title = "";
    private boolean[] type = {true, true, true, true, true, true};
    private Calendar start;
    private Calendar end;
    private Calendar date = Calendar.getInstance();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        start = Calendar.getInstance();
        start.clear();
        start.set(1900, Calendar.JANUARY, 1);
        end = Calendar.getInstance();
        end.clear();
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
    }

    /** Called when the picker is closed without submitting. */
    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a column. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type.clone();
        return this;
    }

    /** The earliest and latest moment that can be chosen. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.start = (Calendar) startDate.clone();
        this.end = (Calendar) endDate.clone();
        return this;
    }

    /** The moment selected when the picker opens. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        return this;
    }

    public TimePickerView build() {
        PickerDialog dialog = new PickerDialog(context, title, null, null, 0, 0, onCancel);
        return new TimePickerView(dialog, listener, type, start, end, date);
    }
}
