/*
 * Requests runtime permissions through RxPermissions and shows MessageDialog prompts that send the
 * user to system settings. From API 31 Bluetooth scan and connect are requested. Below that, fine
 * and coarse location are requested and the location service must also be on. Request results are
 * written asynchronously into the static hasPermission flag. Two static dialog fields let a new
 * settings prompt dismiss the previous one through clearShow.
 */
package com.gartara.jhome.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cc.lormerel.lib.ble.utils.Utils;

import com.gartara.jhome.MyApplication;
import com.gartara.jhome.R;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * 权限申请
 */
public class PermissionUtil {
    /**开启GPS*/
    public static int REQUEST_GPS = 101;

    /**
     * Written by the subscribe callbacks of both request methods. It starts false, and any denial
     * or location service that is off sets it back to false.
     */
    private static boolean hasPermission = false;
    /**
     * Holds the last location-service prompt made by openGps, so the next call can dismiss it
     * first.
     */
    private static BaseNewDialog messageDialog1;
    /**
     * Holds the last app-details prompt made by checkLocationStatus, so the next call can dismiss
     * it first.
     */
    private static BaseNewDialog messageDialog2;
    /**
     * 适配新蓝牙权限:新蓝牙权限，可不开启定位信息
     * @param activity
     */
    public static boolean requestNewPermission(Activity activity) {
        // The cast requires the activity to be a FragmentActivity. Any other Activity throws
        // ClassCastException.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            // On Android 12 and later only the two Bluetooth permissions are checked. The location
            // service state is not consulted on this path.
            if (isAndroid12()) {
                // RxPermissions emits granted as true only when every listed permission is
                // granted. A single denial takes the else branch.
                rxPermissions.request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT).subscribe(granted -> {
                    if (granted) {
                        hasPermission = true;
                    } else {
                        String tip2 = activity.getString(R.string.permission_tip2);
                        checkLocationStatus(activity,tip2);
                        Log.d("PermissionUtil","Android12 no bluetooth permission");
                        hasPermission = false;
                    }
                });
            } else { //11以及以下机型
                // Below Android 12 the same gate uses location permission plus the location
                // service state, which matches the conditions in hasBlePermission.
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                    if (granted) {
                        if (isGpsOpen(activity)){//获取权限成功之后,还需要检查GPS是否开启
                            hasPermission = true;
                        }else {
                            openGps(activity);
                            // The flag stays false even if the user turns location on from the
                            // prompt, until a later request runs again.
                            hasPermission = false;
                        }
                    } else {
                        String tip1 = activity.getString(R.string.permission_tip1);
                        checkLocationStatus(activity,tip1);
                        hasPermission = false;
                    }
                });
            }

        // The subscribe callback may run after this return, so the value returned can come from an
        // earlier request rather than this one.
        return hasPermission;
    }

    /**
     * 定位权限适配
     * @param activity
     * @return
     */
    public static boolean requestLocationPermission(Activity activity) {
        // Same location path as the pre-12 branch of requestNewPermission, but applied on every
        // Android version.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                if (granted) {
                    if (isGpsOpen(activity)){//获取权限成功之后,还需要检查GPS是否开启
                        hasPermission = true;
                    }else {
                        openGps(activity);
                        hasPermission = false;
                    }
                } else {
                    String tip1 = activity.getString(R.string.permission_tip1);
                    checkLocationStatus(activity,tip1);
                    hasPermission = false;
                }
            });

        return hasPermission;
    }

    /**
     * 请求wifi权限
     * @param activity
     */
    public static void requestWifiPermission(Activity activity) {
        //检查wifi是否开启
        boolean wifiEnable = checkWifiIsEnable(activity);
        // No permission is requested here. The method only shows the WLAN prompt when Wi-Fi is
        // off.
        if (!wifiEnable) {
            checkWifiStatus(activity);
        }
    }


    /**
     * 判断是否有权限
     *
     * @param permission 权限名称
     * @return true: 已申请, false: 未申请
     */
    public static boolean hasPermission(String permission) {
        // Checks against the application context, so no activity is needed. Only
        // PERMISSION_GRANTED counts as true.
        return ContextCompat.checkSelfPermission(MyApplication.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否有蓝牙相关权限
     * @return
     */
    public static boolean hasBlePermission() {
        // On API 31 and later both Bluetooth permissions are required. Below that, the location
        // service must be on and COARSE location granted, and FINE is not checked. For example, on
        // API 30 with coarse location granted but location mode off, this returns false.
        return (isAndroid12() && hasPermission(Manifest.permission.BLUETOOTH_SCAN) && hasPermission(Manifest.permission.BLUETOOTH_CONNECT))
                || (!isAndroid12() && isGpsOpen(MyApplication.getContext()) && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
    }


    /**
     * 是否为Android 12及以上
     */
    public static boolean isAndroid12(){
        // API level 31 is Android 12.
        return Build.VERSION.SDK_INT>=31;
    }

    /**
     * 检查当前设备有没有开启GPS定位
     */
    public static void checkGpsStatus(Activity activity) {
        // Below API 23 nothing is checked and no dialog is shown.
        if (Build.VERSION.SDK_INT >= 23) {
            //检查位置服务是否开启
            boolean gpsOpen = Utils.isGpsOpen(activity);
            if (!gpsOpen) {
                // This dialog is not kept in a field, so clearShow cannot dismiss it, and each
                // call builds a new one.
                new MessageDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.permission_title))
                        .setTitleSize(18)
                        .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                        .setInput(null)
                        .setMessage(activity.getString(R.string.permission_tip))
                        .setMessageSize(14)
                        .setConfirm(activity.getString(R.string.to_set))
                        .setCancel(activity.getString(R.string.cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void confirm(BaseNewDialog dialog) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The result comes back to the activity's onActivityResult with
                                // request code REQUEST_GPS.
                                activity.startActivityForResult(intent, REQUEST_GPS);
                            }

                            @Override
                            public void cancel(BaseNewDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

        }
    }

    /**
     * 检查定位权限状态
     */
    public static void checkLocationStatus(Activity activity,String tip) {
        // Dismisses any previous app-details prompt that is still showing before a new one
        // replaces the field.
        clearShow(messageDialog2);
        messageDialog2 = new MessageDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_title))
                .setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                .setInput(null)
                .setMessage(tip)
                .setMessageSize(14)
                .setConfirm(activity.getString(R.string.to_set))
                .setCancel(activity.getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        Intent intent = new Intent();
                        // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This action string equals Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
                        // The package: URI built next selects this app's own details page.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        messageDialog2.show();

    }

    /**
     * 提示开启wifi
     */
    public static void checkWifiStatus(Activity activity) {
            // Unlike the other prompts, this title and message are literal strings rather than
            // string resources.
            new MessageDialog.Builder(activity)
                    .setTitle("WLAN未开启")
                    .setTitleSize(18)
                    .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setInput(null)
                    .setMessage("开启WLAN以自动扫描附近设备")
                    .setMessageSize(14)
                    .setConfirm(activity.getString(R.string.to_set))
                    .setCancel(activity.getString(R.string.cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void confirm(BaseNewDialog dialog) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void cancel(BaseNewDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
    }

    /**
     * 检查wifi状态
     *
     * @return
     */
    public static boolean checkWifiIsEnable(Activity activity) {
        // The WifiManager is fetched from the application context rather than from the activity.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service is treated the same as Wi-Fi being turned off.
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }
        return false;
    }

    /**
     * Shows the same app-details prompt as checkLocationStatus. It is not stored or de-duplicated,
     * and its cancel callback does nothing in the shown listener.
     */
    public static void checkCameraStatus(Activity activity,String tip) {
        new MessageDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_title))
                .setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                .setInput(null)
                .setMessage(tip)
                .setMessageSize(14)
                .setConfirm(activity.getString(R.string.to_set))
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

    //申请权限
    public static void requestPermissionAuto(Activity activity) {
        RxPermissions permissions = new RxPermissions((FragmentActivity) activity);
        permissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,//访问精确位置
                Manifest.permission.ACCESS_COARSE_LOCATION// 访问粗略位置

        ).subscribe(granted -> {
            // A denial is ignored here with no prompt. Only a full grant goes on to the location
            // service check.
            if (granted) {
                checkGpsStatus(activity);
            }
        });
    }



    //判断系统定位服务是否开启
    public static boolean isGpsOpen(Context context) {
        // From API 19 the LOCATION_MODE setting is read. Any mode other than OFF counts as open,
        // so a network-only mode also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        // Before API 19 location is treated as on when the allowed-providers string is non-empty.
        // Null or "" means off.
        String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(locationProviders);
    }

    /**
     * Accepts null and dismisses only a dialog that is currently showing.
     */
    public static void clearShow(BaseNewDialog messageDialog2) {
        if (messageDialog2!=null&&messageDialog2.isShowing()){
            messageDialog2.dismiss();
        }
    }

    /**
     * Builds the same prompt as checkGpsStatus, but with no API level or location-state check. The
     * dialog is stored in messageDialog1 so that repeated calls replace it instead of stacking.
     */
    public static void openGps(Activity activity) {
        clearShow(messageDialog1);
        messageDialog1 = new MessageDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_title))
                .setTitleSize(18)
                .setTitleColor(activity.getResources().getColor(R.color.colorPrimary))
                .setInput(null)
                .setMessage(activity.getString(R.string.permission_tip))
                .setMessageSize(14)
                .setConfirm(activity.getString(R.string.to_set))
                .setCancel(activity.getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, REQUEST_GPS);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        messageDialog1.show();
    }

}
