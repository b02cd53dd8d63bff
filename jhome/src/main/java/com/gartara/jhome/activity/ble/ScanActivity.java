/*
 * Scans for Bluetooth LE devices and lists those whose product id matches a product in mProducts
 * and whose device id is not in DeviceFragment.deviceList. Each match becomes a fresh catalogue
 * bean carrying the device's id, mac, auth flag and platform. It is appended to mFound and the
 * adapter is refreshed. The spinner hides when the scan finishes or fails. A tap stops the scan
 * and routes by net type to the guide or to binding, and leaving the screen stops the scan too.
 */
package com.gartara.jhome.activity.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cc.lormerel.lib.ble.BleDevice;
import cc.lormerel.lib.ble.XJBleManager;
import cc.lormerel.lib.ble.callback.IBleScanCallback;
import cc.lormerel.lib.http.model.ProductResultBean;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.ble.preference.PreferenceClient;
import com.gartara.jhome.activity.develop.BindActivity;
import com.gartara.jhome.activity.develop.GuidePageActivity;
import com.gartara.jhome.adpter.BleDeviceAdapter;
import com.gartara.jhome.databinding.ActivityScanBinding;
import com.gartara.jhome.fragment.DeviceFragment;
import com.gartara.jhome.model.interH5.NetConfigParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Bluetooth devices nearby: of the product given (a Bluetooth product of the catalogue), or,
 * opened without one, of any product of the catalogue the add screen keeps ("xj_data"). Devices
 * the user has already are left out. A tap goes on as on the add screen: a Wi-Fi device to its
 * set-up guide, a Bluetooth device to its pairing (BindActivity).
 */
public class ScanActivity extends BaseActivity {
    private ActivityScanBinding mBinding;
    /**
     * Shared with the adapter: the scan callback appends here, and the row click looks up the
     * tapped position in this list.
     */
    private final List<ProductResultBean.ContentBean> mFound = new ArrayList<>();
    /**
     * Stays empty until onCreate fills it. With neither a product nor a cached list, every scanned
     * device is dropped.
     */
    private List<ProductResultBean.ContentBean> mProducts = Collections.emptyList();

    public static void actionStart(Context context, ProductResultBean.ContentBean bean) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("productInfo", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityScanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        enableBackNav(true);
        hideRightIcon();
        setTitle(getString(R.string.add_device));
        ProductResultBean.ContentBean product = (ProductResultBean.ContentBean) getIntent().getSerializableExtra("productInfo");
        ProductResultBean all = PreferenceClient.preference("xj_data").getObject("product", ProductResultBean.class);
        // A product passed in takes precedence over the cached list, narrowing the matches to that
        // one product.
        if (product != null) {
            mProducts = Collections.singletonList(product);
        } else if (all != null) {
            mProducts = all.getContent();
        }
        BleDeviceAdapter adapter = new BleDeviceAdapter(mFound, this);
        mBinding.bleList.setAdapter(adapter);
        mBinding.bleList.setOnItemClickListener((parent, view, position, id) -> pick(mFound.get(position)));
        mBinding.aviView.setIndicator("BallSpinFadeLoaderIndicator");
        XJBleManager.getInstance().startLeScan(new IBleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onLeDeviceScanned(BleDevice device) {
                ProductResultBean.ContentBean bean = found(device);
                if (bean != null) {
                    mFound.add(bean);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                mBinding.aviView.setVisibility(View.GONE);
                // The not-found tip is set only when no match was listed. Otherwise the tip text
                // is left as it was.
                if (mFound.isEmpty()) {
                    mBinding.tvScanTip.setText(R.string.ble_not_found);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A failed scan hides the spinner but leaves the tip unchanged.
                mBinding.aviView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The device as its product, with its id, mac and auth; null when it is none of the products
     * or the user has it already.
     */
    private ProductResultBean.ContentBean found(BleDevice device) {
        String did = device.getManufacturerData().getDid();
        // The owned-device check runs before the product lookup, so an owned device is skipped
        // even when its product matches.
        for (int i = 0; i < DeviceFragment.deviceList.size(); i++) {
            if (did.equals(DeviceFragment.deviceList.get(i).getDeviceId())) {
                return null;
            }
        }
        for (ProductResultBean.ContentBean product : mProducts) {
            // The advertised pid is compared with each productKey, and the first match wins.
            if (product.getProductKey().equals(device.getManufacturerData().getPid())) {
                // Each device gets a new bean, so the catalogue entry is never changed and two
                // devices of one product keep their own id and mac.
                ProductResultBean.ContentBean bean = new ProductResultBean.ContentBean();
                bean.setProductId(product.getProductId());
                bean.setProductName(product.getProductName());
                bean.setProductLanguage(product.getProductLanguage());
                bean.setProductKey(product.getProductKey());
                bean.setProductIcon(product.getProductIcon());
                bean.setDistributionPic(product.getDistributionPic());
                bean.setDistributionDesc(product.getDistributionDesc());
                bean.setNetType(product.getNetType());
                bean.setNetSet(product.getNetSet());
                bean.setDeviceId(did);
                bean.setMac(device.getMac());
                bean.setSecurity(device.getManufacturerData().isNeedAuth());
                bean.setPlatform(device.getPlatform());
                return bean;
            }
        }
        return null;
    }

    private void pick(ProductResultBean.ContentBean bean) {
        // The scan is stopped before moving on, so no more devices are added while the next screen
        // runs.
        XJBleManager.getInstance().stopLeScan();
        // Net type 1 goes to the guide, and 2 goes to binding with the device's parameters. Any
        // other type only stops the scan.
        if (bean.getNetType() == 1) {
            GuidePageActivity.actionStart(this, bean, "0");
        } else if (bean.getNetType() == 2) {
            NetConfigParams params = new NetConfigParams();
            params.setDid(bean.getDeviceId());
            params.setPid(bean.getProductId());
            params.setMac(bean.getMac());
            params.setNetSet(bean.getNetSet());
            params.setNetType(bean.getNetType());
            params.setProductKey(bean.getProductKey());
            params.setPlatform(bean.getPlatform());
            params.setSecurity(bean.getSecurity());
            BindActivity.actionStart(this, params);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the scan before the activity is torn down, so the callback stops writing into
        // mFound and the views.
        XJBleManager.getInstance().stopLeScan();
        super.onDestroy();
    }
}
