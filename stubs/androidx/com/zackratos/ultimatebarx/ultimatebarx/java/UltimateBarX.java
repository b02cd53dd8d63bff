/*
 * Stand-in for UltimateBarX (com.gitee.zackratos:UltimateBarX:0.7.x), which no registry here
 * serves: only the members this project calls, written from those calls.
 */
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

/**
 * Settings of the status bar for a fragment's screen, applied by {@link #apply()}. The activity's
 * window is laid out behind the status bar; a fragment that fits the window gets the status bar's
 * height as top padding (system-window fitting), one that does not draws under the bar.
 */
public final class UltimateBarX {

    private final Fragment fragment;
    private boolean transparent;
    private boolean light;
    private boolean fitWindow = true;

    private UltimateBarX(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Settings of the status bar (the navigation bar is left alone) for {@code fragment}. */
    public static UltimateBarX statusBarOnly(Fragment fragment) {
        return new UltimateBarX(fragment);
    }

    /** A see-through status bar with the fragment drawn under it (as {@code fitWindow(false)}). */
    public UltimateBarX transparent() {
        transparent = true;
        fitWindow = false;
        return this;
    }

    /** True for dark status-bar icons (on a light background), false for light ones. */
    public UltimateBarX light(boolean light) {
        this.light = light;
        return this;
    }

    /** True keeps the fragment's content below the status bar, false lets it draw under the bar. */
    public UltimateBarX fitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void apply() {
        Window window = fragment.requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        View view = fragment.getView();
        if (view != null) {
            fit(view);
        } else {
            // Called before the fragment has its view: fit the view once it is made.
            fragment.getViewLifecycleOwnerLiveData().observe(fragment, owner -> {
                if (owner != null && fragment.getView() != null) {
                    fit(fragment.getView());
                }
            });
        }
    }

    private void fit(View view) {
        view.setFitsSystemWindows(fitWindow);
        ViewCompat.requestApplyInsets(view);
    }
}
