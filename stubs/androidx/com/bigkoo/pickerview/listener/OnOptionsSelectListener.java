/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), which no registry
 * here serves: only the members this project calls, written from those calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called on submit with the chosen index of each column (0 for a column the picker lacks). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
