/*
 * Settings screen for the device opened from DeviceWebActivity. It shows the device name, an OTA
 * row built from the web data source's OTA info, and a legal-info row when privacy or license
 * values are passed in. Clicks route to rename, details, firmware update, legal info or unbind.
 * Rename and unbind go through the root activity's webDelegate, and a successful rename updates
 * the name row. While alive it listens for the SET_INFO_CHANGE broadcast and re-runs initView; the
 * receiver is registered in onCreate and unregistered in onDestroy, so those calls stay paired.
 */
package com.lormerel.h5.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;
import com.lormerel.h5.BaseApplication;
import com.lormerel.h5.R;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.databinding.ActivityDeviceSettingBinding;
import com.lormerel.h5.model.DeviceWebData;
import com.lormerel.h5.utils.SoftInputUtil;

import java.util.HashMap;

public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener{
    private ActivityDeviceSettingBinding mBinding;
    DeviceWebData.H5OtaInfo h5OtaInfo;
    DeviceWebData.DeviceInfo deviceInfo;
    /**
     * Holds the name typed into the rename dialog so the asynchronous rename callback can show it.
     */
    String newName ="";
    String privacy;
    String license;
    boolean backInit =false;


    /**
     * The extra keys must match those read in initView and by LegalActivity; null or empty values
     * keep the legal row hidden.
     */
    public static void start(Activity context, String privacy, String license) {
        Intent starter = new Intent(context, DeviceSettingActivity.class);
        starter.putExtra("xj.h5.privacy", privacy);
        starter.putExtra("xj.h5.license", license);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDeviceSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Only the SET_INFO_CHANGE action is matched; onReceive then rebuilds the OTA and legal
        // rows.
        broadcastReceiver =new MyBroadcastReceiver();
        IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction("SET_INFO_CHANGE");
        registerReceiver(broadcastReceiver, intentFilter);
        backInit =false;
        initView();
        initData();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // The legal row is made visible when either extra is non-empty. For example, a privacy
        // value with an empty license still shows the row, with license left null.
        if (!TextUtils.isEmpty(bundle.getString("xj.h5.privacy"))) {
            mBinding.itemLegalInfo.setVisibility(View.VISIBLE);
            privacy = bundle.getString("xj.h5.privacy");
        }
        if (!TextUtils.isEmpty(bundle.getString("xj.h5.license"))) {
            mBinding.itemLegalInfo.setVisibility(View.VISIBLE);
            license = bundle.getString("xj.h5.license");
        }

        h5OtaInfo = DeviceWebActivity.getRootActivity().webDataSource.otaInfo();
        deviceInfo = DeviceWebActivity.getRootActivity().webDataSource.info();
        setTitle(getString(R.string.setting));
        enableBackNav(true);
        mBinding.itemDeviceName.setOnClickListener(this);
        mBinding.itemDeviceDetail.setOnClickListener(this);
        mBinding.btnUnbind.setOnClickListener(this);
        mBinding.itemDeviceUpdate.setOnClickListener(this);
        mBinding.itemLegalInfo.setOnClickListener(this);

        // Without OTA info the update row is disabled, with a grey title, no point and clicks off.
        if (h5OtaInfo==null){
            mBinding.itemDeviceUpdate.setTitleColor(getResources().getColor(R.color.text_color_gray));
            mBinding.itemDeviceUpdate.setEnabled(false);
            mBinding.itemDeviceUpdate.setShowPoint(false);
        }else {
            // A remind type of 0 disables the row and shows the installed version. Any other
            // value, e.g. 1, enables the row, shows the point and shows getAvailableVersion().
            if (h5OtaInfo.getRemindType() == 0) {
                mBinding.itemDeviceUpdate.setTitleColor(getResources().getColor(R.color.text_color_gray));
                mBinding.itemDeviceUpdate.setEnabled(false);
                mBinding.itemDeviceUpdate.setShowPoint(false);

                mBinding.itemDeviceUpdate.setRightMessage(h5OtaInfo.getVersion());
            } else {
                mBinding.itemDeviceUpdate.setShowPoint(true);
                mBinding.itemDeviceUpdate.setEnabled(true);
                mBinding.itemDeviceUpdate.setRightMessage(h5OtaInfo.getAvailableVersion());
            }
        }
    }

    private void initData() {
        // Runs only from onCreate; the broadcast path re-runs initView alone, so afterwards the
        // name row changes only through a successful rename.
        mBinding.itemDeviceName.setRightMessage(deviceInfo.getLocaleDeviceName(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_device_name) {
            showChangeDialog();
        } else if (id == R.id.item_device_detail) {
            backInit =true;
            startActivity(new Intent(this, DeviceDetailsActivity.class));
        } else if (id == R.id.btn_unbind) {
            showDelDialog();
        } else if (id == R.id.item_device_update) {
            backInit =true;
            startActivity(new Intent(this, OtaActivity.class));
        } else if (id == R.id.item_legal_info) {
            LegalActivity.start(this, privacy, license);
        }
    }

    private void showDelDialog() {
        new MessageDialog.Builder(this)
                .setTitle(R.string.delete_device_confirm)
                .setInput(null)
                .setMessage(null)
                .setConfirm(R.string.ok)
                .setCancel(R.string.cancel)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // Unbinding is handed to the delegate with this screen and true; no local
                        // state changes here.
                        DeviceWebActivity.getRootActivity().webDelegate.goMainActivity(DeviceSettingActivity.this,true);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                })
                .show();
    }

    private void showChangeDialog() {

        // deviceInfo is refetched so the dialog is prefilled with the latest name; if the lookup
        // throws, the previously loaded info is kept. A null name prefills an empty field.
        try {
            deviceInfo =((DeviceWebActivity) DeviceWebActivity.getRootActivity()).webDataSource.info();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MessageDialog.Builder(this)
                .setTitle(R.string.edit_device_name)
                .setInput(deviceInfo.getDeviceName() != null ?
                        deviceInfo.getDeviceName() : "")
                .setConfirm(R.string.ok)
                .setCancel(R.string.cancel)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // The int overload is used, so if the waiting dialog is first created
                        // here, the user can cancel it.
                        showWaitingDialog(R.string.loading);
                        EditText et = dialog.findViewById(R.id.et_dialog_message_input);
                        newName = et.getText().toString();

                        DeviceWebActivity.getRootActivity().webDelegate.deviceRename(DeviceWebActivity.getRootActivity(), newName, new XJJSCallbackInterface() {
                            @Override
                            public void onFinished(HashMap<Object, Object> map) {
                                dismissWaitingDialog();
                                // The name row updates only when the map has an "ok" entry whose
                                // string form parses as true, e.g. Boolean true or "TRUE". A value
                                // of "1" or a missing key keeps the old name and leaves the
                                // keyboard as it is.
                                if (map.containsKey("ok") && Boolean.parseBoolean(String.valueOf(map.get("ok")))) {

                                    mBinding.itemDeviceName.setRightMessage(newName);

                                    SoftInputUtil.hideSoftInput(BaseApplication.getAppContext(), et);
                                }
                            }

                            @Override
                            public void onFinishedWithError(HashMap<Object, Object> map,Exception e) {
                                dismissWaitingDialog();
                                // On error the name row keeps its old text; only the progress
                                // dialog and the keyboard are cleared.
                                SoftInputUtil.hideSoftInput(BaseApplication.getAppContext(), et);
                            }
                        });


                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        // The input view is looked up by id from the dialog so the keyboard can be
                        // hidden on cancel too.
                        EditText et = dialog.findViewById(R.id.et_dialog_message_input);
                        SoftInputUtil.hideSoftInput(BaseApplication.getAppContext(), et);
                    }
                })
                .show();
    }

    MyBroadcastReceiver broadcastReceiver;
    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; the field is nulled afterwards.
        unregisterReceiver(broadcastReceiver);
        broadcastReceiver=null;
        super.onDestroy();

    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-reads OTA and device info and re-attaches the click listeners; the name row is
            // not touched.
            initView();
        }
    }
}
