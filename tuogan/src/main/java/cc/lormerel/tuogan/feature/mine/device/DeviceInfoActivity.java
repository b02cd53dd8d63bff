/*
 * Shows one device's details and the ways to manage it. Each onResume fetches the device info and
 * its binder list from IotKitDeviceManager. The info fills the header and fields; the binder list
 * sets the count and is passed on when the binder row is tapped. Click handlers open sharing
 * (admins only), nickname editing or the binder list, or confirm and perform an unbind. A
 * successful unbind clears the device's scene actions, reloads the scene list, removes the device,
 * finishes and posts DeviceUnbindEvent. Back, from the key or the toolbar home button, finishes
 * with result code 10001.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.DeviceBinders;
import cc.lormerel.iotkit.bean.http.DeviceInfo;
import cc.lormerel.iotkit.bean.http.DeviceUnbindRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.bean.event.DeviceUnbindEvent;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.mine.UpdateNicknameActivity;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.utils.DateUtils;
import cc.lormerel.tuogan.utils.ImageLoader;
import cc.lormerel.tuogan.utils.MyActivityCollector;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.dialog.AlertDialogUtil;
import cc.lormerel.tuogan.widget.rxjava.RxBus;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class DeviceInfoActivity extends BaseActivity {
    public static final String INTENT_DEVICE_ID = "deviceId";
    @Inject
    SceneViewModel mSceneViewModel;
    /**
     * Device id from the start intent; every request uses it and every child screen receives it.
     */
    String uuid;

    @BindView(R.id.iv_device_info_device_icon)
    ImageView ivDeviceInfoDeviceIcon;
    @BindView(R.id.tv_device_info_device_name)
    TextView tvDeviceInfoDeviceName;
    @BindView(R.id.iv_device_info_share)
    ImageView ivDeviceInfoShare;
    @BindView(R.id.tv_device_info_nickname)
    TextView tvDeviceInfoNickname;
    @BindView(R.id.ll_device_info_nickname)
    LinearLayout llDeviceInfoNickname;
    /**
     * Set only when device info loads; before that, share, the binder list and unbind all get
     * null.
     */
    String mProductKey;
    @BindView(R.id.tv_device_info_model)
    TextView tvDeviceInfoModel;
    @BindView(R.id.tv_device_info_firmware)
    TextView tvDeviceInfoFirmware;
    @BindView(R.id.ll_device_info_firmware)
    LinearLayout llDeviceInfoFirmware;
    @BindView(R.id.tv_device_info_bind)
    TextView tvDeviceInfoBind;
    @BindView(R.id.ll_device_info_bind)
    LinearLayout llDeviceInfoBind;
    @BindView(R.id.tv_device_info_create_time)
    TextView tvDeviceInfoCreateTime;
    /**
     * The current user's bind account from the device info; null until that loads or when the
     * response has none.
     */
    private DeviceInfo.BindAccountBean mBindAccount;
    private DeviceInfo deviceDetail;
    /**
     * Latest binder list; null until getDeviceBindList succeeds.
     */
    private List<DeviceBinders> mDeviceBinders;

    @BindView(R.id.ll_device_info_share)
    LinearLayout llDeviceInfoShare;

    public static void actionStart(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra(INTENT_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityCollector.addActivity(this);
        uuid = getIntent().getStringExtra(INTENT_DEVICE_ID);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressedSupport();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityCollector.removeActivity(this);
    }

    @Override
    public void onBackPressedSupport() {
        // Both the back key and the toolbar home button come here, so the caller always sees
        // result code 10001 with an empty intent.
        setResult(10001, new Intent());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the screen each time it comes back into view, for example
        // after nickname editing. The two requests are independent and may finish in either order.
        // Errors are ignored, so the values already shown stay.
        getSDSDeviceDetail();
        getDeviceBindList();
    }

    /*
        获取设备详情
         */
    private void getSDSDeviceDetail() {
        IotKitDeviceManager.getInstance().deviceInfo(uuid, new IotKitHttpCallback<DeviceInfo>() {
            @Override
            public void onSuccess(DeviceInfo data) {
                // The detail is stored before initView because initView reads the field and
                // returns early while it is null.
                DeviceInfoActivity.this.deviceDetail = data;
                initView();
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }

    private void getDeviceBindList() {
        IotKitDeviceManager.getInstance().deviceAccountBinders(uuid, new IotKitHttpCallback<List<DeviceBinders>>() {
            @Override
            public void onSuccess(List<DeviceBinders> data) {
                DeviceInfoActivity.this.mDeviceBinders = data;
                // Concatenating with "" turns the count into text; passing the int directly would
                // make setText treat it as a resource id.
                tvDeviceInfoBind.setText(data.size() + "");
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    private void initView() {
        if (deviceDetail == null) {
            return;
        }
        // Bind time and nickname appear only when a bind account is present.
        mBindAccount = deviceDetail.getBindAccount();
        if (mBindAccount != null) {
            // The bind time goes straight into Date, so it is read as epoch milliseconds.
            String createTime = DateUtils.format(new Date(mBindAccount.getBindTime()));
            tvDeviceInfoCreateTime.setText("加入时间：" + createTime);
        }
        ImageLoader.loadImage(this, deviceDetail.getProductIcon(), ivDeviceInfoDeviceIcon);
        tvDeviceInfoDeviceName.setText(deviceDetail.getProductName());
        if (mBindAccount != null) {
            tvDeviceInfoNickname.setText(mBindAccount.getDeviceNickname());
        }
        mProductKey = deviceDetail.getProductKey();
        tvDeviceInfoModel.setText(mProductKey);
        tvDeviceInfoFirmware.setText(deviceDetail.getDeviceVersion());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_device_info_share, R.id.ll_device_info_nickname, R.id.ll_device_info_firmware, R.id.ll_device_info_bind, R.id.bt_bind_user_info_del})
    public void onViewClicked(View view) {
        // Stays null for the bind list, unbind and refused-share branches, so only share and
        // nickname editing start a screen through the check at the end.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_device_info_share:
                // Sharing is allowed only for admins flagged "Y"; it is refused until the bind
                // account has loaded.
                if (mBindAccount != null && "Y".equals(mBindAccount.getIsAdmin())) {
                    intent = new Intent(this, QRCodeShareActivity.class);
                    intent.putExtra("uuid", uuid);
                    intent.putExtra("productKey", mProductKey);
                } else {
                    ToastUtils.showShort("您不是管理员，不可分享设备");
                }
                break;
            case R.id.ll_device_info_nickname:
                intent = new Intent(this, UpdateNicknameActivity.class);
                intent.putExtra("nickname", tvDeviceInfoNickname.getText());
                intent.putExtra("uuid", uuid);
                intent.putExtra("type", "device");
                break;
            case R.id.ll_device_info_bind:
                // Without a loaded bind account the binder list opens with empty user id and admin
                // flag. mDeviceBinders may still be null, and then DeviceBindInfoActivity shows no
                // list.
                String userId = "";
                String isAdmin = "";
                if (mBindAccount != null) {
                    userId = mBindAccount.getUserId();
                    isAdmin = mBindAccount.getIsAdmin();
                }
                DeviceBindInfoActivity.actionStart(this, mProductKey, uuid, userId, isAdmin, mDeviceBinders);
                break;
            case R.id.bt_bind_user_info_del:
                deviceUnbindAlert();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void deviceUnbindAlert() {
        // The unbind request is sent only when the confirm button is chosen.
        AlertDialogUtil.show(this, "解绑提醒", "是否解绑此设备?", "确定", "取消", () -> unBindSelf());
    }

    /*
        解绑设备
         */
    private void unBindSelf() {
        IotKitDeviceManager.getInstance().deviceUnbind(mProductKey, uuid, new IotKitHttpCallback<DeviceUnbindRes>() {
            @Override
            public void onSuccess(DeviceUnbindRes data) {
                // Scene cleanup starts only after the device unbind succeeds, and its result
                // triggers a reload of page 1 of the scene list.
                mSceneViewModel.unBindSceneAction(uuid, mProductKey)
                        .observe(DeviceInfoActivity.this, b -> mSceneViewModel.sceneList(1));
                showMessage("设备解绑成功");
                // Removes the device through DeviceViewModel's static removeDevice. The screen
                // then finishes and a DeviceUnbindEvent is posted on RxBus for other subscribers.
                DeviceViewModel.removeDevice(uuid);
                finish();
                RxBus.getDefault().post(new DeviceUnbindEvent());
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }
}
