/*
 * Entry screen offering three ways to add things: the device flow, the scene editor, or a QR scan.
 * The scan path asks for camera permission and opens the scanner with request code 1.
 * onActivityResult then parses the text that comes back. A device-add code opens the ready screen
 * for that id, and a share code is sent to the server to accept the share. The activity stays
 * registered with DeviceAddActivityCollector from onCreate until onDestroy.
 */
package cc.lormerel.tuogan.feature.device;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.AcceptShareRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.iotkit.util.IotKitQrCodeUtils;
import cc.lormerel.iotkit.util.ParseQrCodeCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditTitleActivity;
import cc.lormerel.tuogan.utils.DeviceAddActivityCollector;
import cc.lormerel.tuogan.utils.ToastUtils;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MainAddActivity extends AbstractActivity {


    @BindView(R.id.rl_main_add_scene)
    RelativeLayout rlMainAddScene;
    @BindView(R.id.rl_main_add_scan)
    RelativeLayout rlMainScan;
    @BindView(R.id.rl_main_add_device)
    RelativeLayout rlMainAddDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the collector holds this activity only while
        // it exists.
        DeviceAddActivityCollector.addActivity( MainAddActivity.this);
    }

    @Override
    protected void onDestroy() {
        DeviceAddActivityCollector.removeActivity(MainAddActivity.this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_add;
    }

    @OnClick({R.id.rl_main_add_device, R.id.rl_main_add_scene, R.id.rl_main_add_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_add_device:
                startActivity(new Intent(this, DeviceAddActivity.class));
                break;
            case R.id.rl_main_add_scene:
                startActivity(new Intent(this, SceneEditTitleActivity.class));
                break;
                //跳转扫一扫
            case R.id.rl_main_add_scan:
                requestCamera();
                break;

        }
    }

    /**
     * The consumer receives true only when camera permission is granted; on refusal a toast asks
     * the user to allow it in the settings.
     */
    private void requestCamera() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent openCameraIntent = new Intent(MainAddActivity.this, ScanQrCodeActivity.class);
                            // Request code 1 is the only code that onActivityResult handles.
                            startActivityForResult(openCameraIntent, 1);
                        } else {
                            ToastUtils.showLong("请在权限设置中打开相机权限");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a missing intent or missing extras end the method with no
        // message.
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the scanned text in result_string, 2 means the scanner
                // could not decode, and other values are ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (result == null) {
                        Toast.makeText(MainAddActivity.this, "非法二维码！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // parseQrCode reports what kind of code was scanned through the callbacks
                    // below.
                    IotKitQrCodeUtils.parseQrCode(result, new ParseQrCodeCallback() {
                        @Override
                        public void onDeviceAdd(String deviceId) {
                            DeviceReadyActivity.actionStart(MainAddActivity.this,deviceId);
                        }

                        @Override
                        public void onDeviceShare(String deviceId) {
                            // The whole scanned string, not only the device id, is sent to accept
                            // the share.
                            IotKitDeviceManager.getInstance().acceptDeviceShare(result, new IotKitHttpCallback<AcceptShareRes>() {
                                @Override
                                public void onSuccess(AcceptShareRes acceptShareRes) {
                                    ToastUtils.showShort(R.string.device_bind_success);
                                    Logger.d("contents： " + result);
                                }

                                @Override
                                public void onError(String code, String msg) {
                                    // Only codes 1111 and 1002 show a message; any other error
                                    // ends with no feedback.
                                    if (code.equals("1111")) {
                                        ToastUtils.showShort("已经绑定过该设备");
                                    } else if (code.equals("1002")) {
                                        ToastUtils.showShort("分享二维码已失效,请重新扫描");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onParseFailed() {
                            ToastUtils.showShort(R.string.mine_qr_code_parse_error);
                        }
                    });

                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(MainAddActivity.this, "解析失败 请重新尝试!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
