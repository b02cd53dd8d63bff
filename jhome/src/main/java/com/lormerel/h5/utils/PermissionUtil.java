/*
 * Shows permission and system-setting prompts for BLE, Wi-Fi and camera use. requestBlePermission
 * asks at runtime for the two location permissions, then either checks that GPS is on or, when
 * refused, offers to open the app's settings page. The Wi-Fi and camera helpers likewise show a
 * MessageDialog whose confirm button launches the relevant system settings screen; cancel does
 * nothing.
 */
package com.lormerel.h5.utils;

import cc.lormerel.lib.ble.utils.Utils;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.lormerel.h5.R;

public class PermissionUtil {

    /**
     * Request code passed to startActivityForResult when opening location settings; the host
     * activity's onActivityResult receives it back.
     */
    public static int REQUEST_GPS = 101;

    public static void requestBlePermission(Activity activity) {
        // The activity must be a FragmentActivity, otherwise this cast throws ClassCastException.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        checkGpsStatus(activity);
                    } else {
                        // 没有权限
                        checkLocationStatus(activity);
                    }
                });
    }

    public static void requestWifiPermission(Activity activity) {
        // No runtime permission is requested here; when Wi-Fi is already enabled nothing happens
        // at all.
        if (!checkWifiIsEnable(activity)) {
            checkWifiStatus(activity);
        }
    }

    public static boolean isPermission(Context context, String permission) {
        // Before Android 6.0 (API 23) permissions are granted at install time, so the check
        // short-circuits to true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkGpsStatus(Activity activity) {
        // 23 is Android 6.0; on earlier versions the GPS state is not checked and no dialog
        // appears.
        if (Build.VERSION.SDK_INT >= 23) {
            // android 6.0以后需要检查gps定位开启

            if (!Utils.isGpsOpen(activity)) {
                new MessageDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.permission_title))
                        .setTitleSize(18)
                        .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                        .setInput(null)
                        .setMessage(activity.getString(R.string.permission_tip))
                        .setMessageSize(14)
                        .setConfirm(activity.getString(R.string.to_set))// 确定按钮文本
                        .setCancel(activity.getString(R.string.cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void confirm(BaseNewDialog dialog) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The result comes back to the activity with REQUEST_GPS, letting
                                // it recheck GPS after the user returns from settings.
                                activity.startActivityForResult(intent, REQUEST_GPS);
                            }

                            @Override
                            public void cancel(BaseNewDialog dialog) {
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Used after a location permission refusal: the dialog sends the user to this app's details
     * screen to grant it manually.
     */
    public static void checkLocationStatus(Activity activity) {
        new MessageDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_title))
                .setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                .setInput(null)
                .setMessage(activity.getString(R.string.permission_tip1))
                .setMessageSize(14)
                .setConfirm(activity.getString(R.string.to_set))// 确定按钮文本
                .setCancel(activity.getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        Intent intent = new Intent();
                        // Starts the settings screen as a new task, separate from the app's back
                        // stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // Builds a package:<applicationId> URI so the details screen opens for
                        // this app rather than a list.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Prompts the user to turn on WLAN so nearby devices can be scanned; confirm opens the system
     * Wi-Fi settings.
     */
    public static void checkWifiStatus(Activity activity) {
        new MessageDialog.Builder(activity)
                .setTitle("WLAN未开启")
                .setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                .setInput(null)
                .setMessage("开启WLAN以自动扫描附近设备")
                .setMessageSize(14)
                .setConfirm(activity.getString(R.string.to_set))// 确定按钮文本
                .setCancel(activity.getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                    }
                })
                .show();
    }

    public static boolean checkWifiIsEnable(Activity activity) {
        // WIFI_SERVICE is looked up on the application context, which outlives the activity, so
        // the manager holds no activity reference.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager counts as Wi-Fi disabled.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * Same app-settings flow as checkLocationStatus, but the caller supplies the message
     * explaining which permission is needed.
     */
    public static void checkCameraStatus(Activity activity, String msg) {
        new MessageDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_title))
                .setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                .setInput(null)
                .setMessage(msg)
                .setMessageSize(14)
                .setConfirm(activity.getString(R.string.to_set))// 确定按钮文本
                .setCancel(activity.getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                    }
                })
                .show();
    }
}
