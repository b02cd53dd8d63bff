package com.sellevo.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * The library's dialog: a borderless window over a dimmed screen, full width, as tall as its
 * content, placed by gravity. Built with a Builder subclass that holds its views.
 */
public class BaseNewDialog extends Dialog {

    /**
     * Window animations for setAnimStyle.
     */
    public interface AnimStyle {
        int DEFAULT = android.R.style.Animation_Dialog;
        /**
         * Slides up from the bottom, as bottom sheets do.
         */
        int IOS = android.R.style.Animation_InputMethod;
        int TOAST = android.R.style.Animation_Toast;
    }

    public BaseNewDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        // Must run before any content is set; the platform throws once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builder of a dialog with its own content view; B is the concrete builder, so that the
     * setters chain.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context mContext;
        private BaseNewDialog mDialog;
        private View mContentView;
        private int mAnimStyle = AnimStyle.DEFAULT;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflates the layout (its root gets FrameLayout parameters, as in the dialog's content
         * frame).
         */
        public B setContentView(@LayoutRes int id) {
            // The throwaway parent makes the inflater keep the root's layout_width and
            // layout_height; attachToRoot false keeps the view out of it.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            // Parameters of another type, or none, become full width and content height.
            if (!(view.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mContentView = view;
            // The unchecked cast holds only when each subclass names itself as B.
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        /**
         * Whether back and a tap outside close the dialog.
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return mContentView == null ? null : mContentView.findViewById(id);
        }

        /**
         * Makes this builder (a View.OnClickListener) the click listener of the views.
         */
        public B setOnClickListener(View... views) {
            for (View view : views) {
                if (view != null) {
                    // The concrete builder must implement View.OnClickListener, or this cast
                    // throws ClassCastException.
                    view.setOnClickListener((View.OnClickListener) this);
                }
            }
            return (B) this;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * The activity behind the builder's context, or null.
         */
        public Activity getActivity() {
            Context context = mContext;
            // Activity is itself a ContextWrapper, so wrappers such as themed contexts are peeled
            // off until one is found; a context that is no wrapper ends in null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        /**
         * The dialog made by create, or null before it.
         */
        public BaseNewDialog getDialog() {
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseNewDialog create() {
            BaseNewDialog dialog = new BaseNewDialog(mContext);
            if (mContentView != null) {
                // A view can have only one parent, so a second create first takes it out of the
                // earlier dialog.
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                dialog.setContentView(mContentView, mContentView.getLayoutParams());
            }
            dialog.setCancelable(mCancelable);
            // A tap outside follows the same flag as back.
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background drops the theme's frame so only the content view shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Overrides the width the dialog theme gives the window.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(mGravity);
                window.setWindowAnimations(mAnimStyle);
            }
            // A later create replaces the dialog that dismiss and getDialog refer to; the earlier
            // one stays on screen if it was shown.
            mDialog = dialog;
            return dialog;
        }

        /**
         * Creates the dialog on the first call and shows it.
         */
        public BaseNewDialog show() {
            // Later calls reuse this dialog, so builder changes made after the first show do not
            // apply.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }
    }
}
