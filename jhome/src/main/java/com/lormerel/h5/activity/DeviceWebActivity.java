package com.lormerel.h5.activity;

import android.app.Activity;

import com.lormerel.h5.interfaces.DeviceActivityAction;
import com.lormerel.h5.interfaces.XJH5WebDataSource;
import com.lormerel.h5.interfaces.XJH5WebDelegate;

import java.util.Map;

// PENDING: placeholder of the H5 container, written with its issue
public class DeviceWebActivity extends BaseActivity implements DeviceActivityAction {
    private static DeviceWebActivity sRootActivity;

    public XJH5WebDelegate webDelegate;
    public XJH5WebDataSource webDataSource;
    public String productKey;
    public String did;
    public String bindTime;

    public static DeviceWebActivity getRootActivity() {
        return sRootActivity;
    }

    public static void start(Activity activity, String bundleDir, String apiVersion, boolean isOnlineConnect,
                             XJH5WebDelegate delegate, XJH5WebDataSource dataSource) {
    }

    @Override
    public XJH5WebDelegate getWebDelegate() {
        return webDelegate;
    }

    @Override
    public void setWebDelegate(XJH5WebDelegate xjh5WebDelegate) {
        webDelegate = xjh5WebDelegate;
    }

    @Override
    public XJH5WebDataSource getWebDataSource() {
        return webDataSource;
    }

    @Override
    public void setWebDataSource(XJH5WebDataSource xjh5WebDataSource) {
        webDataSource = xjh5WebDataSource;
    }

    @Override
    public void reloadDeviceInfo() {
    }

    @Override
    public void reloadBleConnectState() {
    }

    @Override
    public void reloadBleState() {
    }

    @Override
    public void reloadOtaInfo() {
    }

    @Override
    public void reloadDeviceData() {
    }

    @Override
    public void reportDeviceData(Map<Object, Object> data) {
    }
}
