/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), which no registry
 * here serves: only the members this project calls, written from those calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A dialog to choose one item from a list, or an item and one of its sub-items (the second column
 * shows the sub-list of the item chosen in the first). Submit reports the chosen indexes.
 */
public class OptionsPickerView<T> {

    private final PickerDialog dialog;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private List<T> items1;
    private List<List<T>> items2;
    private int selected1;
    private int selected2;

    /** Made by {@code OptionsPickerBuilder.build()}; {@code option1}/{@code option2} are selected first. */
    public OptionsPickerView(PickerDialog dialog, OnOptionsSelectListener listener, int option1, int option2) {
        this.dialog = dialog;
        selected1 = option1;
        selected2 = option2;
        dialog.setOnSubmit(v -> listener.onOptionsSelect(selected1, items2 == null ? 0 : selected2, 0, v));
        column1 = dialog.addColumn();
        column2 = dialog.addColumn();
        column2.setVisibility(View.GONE);
        column1.setOnValueChangedListener((picker, oldValue, newValue) -> {
            selected1 = newValue;
            fillColumn2();
        });
        column2.setOnValueChangedListener((picker, oldValue, newValue) -> selected2 = newValue);
    }

    /** One column showing {@code options1}. */
    public void setPicker(List<T> options1) {
        items1 = options1;
        items2 = null;
        column2.setVisibility(View.GONE);
        fillColumn1();
    }

    /** Two columns: {@code options2.get(i)} is the list shown beside {@code options1.get(i)}. */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        items1 = options1;
        items2 = options2;
        column2.setVisibility(View.VISIBLE);
        fillColumn1();
    }

    public void show() {
        dialog.show();
    }

    private void fillColumn1() {
        PickerDialog.fill(column1, texts(items1), 0, selected1);
        selected1 = column1.getValue();
        fillColumn2();
    }

    private void fillColumn2() {
        if (items2 == null) {
            return;
        }
        List<T> sub = selected1 < items2.size() ? items2.get(selected1) : null;
        PickerDialog.fill(column2, texts(sub), 0, selected2);
        selected2 = column2.getValue();
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = PickerDialog.text(items.get(i));
        }
        return texts;
    }
}
