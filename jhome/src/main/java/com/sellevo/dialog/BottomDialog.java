/*
 * Builds a dialog anchored to the bottom of the screen from the dialog_bottom layout, with a
 * title, message, tip line, optional text input, and cancel and confirm buttons. Each setter
 * changes one view directly and returns the builder for chaining. create() then hides a title or
 * message left empty before handing off to the base builder. A click on either button first
 * dismisses the dialog and then reports to the OnListener given to setListener, passing the dialog
 * built by the base class. setMargin sizes the root layout against the screen width and is applied
 * once in the constructor.
 */
package com.sellevo.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.sellevo.common.BaseNewDialog;
import com.sellevo.common.action.SingleClick;
import com.sellevo.widget.ScreenUtil;
import com.lormerel.sellevo.R;

/**
 * 底部弹出对话框，可带输入框（setInput()）
 */
public class BottomDialog {

    /**
     * The builder registers itself as the click listener for both buttons, so onClick receives
     * clicks from each of them.
     */
    public static class Builder
            extends BaseNewDialog.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mMessageView;
        private final EditText mEtInputView;//内容输入框
        private final TextView mCancelView;
        private final TextView mConfirmView;
        /**
         * Starts true and no method here sets it to false, so each button click dismisses the
         * dialog before the listener runs.
         */
        private boolean mAutoDismiss = true;
        private final TextView mTitleView;

        private LinearLayout mRootView;
        private View mLineView;
        private final TextView mTipView;
        private ViewGroup mContainerLayout;

        /**
         * The content view must be set before the findViewById calls. setMargin must come after
         * mRootView is found, because it edits that view's layout params.
         */
        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_bottom);
            setAnimStyle(BaseNewDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);

            mRootView = findViewById(R.id.ll_bottom_root);
            mTitleView = findViewById(R.id.tv_dialog_bottom_title);
            mMessageView = findViewById(R.id.tv_dialog_bottom_message);
            mTipView = findViewById(R.id.tv_dialog_bottom_tip);
            mEtInputView = findViewById(R.id.et_dialog_bottom_input);
            mCancelView = findViewById(R.id.tv_dialog_bottom_cancel);
            mConfirmView = findViewById(R.id.tv_dialog_bottom_confirm);

            // Each side margin starts at 7.5% of the screen width and is widened if the content
            // would be wider than 320dp; see setMargin.
            setMargin(0.075);

            setOnClickListener(mCancelView, mConfirmView);

        }

        /**
         * 设置提示文本信息
         */
        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * Null hides the message. A non-null empty string stays visible here, but create() hides
         * it later.
         */
        public Builder setMessage(CharSequence text) {
            if (text == null) {
                mMessageView.setVisibility(View.GONE);
            } else {
                mMessageView.setVisibility(View.VISIBLE);
                mMessageView.setText(text);
            }

            return this;
        }

        public Builder setNewGravity(int gravity) {
            setGravity(gravity);
            return this;
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getContext().getResources().getText(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setTitleSize(int size) {
            mTitleView.setTextSize(size);
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleView.setTextColor(color);
            return this;
        }

        /**
         * 设置底部提示信息
         */
        public Builder setTip(CharSequence text) {
            // Always shows the tip and forces its text size to 10 (scaled pixels, as
            // TextView.setTextSize takes), whatever size was set before.
            mTipView.setVisibility(View.VISIBLE);
            mTipView.setText(text);
            mTipView.setTextSize(10);
            return this;
        }

        /**
         * Replaces any existing input filters with a single filter that caps the input at i
         * characters.
         */
        public Builder setInputLength(int i) {
            mEtInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
            return this;
        }

        //第二个参数为是否支持正文消息设置链接
        public Builder setMessage(CharSequence text, Boolean link) {
            if (text == null) {
                mMessageView.setVisibility(View.GONE);
            } else {
                mMessageView.setVisibility(View.VISIBLE);
                if (link) {
                    mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
                    mMessageView.setHighlightColor(getActivity().getResources().getColor(R.color.dialog_trans));
                }
                mMessageView.setText(text);
            }
            return this;
        }

        public Builder setMessageSize(int size) {
            mMessageView.setTextSize(size);
            return this;
        }

        public Builder setMessageColor(int color) {
            mMessageView.setTextColor(color);
            return this;
        }

        /**
         * Unlike setTip, null hides the tip, and the text size is left unchanged.
         */
        public Builder setMessageTip(CharSequence text) {
            if (text == null) {
                mTipView.setVisibility(View.GONE);
            } else {
                mTipView.setVisibility(View.VISIBLE);
                mTipView.setText(text);
            }
            return this;
        }

        /**
         * Null hides the input. Otherwise the text is filled in and focused with the cursor after
         * its last character, and the soft keyboard is toggled 100 ms later from a posted
         * runnable.
         */
        public Builder setInput(String text) {
            if (text == null) {
                mEtInputView.setVisibility(View.GONE);
            } else {
                mEtInputView.setVisibility(View.VISIBLE);
                mEtInputView.setText(text);
                mEtInputView.requestFocus();
                mEtInputView.setSelection(text.length());
                mEtInputView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 100);
            }

            return this;
        }

        public Builder setHint(String text) {
            mEtInputView.setHint(text);
            return this;
        }

        /**
         * Only "destructive" is recognised, and it turns the confirm text to the dialog_cancel
         * colour. Any other value, including null, leaves the colour as it is.
         */
        public Builder setConfirmType(String type) {
            if ("destructive".equals(type)) {
                mConfirmView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.dialog_cancel)); //破坏性的，确定按钮为红色
            }
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getContext().getText(id));
        }

        /**
         * Null or empty text hides the cancel button, which leaves a confirm-only dialog.
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelView.setTextColor(color);
            return this;
        }

        public Builder setConfirmColor(int color) {
            mConfirmView.setTextColor(color);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getContext().getText(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * 自动关闭对话框
         */
        public void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        /**
         * 设置点击监听
         */
        private OnListener mListener;

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * The empty checks run here so the setters can be called in any order. A title that was
         * never set has empty text and is hidden.
         */
        @Override
        public BaseNewDialog create() {
            // 如果没有传入标题就隐藏标题栏
            if ("".equals(mTitleView.getText().toString())) {
                mTitleView.setVisibility(View.GONE);
            }
            // 如果没有传入消息就隐藏消息栏
            if ("".equals(mMessageView.getText().toString())) {
                mMessageView.setVisibility(View.GONE);
            }

            return super.create();
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // The dialog is dismissed before the null check, so it closes even when no listener is
            // set. The listener receives the dialog held by the base builder.
            if (view == mConfirmView) {
                autoDismiss();
                if (mListener == null) {
                    return;
                }
                mListener.confirm(getDialog());

            } else if (view == mCancelView) {

                autoDismiss();
                if (mListener == null) {
                    return;
                }
                mListener.cancel(getDialog());
            }
        }


        /**
         * Side padding is a fraction of the screen width: val 0.05 on a 1080-pixel screen gives 54
         * pixels left and right. Top and bottom padding become 0.
         */
        public Builder setPadding(double val) {
            DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int padding = (int) (screenWidth * val);
            mRootView.setPadding(padding, 0, padding, 0);
            return this;
        }


        /**
         * The margin is the screen width times val. If the content width left over is more than
         * 320dp, the margin is widened to centre a 320dp column. If 320dp came to 960 pixels: a
         * 1080 width with val 0.075 gives 81, and 918 ≤ 960, so 81 is kept; a 1440 width gives
         * 108, and 1224 > 960, so the margin becomes 240. The bottom margin is 12% of the width,
         * 129 pixels at 1080.
         */
        public Builder setMargin(double val) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            int margin = (int) (width * val);
            int maxWidth = ScreenUtil.dp2px(getContext(), 320);
            // 内容宽度不超过 320dp
            if (width - (margin * 2) > maxWidth) {
                margin = (int) ((width - maxWidth) * 0.5);
            }
            // The cast requires mRootView's parent to be a FrameLayout. The params object is
            // changed in place.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRootView.getLayoutParams();
            params.setMargins(margin, 0, margin, (int) (width * 0.12));
            return this;
        }
    }

    /**
     * cancel has an empty default, so an implementation need only supply confirm.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void confirm(BaseNewDialog dialog);

        /**
         * 点击取消时回调
         */
        default void cancel(BaseNewDialog dialog) {
        }
    }
}
