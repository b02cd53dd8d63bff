/*
 * Builds the whole view tree of a confirm dialog in the builder's constructor and passes it to
 * BaseNewDialog.Builder as content, with the default animation, centre gravity and this builder as
 * the click listener of both buttons. The setters change the views directly, so they work before
 * or after create. create only hides an empty title and message, then lets the base builder make
 * the dialog. The card width is computed once from the screen width at construction.
 */
package com.sellevo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lormerel.sellevo.R;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.widget.ScreenUtil;

/**
 * A centred message dialog: title, message, optional input (id et_dialog_message_input, shown by
 * setInput), optional tip, and cancel / confirm buttons. The views are built in code. A button
 * tap dismisses the dialog, then tells the listener.
 */
public class MessageDialog {

    /**
     * The type argument is this class, so inherited setters such as setGravity return
     * MessageDialog.Builder and chain with the setters below.
     */
    public static class Builder extends BaseNewDialog.Builder<Builder> implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final EditText mInputView;
        private final TextView mTipView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private final View mButtonDivider;
        /**
         * When null, a button tap only dismisses the dialog.
         */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            int dp8 = ScreenUtil.dp2px(context, 8);
            int dp16 = ScreenUtil.dp2px(context, 16);
            int dp24 = ScreenUtil.dp2px(context, 24);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // The white rounded drawable gives the card its shape, because BaseNewDialog makes the
            // window background transparent.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(ScreenUtil.dp2px(context, 12));
            root.setBackground(background);

            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            // The body gets dp24 at the top and sides but dp16 at the bottom, just above the
            // divider line.
            body.setPadding(dp24, dp24, dp24, dp16);

            mTitleView = new TextView(context);
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setTextColor(Color.parseColor("#333333"));
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            body.addView(mTitleView, matchWrap(0));

            mMessageView = new TextView(context);
            mMessageView.setGravity(Gravity.CENTER);
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mMessageView.setTextColor(Color.parseColor("#666666"));
            body.addView(mMessageView, matchWrap(dp8));

            mInputView = new EditText(context);
            // The id lets callers reach the input through the builder's findViewById, which
            // searches the content view.
            mInputView.setId(R.id.et_dialog_message_input);
            mInputView.setSingleLine(true);
            mInputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The input stays hidden until setInput receives non-null text.
            mInputView.setVisibility(View.GONE);
            body.addView(mInputView, matchWrap(dp8));

            mTipView = new TextView(context);
            mTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mTipView.setTextColor(Color.parseColor("#999999"));
            mTipView.setVisibility(View.GONE);
            // The tip sits half the usual gap below the view above it.
            body.addView(mTipView, matchWrap(dp8 / 2));
            root.addView(body, matchWrap(0));

            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // A 1-pixel rule separates the body from the buttons.
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            int buttonHeight = ScreenUtil.dp2px(context, 48);
            mCancelView = button(context, Color.parseColor("#666666"));
            // Width 0 with weight 1 gives each button half the row; when cancel is hidden, confirm
            // takes the full width.
            buttons.addView(mCancelView, new LinearLayout.LayoutParams(0, buttonHeight, 1));
            mButtonDivider = new View(context);
            mButtonDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // This vertical divider is shown and hidden together with cancel in setCancel.
            buttons.addView(mButtonDivider, new LinearLayout.LayoutParams(1, buttonHeight));
            mConfirmView = button(context, ContextCompat.getColor(context, R.color.colorPrimary));
            buttons.addView(mConfirmView, new LinearLayout.LayoutParams(0, buttonHeight, 1));
            root.addView(buttons, matchWrap(0));

            // content width: 85% of the screen, at most 320dp
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // For example, a 1080 px screen gives margins of 81, leaving 918 for the card. If
            // dp2px turns 320 into 840 px, 918 is larger, so the margins become 120 and the card
            // is exactly 840.
            int margin = (int) (width * 0.075);
            int maxWidth = ScreenUtil.dp2px(context, 320);
            if (width - margin * 2 > maxWidth) {
                margin = (width - maxWidth) / 2;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            // FrameLayout parameters keep these margins, because the base setContentView replaces
            // parameters only when they are of another type.
            root.setLayoutParams(params);

            setContentView(root);
            setAnimStyle(BaseNewDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            // Both buttons report to onClick below.
            setOnClickListener(mCancelView, mConfirmView);
        }

        /**
         * Full width and wrapped height, with only a top margin, so each view is spaced from the
         * one above it.
         */
        private static LinearLayout.LayoutParams matchWrap(int topMargin) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = topMargin;
            return params;
        }

        /**
         * Gives both buttons the same look: centred 16 sp text in the given colour, with no
         * background set.
         */
        private static TextView button(Context context, int color) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(color);
            return view;
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getContext().getText(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setTitleSize(int size) {
            // setTextSize with no unit treats the value as sp.
            mTitleView.setTextSize(size);
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleView.setTextColor(color);
            return this;
        }

        /**
         * null hides the message.
         */
        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // Visibility here follows null only, so an empty string stays visible until create
            // hides an empty message.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessageSize(int size) {
            mMessageView.setTextSize(size);
            return this;
        }

        /**
         * null hides the input; any other text (even "") shows it pre-filled, cursor at the end,
         * with the keyboard.
         */
        public Builder setInput(String text) {
            if (text == null) {
                mInputView.setVisibility(View.GONE);
                return this;
            }
            mInputView.setVisibility(View.VISIBLE);
            mInputView.setText(text);
            mInputView.requestFocus();
            mInputView.setSelection(mInputView.getText().length());
            // The keyboard request is posted to the input's queue and runs 100 ms later, not at
            // once.
            mInputView.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);
            return this;
        }

        public Builder setInputLength(int length) {
            // This replaces any earlier filters, and length counts chars, so setInputLength(10)
            // blocks an eleventh character.
            mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            return this;
        }

        public Builder setHint(String hint) {
            mInputView.setHint(hint);
            return this;
        }

        /**
         * A note under the input, e.g. its length limit.
         */
        public Builder setTip(CharSequence text) {
            mTipView.setText(text);
            // Unlike setMessage, this hides the tip for empty text as well as for null.
            mTipView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * "destructive" shows confirm in the warning colour; other types change nothing.
         */
        public Builder setConfirmType(String type) {
            if ("destructive".equals(type)) {
                // The warning colour is the dialog_cancel colour resource.
                mConfirmView.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_cancel));
            }
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getContext().getText(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setConfirmColor(int color) {
            mConfirmView.setTextColor(color);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getContext().getText(id));
        }

        /**
         * An empty or null text hides the cancel button.
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // Cancel and its divider share one visibility, so the row never shows a stray line.
            boolean shown = !TextUtils.isEmpty(text);
            mCancelView.setVisibility(shown ? View.VISIBLE : View.GONE);
            mButtonDivider.setVisibility(shown ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseNewDialog create() {
            // A title still empty at create stays hidden even if text is set later, because
            // setTitle never makes it visible again.
            if (TextUtils.isEmpty(mTitleView.getText())) {
                mTitleView.setVisibility(View.GONE);
            }
            // setMessage with non-null text makes the message visible again after this.
            if (TextUtils.isEmpty(mMessageView.getText())) {
                mMessageView.setVisibility(View.GONE);
            }
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed before the listener runs, but getDialog still returns it,
            // because the builder keeps its reference.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Clicks from any other view a caller routes here are ignored.
            if (view == mConfirmView) {
                mListener.confirm(getDialog());
            } else if (view == mCancelView) {
                mListener.cancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * confirm must be implemented; cancel has an empty default, so a listener that only
         * implements confirm just dismisses on a cancel tap.
         */
        void confirm(BaseNewDialog dialog);

        default void cancel(BaseNewDialog dialog) {
        }
    }
}
