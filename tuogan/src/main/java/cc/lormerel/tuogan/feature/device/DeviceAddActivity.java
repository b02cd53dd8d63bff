/*
 * Lists the products returned by IotKitDeviceManager.productList and opens DeviceReadyActivity
 * with the key of the tapped product. The list starts empty and is filled when the request
 * succeeds. On an error the message is shown as a toast and the list stays empty. While the
 * activity lives, it is registered with DeviceAddActivityCollector.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cc.lormerel.iotkit.bean.http.Product;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.feature.device.adapter.DeviceAddAdapter;
import cc.lormerel.tuogan.utils.DeviceAddActivityCollector;
import cc.lormerel.tuogan.utils.ToastUtils;

import java.util.List;

/**
 * 添加设备: the products the device cloud offers; a tap opens the product's set-up guide.
 */
public class DeviceAddActivity extends AbstractActivity {

    @BindView(R.id.rv_device_add)
    RecyclerView rvDeviceAdd;

    private DeviceAddAdapter mDeviceAddAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the collector holds this activity only for
        // its lifetime.
        DeviceAddActivityCollector.addActivity(this);
        // Starts with no data. setNewData fills the adapter once the product list arrives.
        mDeviceAddAdapter = new DeviceAddAdapter(R.layout.item_device_add, null);
        rvDeviceAdd.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceAdd.setAdapter(mDeviceAddAdapter);
        mDeviceAddAdapter.setOnItemClickListener((adapter, view, position) ->
                DeviceReadyActivity.actionStart(this, mDeviceAddAdapter.getItem(position).getProductKey()));
        IotKitDeviceManager.getInstance().productList(new IotKitHttpCallback<List<Product>>() {
            @Override
            public void onSuccess(List<Product> products) {
                mDeviceAddAdapter.setNewData(products);
            }

            @Override
            public void onError(String code, String msg) {
                // Only the message is shown. The error code is not used.
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Deregisters before the superclass teardown runs.
        DeviceAddActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_add;
    }
}
