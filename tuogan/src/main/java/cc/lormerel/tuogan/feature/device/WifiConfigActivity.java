package cc.lormerel.tuogan.feature.device;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;

// PENDING: placeholder screen, written with its issue
public class WifiConfigActivity extends AbstractActivity {
    android.widget.TextView tvWifiConfigStep;
    android.widget.Button mBtnRestartWifiConfig;
    android.widget.TextView tvWifiConfigTimer;
    android.widget.TextView mTvConfigTimeout;

    public static void actionStart(android.content.Context context, cc.lormerel.iotkit.wifi.WifiSetupInfo info) {
    }

    public void onViewClicked() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_empty_view;
    }
}
