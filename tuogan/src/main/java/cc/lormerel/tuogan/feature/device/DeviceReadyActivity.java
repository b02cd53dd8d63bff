/*
 * Shows the set-up guide for one product. onCreate asks the device cloud for the ProductInfo of
 * the key passed in the intent, and the success callback stores it in mProductInfo and shows its
 * name. The next button moves on to WifiReadyActivity only once that info has arrived, so a click
 * before the reply, or after an error toast, does nothing. The activity registers with
 * DeviceAddActivityCollector on create and removes itself on destroy, which lets the add-device
 * flow close all its screens together.
 */
package cc.lormerel.tuogan.feature.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.ProductInfo;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.utils.DeviceAddActivityCollector;
import cc.lormerel.tuogan.utils.ToastUtils;

/**
 * 设备准备: the set-up guide of one product, with its details from the device cloud; "下一步" goes
 * on to the Wi-Fi set-up once they have arrived.
 */
public class DeviceReadyActivity extends AbstractActivity {

    private static final String PRODUCT_KEY = "product_key";

    @BindView(R.id.tv_device_ready_name)
    TextView tvDeviceReadyName;
    @BindView(R.id.tv_device_ready_next)
    TextView tvDeviceReadyNext;

    /**
     * Null until productInfo succeeds; onViewClicked checks it before moving on.
     */
    private ProductInfo mProductInfo;

    /**
     * Starts this screen for one product key; onCreate reads the key back under PRODUCT_KEY.
     */
    public static void actionStart(Context context, String productKey) {
        Intent intent = new Intent(context, DeviceReadyActivity.class);
        intent.putExtra(PRODUCT_KEY, productKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceAddActivityCollector.addActivity(this);
        IotKitDeviceManager.getInstance().productInfo(getIntent().getStringExtra(PRODUCT_KEY), new IotKitHttpCallback<ProductInfo>() {
            @Override
            public void onSuccess(ProductInfo info) {
                mProductInfo = info;
                tvDeviceReadyName.setText(info.getProductName());
            }

            @Override
            public void onError(String code, String msg) {
                // On failure mProductInfo stays null, so the next button stays inert and the name
                // is left as laid out.
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        DeviceAddActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    @OnClick(R.id.tv_device_ready_next)
    public void onViewClicked() {
        if (mProductInfo != null) {
            WifiReadyActivity.actionStart(this, mProductInfo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_ready;
    }
}
