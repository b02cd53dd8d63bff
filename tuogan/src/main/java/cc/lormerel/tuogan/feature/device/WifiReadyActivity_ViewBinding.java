/*
 * Connects WifiReadyActivity's four view fields to their layout ids. Clicks on the change-wifi row
 * and on the config text both go to the single onViewClicked(View), which tells them apart by view
 * id. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. unbind sets the fields to null and detaches both click listeners.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class WifiReadyActivity_ViewBinding implements Unbinder {
    private WifiReadyActivity target;

    /**
     * Kept only for unbind: view7f090148 holds the change-wifi row and view7f090290 holds the
     * config text.
     */
    private View view7f090148;
    private View view7f090290;

    @UiThread
    public WifiReadyActivity_ViewBinding(WifiReadyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiReadyActivity_ViewBinding(final WifiReadyActivity target, View source) {
        this.target = target;

        View view;
        target.tvWifiReadySsid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ready_ssid, "field 'tvWifiReadySsid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wifi_ready_change_wifi, "field 'llWifiReadyChangeWifi' and method 'onViewClicked'");
        target.llWifiReadyChangeWifi = Utils.castView(view, R.id.ll_wifi_ready_change_wifi, "field 'llWifiReadyChangeWifi'", LinearLayout.class);
        view7f090148 = view;
        // The clicked view is passed on because both listeners share one handler, which switches
        // on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edTxtWifiReadyPwd = Utils.findRequiredViewAsType(source, R.id.edTxt_wifi_ready_pwd, "field 'edTxtWifiReadyPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_wifi_ready_config, "field 'tvWifiReadyConfig' and method 'onViewClicked'");
        target.tvWifiReadyConfig = Utils.castView(view, R.id.tv_wifi_ready_config, "field 'tvWifiReadyConfig'", TextView.class);
        view7f090290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiReadyActivity target = this.target;
        // target is set to null on the first call, so calling unbind a second time throws instead
        // of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWifiReadySsid = null;
        target.llWifiReadyChangeWifi = null;
        target.edTxtWifiReadyPwd = null;
        target.tvWifiReadyConfig = null;

        view7f090148.setOnClickListener(null);
        view7f090148 = null;
        view7f090290.setOnClickListener(null);
        view7f090290 = null;
    }
}
