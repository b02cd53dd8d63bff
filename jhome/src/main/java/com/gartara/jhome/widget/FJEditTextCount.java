/*
 * Builds the text field and the counter line in code. The constructor reads maxLength and hint
 * from the android attributes of the layout and caps input with a LengthFilter of that size. A
 * TextWatcher keeps the counter in step with the text, and getText gives the content to callers.
 */
package com.gartara.jhome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text field with a "count/max" line under it, e.g. "12/200". The layout may give
 * android:hint and android:maxLength (default 200).
 */
public class FJEditTextCount extends LinearLayout {
    /**
     * The standard android: attributes on this custom view are read by raw namespace and name.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX = 200;

    private final EditText mEditText;
    private final TextView mCountView;
    private final int mMaxLength;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // getAttributeIntValue falls back to 200 when the layout gives no maxLength.
        mMaxLength = attrs == null ? DEFAULT_MAX : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_MAX);

        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(5);
        mEditText.setBackground(new ColorDrawable(Color.TRANSPARENT));
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The filter cuts typed or pasted text at mMaxLength, so the counter never shows more than
        // the maximum.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        if (attrs != null) {
            // A hint written as a string resource arrives as a resource id. A literal hint has id
            // 0 and is read as text instead, which is null when the layout gives none.
            int hintRes = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            if (hintRes != 0) {
                mEditText.setHint(hintRes);
            } else {
                mEditText.setHint(attrs.getAttributeValue(ANDROID_NS, "hint"));
            }
        }
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.END);
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCountView.setTextColor(Color.GRAY);
        addView(mCountView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Only afterTextChanged is needed: it runs once per edit, after the length has changed.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        // Shows "0/max" before any typing, since the watcher only runs on changes.
        showCount();
    }

    /**
     * The text typed so far, "" when empty.
     */
    public String getText() {
        return mEditText.getText().toString();
    }

    private void showCount() {
        // length() counts UTF-16 units, the same units LengthFilter limits, so the two numbers
        // agree; an emoji counts as 2.
        mCountView.setText(mEditText.length() + "/" + mMaxLength);
    }
}
