/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:3.x), which no registry here
 * serves: only the members this project calls, written from those calls.
 */
package com.contrarywind.interfaces;

/** An item a picker shows by this text (items that are not IPickerViewData show toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
