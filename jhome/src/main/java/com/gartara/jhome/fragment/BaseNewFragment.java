package com.gartara.jhome.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;


import com.gartara.jhome.R;
import com.gartara.jhome.utils.LoginInterceptor;

/**
 * Tab fragment base: subclasses make their view in onCreateView; then initView and initData run.
 * A title bar (title_bar, with left_icon and right_icon) in the view is shown or hidden as
 * isShowTitleBar says.
 */
public abstract class BaseNewFragment extends Fragment {

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * The result is unboxed, so an override must never return null.
     */
    protected Boolean isShowTitleBar() {
        return false;
    }

    /**
     * Empty hooks; subclasses override only the ones they need.
     */
    protected void loginHandle() {
    }

    protected void logoutHandle() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar is optional; a layout without title_bar skips this step.
        View titleBar = view.findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setVisibility(isShowTitleBar() ? View.VISIBLE : View.GONE);
        }
        // initView runs before initData, so data loading can rely on the views being set up.
        initView(view);
        initData();
    }

    protected boolean isLogin() {
        return LoginInterceptor.getLogin();
    }

    /**
     * Shows the title bar's icons that are asked for, each with its click listener.
     */
    protected void initIcon(boolean showLeft, boolean showRight, View.OnClickListener left, View.OnClickListener right) {
        // requireView throws if the view is not created yet, and a layout without left_icon or
        // right_icon fails with a NullPointerException below.
        View leftIcon = requireView().findViewById(R.id.left_icon);
        View rightIcon = requireView().findViewById(R.id.right_icon);
        leftIcon.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        leftIcon.setOnClickListener(left);
        rightIcon.setVisibility(showRight ? View.VISIBLE : View.GONE);
        rightIcon.setOnClickListener(right);
    }
}
