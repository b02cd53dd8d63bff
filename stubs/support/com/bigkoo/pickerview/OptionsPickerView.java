/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:3.x), which no registry here
 * serves: only the members this project calls, written from those calls.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A dialog to choose one item from a list, or an item and one of its sub-items (the second column
 * shows the sub-list of the item chosen in the first). Submit reports the chosen indexes.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /** {@code options2} is 0 for a one-column picker; {@code options3} is always 0. */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final PickerDialog dialog;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private int selected1;
    private int selected2;

    private OptionsPickerView(Builder builder) {
        selected1 = builder.option1;
        selected2 = builder.option2;
        OnOptionsSelectListener listener = builder.listener;
        dialog = new PickerDialog(builder.context, builder.title, builder.cancelText, builder.submitText,
                builder.cancelColor, builder.submitColor,
                v -> listener.onOptionsSelect(selected1, items2 == null ? 0 : selected2, 0, v));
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
    public void setPicker(List<?> options1) {
        items1 = options1;
        items2 = null;
        column2.setVisibility(View.GONE);
        fillColumn1();
    }

    /** Two columns: {@code options2.get(i)} is the list shown beside {@code options1.get(i)}. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        items1 = options1;
        items2 = options2;
        column2.setVisibility(View.VISIBLE);
        fillColumn1();
    }

    /** Selects item {@code option1} of the first column. */
    public void setSelectOptions(int option1) {
        selected1 = option1;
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
        List<?> sub = selected1 < items2.size() ? items2.get(selected1) : null;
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

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private String cancelText = "取消";
        private String submitText = "确定";
        private int cancelColor;
        private int submitColor;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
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

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        /** Whether each column wraps around; this project's columns never do. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
