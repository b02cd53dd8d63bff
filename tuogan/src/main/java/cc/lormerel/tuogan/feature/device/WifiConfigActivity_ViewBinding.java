/*
 * Connects WifiConfigActivity's fields to views in its layout and sends clicks on the restart
 * button to the activity's onViewClicked(); unbind reverses this. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's content view is set. The
 * two-argument form searches any root view. Each lookup throws an exception naming the field when
 * its id is missing from the layout.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class WifiConfigActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null target means the bindings are already released and a second
     * unbind call throws.
     */
    private WifiConfigActivity target;

    /**
     * Kept only so unbind can detach the click listener from the restart button.
     */
    private View view7f090043;

    @UiThread
    public WifiConfigActivity_ViewBinding(WifiConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiConfigActivity_ViewBinding(final WifiConfigActivity target, View source) {
        this.target = target;

        View view;
        target.tvWifiConfigStep = Utils.findRequiredViewAsType(source, R.id.tv_wifi_config_step, "field 'tvWifiConfigStep'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_restart_wifi_config, "field 'mBtnRestartWifiConfig' and method 'onViewClicked'");
        target.mBtnRestartWifiConfig = Utils.castView(view, R.id.btn_restart_wifi_config, "field 'mBtnRestartWifiConfig'", Button.class);
        view7f090043 = view;
        // The debouncing wrapper ignores further clicks until the first one has been handled, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvWifiConfigTimer = Utils.findRequiredViewAsType(source, R.id.tv_wifi_config_timer, "field 'tvWifiConfigTimer'", TextView.class);
        target.mTvConfigTimeout = Utils.findRequiredViewAsType(source, R.id.tv_config_time_out, "field 'mTvConfigTimeout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWifiConfigStep = null;
        target.mBtnRestartWifiConfig = null;
        target.tvWifiConfigTimer = null;
        target.mTvConfigTimeout = null;

        view7f090043.setOnClickListener(null);
        view7f090043 = null;
    }
}
