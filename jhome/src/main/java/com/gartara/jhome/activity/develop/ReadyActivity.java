/*
 * Lets the user confirm the current Wi-Fi network and type its password before device network
 * setup. It then passes the SSID, BSSID and password, with fields of the product from the starting
 * intent, to one of two binding screens. The shown SSID is read from the system on create, on
 * every resume and whenever the BLE manager reports GPS turned on. The next button is enabled only
 * while that SSID is non-empty and does not contain "5G". onDestroy stops scanning and removes the
 * GPS observer, with a flag that keeps the callback from touching views afterwards.
 */
package com.gartara.jhome.activity.develop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import cc.lormerel.lib.ble.XJBleManager;
import cc.lormerel.lib.http.model.ProductResultBean;
import cc.lormerel.lib.netconfig.WifiConfigInfo;
import cc.lormerel.lib.netconfig.utils.WifiUtils;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityReadyBinding;
import com.gartara.jhome.model.interH5.NetConfigParams;
import com.gartara.jhome.utils.PermissionUtil;
import com.gartara.jhome.utils.ToastUtils;

public class ReadyActivity extends BaseActivity implements View.OnClickListener {
    private ActivityReadyBinding mBinding;
    /**
     * Set true at the start of onDestroy so that late events reaching the GPS callback from
     * initGpsStatus are ignored.
     */
    private boolean isDestroy = false;
    /**
     * Product read from the "productInfo" extra; its netSet value decides whether a password is
     * required and which screen opens next.
     */
    ProductResultBean.ContentBean productInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityReadyBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
        // Permissions are requested once on create, and again from the GPS callback each time GPS
        // is reported off.
        PermissionUtil.requestNewPermission(this);
        initGpsStatus();
    }

    /**
     * Puts the product under the "productInfo" key, the same key initData reads back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, ProductResultBean.ContentBean bean) {
        Intent intent = new Intent(context, ReadyActivity.class);
        intent.putExtra("productInfo", bean);
        context.startActivity(intent);
    }

    private void initView() {
        // On the 0–255 alpha scale, 178 leaves the image about 70% opaque.
        mBinding.ivReady.setImageAlpha(178);
        enableBackNav(true);
        setTitle(getString(R.string.select_network));
        mBinding.btnNext.setOnClickListener(this);
        mBinding.changeWifi.setOnClickListener(this);
    }

    private void initData() {
        productInfo = (ProductResultBean.ContentBean) getIntent().getSerializableExtra("productInfo");
        mBinding.wifiName.setText(WifiUtils.getWifiConnectedSsid(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.wifiName.setText(WifiUtils.getWifiConnectedSsid(this));
        // Example: "Home-5G" or an empty SSID disables next, while "Home" enables it; this check
        // runs only here, so other SSID updates leave the button state unchanged.
        if (mBinding.wifiName.getText().toString().isEmpty() || mBinding.wifiName.getText().toString().contains("5G")) {
            mBinding.btnNext.setEnabled(false);
        } else {
            mBinding.btnNext.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            String ssid = mBinding.wifiName.getText().toString();
            String bssid = WifiUtils.getWifiConnectedBssid(this);
            String pwd = mBinding.wifiPwd.getText().toString();
            // Scanning is stopped and the manager destroyed on every tap of next, even when the
            // empty-password toast is shown and no screen opens.
            XJBleManager.getInstance().stopLeScan();
            XJBleManager.getInstance().destroy();
            // Only netSet 3 or 4 demands a password; with any other value an empty password is
            // passed on.
            if (TextUtils.isEmpty(pwd) && (productInfo.getNetSet() == 3 || productInfo.getNetSet() == 4)) {
                ToastUtils.showShort(getString(R.string.pwd_empty));
            } else {
                // netSet 2 goes to BindActivity with the product's identity (device id, product
                // id, MAC, platform, security); any other value goes to DeviceBindActivity with
                // credentials, product key, netSet, version and net type.
                if (productInfo.getNetSet() == 2) {
                    NetConfigParams params = new NetConfigParams();
                    params.setDid(productInfo.getDeviceId());
                    params.setPid(productInfo.getProductId());
                    params.setMac(productInfo.getMac());
                    params.setNetSet(productInfo.getNetSet());
                    params.setNetType(productInfo.getNetType());
                    params.setProductKey(productInfo.getProductKey());
                    params.setPlatform(productInfo.getPlatform());
                    params.setSecurity(productInfo.getSecurity());
                    params.setSsid(ssid);
                    params.setBssid(bssid);
                    params.setPassword(pwd);
                    BindActivity.actionStart(this, params);
                } else {
                    WifiConfigInfo wifiConfigInfo = new WifiConfigInfo();
                    wifiConfigInfo.setSsid(ssid);
                    wifiConfigInfo.setBssid(bssid);
                    wifiConfigInfo.setPassword(pwd);
                    wifiConfigInfo.setProductKey(productInfo.getProductKey());
                    wifiConfigInfo.setNetSet(productInfo.getNetSet());
                    wifiConfigInfo.setVersion(productInfo.getVersion());
                    wifiConfigInfo.setNetType(productInfo.getNetType());
                    DeviceBindActivity.actionStart(this, wifiConfigInfo);
                }
            }
        } else if (id == R.id.change_wifi) {
            // Wi-Fi settings open only when the location permission check returns true; the newly
            // chosen SSID is read in onResume on return.
            if (PermissionUtil.requestLocationPermission(this)) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        }
    }

    private void initGpsStatus() {
        XJBleManager.getInstance().setGpsStatusCallback(isOpen -> {
            if (!isDestroy) {
                // GPS on refreshes only the SSID text; the next button state is recomputed just in
                // onResume.
                if (isOpen) {
                    mBinding.wifiName.setText(WifiUtils.getWifiConnectedSsid(this));
                } else {
                    PermissionUtil.requestNewPermission(this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Flag set before teardown so any GPS callback arriving meanwhile is ignored.
        isDestroy = true;
        XJBleManager.getInstance().stopLeScan();
        XJBleManager.getInstance().removeGpsObserver();
        super.onDestroy();
    }
}
