/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), which no registry
 * here serves: only the members this project calls, written from those calls.
 */
package com.contrarywind.interfaces;

/** An item a picker shows by this text (items that are not IPickerViewData show toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
