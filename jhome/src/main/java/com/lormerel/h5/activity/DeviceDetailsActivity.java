/*
 * Read-only details screen showing the bound device's ID, bind time and serial number in labelled
 * rows. It reads them from the web data source of DeviceWebActivity's root activity. The address
 * row is cleared and hidden.
 */
package com.lormerel.h5.activity;

import android.os.Bundle;
import android.view.View;

import com.lormerel.h5.R;
import com.lormerel.h5.databinding.ActivityDeviceDetailsBinding;
import com.lormerel.h5.model.DeviceWebData;
import com.lormerel.h5.utils.DateUtil;

public class DeviceDetailsActivity extends BaseActivity{
    private ActivityDeviceDetailsBinding mBinding;
    DeviceWebData.DeviceInfo deviceInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDeviceDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.device_detail));
        enableBackNav(true);
    }

    private void initData() {
        // Requires a live root DeviceWebActivity; the data is read once at creation and not
        // refreshed while the screen is open.
        deviceInfo = DeviceWebActivity.getRootActivity().webDataSource.info();
        String bindTime=DeviceWebActivity.getRootActivity().webDataSource.bindTime();
        // The stored bind time is converted by DateUtil from GMT to the device's locale before
        // display.
        mBinding.itemBindTime.setRightMessage(DateUtil.convertGMTToLoacale(bindTime));
        mBinding.itemDeviceId.setRightMessage(deviceInfo.getDeviceId());
        mBinding.itemDeviceAddress.setRightMessage("");
        mBinding.itemDeviceSn.setRightMessage(DeviceWebActivity.getRootActivity().webDataSource.sn());
        mBinding.itemDeviceAddress.setVisibility(View.GONE);
    }
}
