/*
 * Builds a centred notice that closes itself, on top of BaseNewDialog.Builder. The constructor
 * lays out a vertical box with a hidden icon line above the message line. setType and setMessage
 * fill those lines and show or hide them. create schedules the dismissal for when the dialog is
 * shown. Both views are made once per builder, so the setters can run in any order before create.
 */
package com.sellevo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellevo.common.BaseNewDialog;
import com.sellevo.widget.ScreenUtil;

/**
 * A short notice in a dark rounded box in the middle of the screen that closes itself after
 * its duration. Type "success" puts a check mark above the text, "fail"/"error" a cross,
 * "warn" an exclamation mark; other types the text alone.
 */
public class ToastDialog {

    public static class Builder extends BaseNewDialog.Builder<Builder> {
        private final TextView mIconView;
        private final TextView mMessageView;
        /**
         * Default of 2000 ms. The show listener reads this field when the dialog shows, not when
         * create runs.
         */
        private int mDuration = 2000;

        public Builder(Context context) {
            super(context);
            // Padding, the 120 dp minimum width and the 8 dp corners go through dp2px, so they
            // scale with screen density.
            int dp16 = ScreenUtil.dp2px(context, 16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(dp16, dp16, dp16, dp16);
            root.setMinimumWidth(ScreenUtil.dp2px(context, 120));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(ScreenUtil.dp2px(context, 8));
            root.setBackground(background);

            mIconView = new TextView(context);
            mIconView.setTextColor(Color.WHITE);
            mIconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mIconView.setGravity(Gravity.CENTER);
            // Stays hidden until setType picks an icon, so a builder with no type shows only the
            // message.
            mIconView.setVisibility(TextView.GONE);
            root.addView(mIconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mMessageView = new TextView(context);
            mMessageView.setTextColor(Color.WHITE);
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mMessageView.setGravity(Gravity.CENTER);
            root.addView(mMessageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Frame params with CENTER keep the wrap-content box in the middle of the dialog's
            // content frame instead of stretching it.
            root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setContentView(root);
            setAnimStyle(BaseNewDialog.AnimStyle.TOAST);
            setGravity(Gravity.CENTER);
        }

        public Builder setType(String type) {
            String icon;
            if ("success".equals(type)) {
                icon = "\u2713";
            } else if ("fail".equals(type) || "error".equals(type)) {
                icon = "\u2715";
            } else if ("warn".equals(type)) {
                icon = "!";
            } else {
                icon = null;
            }
            mIconView.setText(icon);
            // A null or unknown type matches none of the strings, falls to the last branch and
            // hides the icon line.
            mIconView.setVisibility(icon == null ? TextView.GONE : TextView.VISIBLE);
            return this;
        }

        public Builder setMessage(String message) {
            mMessageView.setText(message);
            // A null or empty message hides the message line, so a typed notice can show only its
            // icon.
            mMessageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
            return this;
        }

        /**
         * How long it stays, in milliseconds.
         */
        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        @Override
        public BaseNewDialog create() {
            BaseNewDialog dialog = super.create();
            // The delay starts when the dialog shows, not at create, and runs on the decor view's
            // handler. Each show posts one more delayed dismissal.
            dialog.setOnShowListener(d -> dialog.getWindow().getDecorView().postDelayed(() -> {
                // Skips the dismiss when the dialog was already closed before the delay ran out.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }, mDuration));
            return dialog;
        }
    }
}
