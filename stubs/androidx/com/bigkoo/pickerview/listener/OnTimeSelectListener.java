/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), which no registry
 * here serves: only the members this project calls, written from those calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called on submit with the chosen moment. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
