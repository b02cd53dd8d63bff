/*
 * First step of Wi-Fi provisioning: shows the SSID reported by IotKitWifiSetupManager, takes the
 * Wi-Fi password, and passes both to WifiConfigActivity together with the product's module vendor,
 * config type, key and secret. The screen is started through actionStart, which puts the
 * ProductInfo in the intent. onCreate reads it back, registers the screen with
 * DeviceAddActivityCollector and requests location permissions, whose results fill the SSID label.
 * onResume reads the SSID again each time the screen returns.
 */
package cc.lormerel.tuogan.feature.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.ProductInfo;
import cc.lormerel.iotkit.wifi.IotKitWifiSetupManager;
import cc.lormerel.iotkit.wifi.WifiSetupInfo;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.utils.DeviceAddActivityCollector;
import cc.lormerel.tuogan.utils.ToastUtils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

/**
 * @Description Wi-Fi配网，第一步：Wi-Fi信息确认和密码录入
 */
public class WifiReadyActivity extends AbstractActivity {

    public static final String PRODUCT_VENDOR = "product_vendor";

    private static final String PRODUCT_KEY = "product_key";
    private static final String PRODUCT_INFO = "product_info";

    @BindView(R.id.tv_wifi_ready_ssid)
    TextView tvWifiReadySsid;
    @BindView(R.id.ll_wifi_ready_change_wifi)
    LinearLayout llWifiReadyChangeWifi;
    @BindView(R.id.edTxt_wifi_ready_pwd)
    EditText edTxtWifiReadyPwd;
    @BindView(R.id.tv_wifi_ready_config)
    TextView tvWifiReadyConfig;

    private RxPermissions mRxPermissions;
    private Disposable mDisposable;
    /**
     * Both location permissions are requested, and requestEach reports each one separately, so
     * checkGetSsidPermission runs once per permission.
     */
    private String[] mSSidPermission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private ProductInfo mProductInfo; // 产品信息

    /**
     * Callers must pass the ProductInfo here, because the config click reads the vendor, config
     * type, key and secret from it.
     */
    public static void actionStart(Context context, ProductInfo productInfo) {
        Intent intent = new Intent(context, WifiReadyActivity.class);
        intent.putExtra(PRODUCT_INFO, productInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceAddActivityCollector.addActivity(this);  // 页面收集器
        init();
        requestSsidPermission();
    }

    private void init() {
        Intent intent = getIntent();
        mProductInfo = intent.getParcelableExtra(PRODUCT_INFO);
    }

    private void requestSsidPermission() {// 获取 SSID 的权限
        mRxPermissions = new RxPermissions(this);
        // The subscription is kept so onDestroy can dispose it and stop permission results from
        // reaching a destroyed activity.
        mDisposable = mRxPermissions.requestEach(mSSidPermission)
                .subscribe(permission -> checkGetSsidPermission(permission));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches addActivity in onCreate so the collector does not keep this finished activity.
        DeviceAddActivityCollector.removeActivity(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void checkGetSsidPermission(Permission permission) {
        // A single grant is enough to show the SSID, even if the other permission is denied. The
        // toasts appear only on API 28. They tell a plain denial (the rationale flag is true)
        // apart from one where the user chose not to be asked again.
        if (permission.granted) {
            String ssid = IotKitWifiSetupManager.getInstance().getSsid(this);
            tvWifiReadySsid.setText(ssid);
        } else if (permission.shouldShowRequestPermissionRationale) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                ToastUtils.showLong("请同意权限后再进行配置");
            }
        } else {// 如果禁止弹权限
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                ToastUtils.showLong("请在APP权限设置页面打开定位权限后再试");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {  // Android 9 读取 SSID 需要定位权限
            // The SSID read is skipped only when both location permissions are missing; either one
            // is enough. Other API levels read the SSID without this check.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showLong("请同意权限后再进行配置");
                return;
            }
        }
        // Runs on every resume, so after the user returns from the Wi-Fi settings page opened by
        // the change-wifi row, the label shows the newly selected network.
        String ssid = IotKitWifiSetupManager.getInstance().getSsid(this);
        tvWifiReadySsid.setText(ssid);
    }

    @OnClick({R.id.ll_wifi_ready_change_wifi, R.id.tv_wifi_ready_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wifi_ready_change_wifi:  // 跳转Wi-Fi设置
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.tv_wifi_ready_config:  // 配置Wi-Fi信息
                // The SSID is taken from the label, not read again, so it is whatever the
                // permission callback or onResume last set.
                String ssid = tvWifiReadySsid.getText().toString();
                String password = edTxtWifiReadyPwd.getText().toString();
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtils.showLong("wifi不能为空");
                    return;
                }
                // Passwords shorter than 8 characters are rejected: "1234567" (7 characters) fails
                // and "12345678" passes. An empty password is rejected as well.
                if (TextUtils.isEmpty(password) || password.length() < 8) {
                    ToastUtils.showLong("密码不能少于8位");
                    return;
                }
                WifiSetupInfo wifiSetupInfo = new WifiSetupInfo();
                // Vendor, config type, key and secret all come from the product passed into actionStart.
                wifiSetupInfo.setWifiVendor(mProductInfo.getModuleVendor());
                wifiSetupInfo.setConfigType(mProductInfo.getConfigType());
                wifiSetupInfo.setSsid(ssid);
                wifiSetupInfo.setPassword(password);
                wifiSetupInfo.setProductKey(mProductInfo.getProductKey());
                wifiSetupInfo.setProductSecret(mProductInfo.getProductSecret());
                // This activity is not finished here; it leaves the collector only in onDestroy.
                WifiConfigActivity.actionStart(this, wifiSetupInfo);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_ready;
    }

}
