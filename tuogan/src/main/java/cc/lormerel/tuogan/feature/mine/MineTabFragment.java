/*
 * Shows the personal tab: the user's avatar and nickname, a count of devices and scenes, and a
 * list of rows that open other screens. The counts come from shared LiveData lists: each observer
 * updates one of two fields, and setCount formats both. Most rows pass their target activity to
 * LoginInterceptor.interceptor, and the WiFi, about and experience rows start their activity
 * directly. The device-share row asks for camera permission and opens the QR scanner with request
 * code 1. onActivityResult matches that code and routes the scanned text either to device setup or
 * to accepting a shared device.
 */
package cc.lormerel.tuogan.feature.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.AcceptShareRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.iotkit.util.IotKitQrCodeUtils;
import cc.lormerel.iotkit.util.ParseQrCodeCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseFragment;
import cc.lormerel.tuogan.feature.device.DeviceReadyActivity;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.device.ScanQrCodeActivity;
import cc.lormerel.tuogan.feature.login.LoginActivity;
import cc.lormerel.tuogan.feature.mine.device.DeviceManageActivity;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneManageActivity;
import cc.lormerel.tuogan.net.http.xjbean.ResUser;
import cc.lormerel.tuogan.utils.FlavorIcxUtils;
import cc.lormerel.tuogan.utils.ImageLoader;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.login.LoginInterceptor;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 个人
 */
public class MineTabFragment extends BaseFragment {
    @BindView(R.id.ll_mine)
    LinearLayout ivMine;
    @BindView(R.id.civ_mine_tab_avatar)
    CircleImageView civMineTabAvatar;
    @BindView(R.id.tv_mine_tab_nickname)
    TextView tvMineTabNickname;
    @BindView(R.id.tv_mine_tab_count)
    TextView tvMineTabCount;
    @BindView(R.id.ll_mine_scene_manage)
    LinearLayout llMineSceneManage;
    @BindView(R.id.ll_mine_device_manage)
    LinearLayout llMineDeviceManage;
    @BindView(R.id.ll_mine_firmware_update)
    LinearLayout llMineFirmwareUpdate;
    @BindView(R.id.ll_mine_my_collect)
    LinearLayout llMineMyCollect;
    @BindView(R.id.ll_mine_my_wifi_info)
    LinearLayout llMineMyWifiInfo;
    @BindView(R.id.ll_mine_feedback)
    LinearLayout llMineFeedback;
    @BindView(R.id.ll_mine_about)
    LinearLayout llMineAbout;
    @BindView(R.id.ll_mine_device_share)
    LinearLayout llMineDeviceShare;


    /**
     * Filled by the getFragmentComponent().inject call in initView.
     */
    @Inject
    SceneViewModel mSceneViewModel;

    /**
     * Both counts start at 0. Each observer updates only its own count, so the text shows 0 for
     * the other until its list arrives.
     */
    private int mDeviceCount;
    private int mSceneCount;
    @BindView(R.id.ll_mine_device_experience)
    LinearLayout llMineDeviceExperience;

    public static MineTabFragment newInstance() {
        Bundle args = new Bundle();
        MineTabFragment fragment = new MineTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loginHandle() {

    }

    @Override
    protected void logoutHandle() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_tab;
    }

    /**
     * ll_mine is listed here but has no case below, so a tap on it reaches default and does
     * nothing.
     */
    @OnClick({
            R.id.ll_mine, R.id.civ_mine_tab_avatar, R.id.ll_mine_device_experience, R.id.ll_mine_device_manage, R.id.ll_mine_device_share,
            R.id.ll_mine_firmware_update, R.id.ll_mine_my_collect, R.id.ll_mine_my_wifi_info, R.id.ll_mine_feedback
            , R.id.ll_mine_about, R.id.ll_mine_scene_manage
    })
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Each login-gated row passes its target class and null to
            // LoginInterceptor.interceptor.
            case R.id.civ_mine_tab_avatar:
                //登录并跳转个人设置界面
                LoginInterceptor.interceptor(getActivity(), UserSetActivity.class, null);
                break;

            case R.id.ll_mine_scene_manage:
                //登录并跳转场景管理界面
                LoginInterceptor.interceptor(getActivity(), SceneManageActivity.class, null);
                break;
            case R.id.ll_mine_device_manage:
                //登录并跳转设备管理页
                LoginInterceptor.interceptor(getActivity(), DeviceManageActivity.class, null);
                break;
            case R.id.ll_mine_firmware_update:
                //登录并跳转固件升级
                LoginInterceptor.interceptor(getActivity(), FirmwareActivity.class, null);
                break;
            case R.id.ll_mine_my_collect:
                //登录并跳转我的收藏
                LoginInterceptor.interceptor(getActivity(), MyCollectActivity.class, null);
                break;
            case R.id.ll_mine_my_wifi_info:
                //跳转我的WIFI
                intent = new Intent(getActivity(), WifiInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_feedback:
                //登录并跳转意见反馈
                LoginInterceptor.interceptor(getActivity(), FeedbackActivity.class, null);
                break;
            case R.id.ll_mine_about:
                //跳转关于页面
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            // The camera is requested only when logged in. Otherwise a login screen opens, and the
            // scan is not resumed afterwards.
            case R.id.ll_mine_device_share:
                //扫码分享
                if (LoginInterceptor.getLogin()) {
                    //已经登录跳转二维码
                    requestCamera();
                } else {
                    // For the icx flavor the login activity class is looked up by name through
                    // FlavorIcxUtils instead of using the imported LoginActivity.
                    if (FlavorIcxUtils.isIcx()) {
                        intent = new Intent(getActivity(), FlavorIcxUtils.getClassForName("cc.lormerel.tuogan.feature.LoginActivity"));
                        //未登录进登录界面
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), LoginActivity.class);
                        //未登录进登录界面
                        startActivity(intent);
                    }

                }
                break;
            case R.id.ll_mine_device_experience:
                //跳转设备体验页面
                intent = new Intent(getActivity(), DeviceExperienceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取照相权限
     */
    private void requestCamera() {
        // RxPermissions emits true only when the camera permission is granted, and a denial shows
        // a hint instead.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(getContext(),
                                    ScanQrCodeActivity.class);
                            // Request code 1 is the value onActivityResult checks for.
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtils.showLong(getString(R.string.mine_toast_hint_permission));
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so the extras alone decide the outcome, and null data or null
        // extras do nothing.
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // 扫码结果类型，1解析成功，2解析失败
                if (bundle.getInt("result_type") == 1) {
                    // result_type 1 with a null result_string shows a parse error. A result_type
                    // other than 1 or 2 shows nothing.
                    final String result = bundle.getString("result_string");
                    if (result == null) {
                        Toast.makeText(getActivity(), R.string.mine_parsing_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    //解析二维码
                    IotKitQrCodeUtils.parseQrCode(result, new ParseQrCodeCallback() {
                        // The parse callback that runs decides the action: an add code opens
                        // device setup with its uuid, a share code is accepted, and a failure
                        // shows a toast.
                        @Override
                        public void onDeviceAdd(String uuid) {
                            //跳转前行设置
                            DeviceReadyActivity.actionStart(_mActivity, uuid);
                        }

                        @Override
                        public void onDeviceShare(String qrCode) {
                            //云平台绑定设备
                            IotKitDeviceManager.getInstance().acceptDeviceShare(result, new IotKitHttpCallback<AcceptShareRes>() {
                                // acceptDeviceShare receives the full scanned text, result, rather
                                // than the qrCode argument.
                                @Override
                                public void onSuccess(AcceptShareRes data) {
                                    ToastUtils.showShort(R.string.device_bind_success);
                                    Logger.d("contents： " + result);
                                }

                                @Override
                                public void onError(String code, String message) {
                                    Logger.d("code:" + code + "contents： " + result);
                                    // Only codes "1111" and "1002" produce a message. Any other
                                    // error code is only logged, and code must be non-null for
                                    // these comparisons.
                                    if (code.equals("1111")) {
                                        ToastUtils.showShort("已经绑定过该设备");
                                        return;
                                    } else if (code.equals("1002")) {
                                        ToastUtils.showShort("分享二维码已失效,请重新扫描");
                                        return;
                                    }
                                }
                            });
                            return;
                        }

                        @Override
                        public void onParseFailed() {
                            ToastUtils.showShort(R.string.mine_qr_code_parse_error);
                            return;
                        }
                    });
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), R.string.mine_parse_failed_please_try_again, Toast.LENGTH_LONG).show();
                }
            }

        }

    }

    @Override
    protected void initView(View view) {
        // Injection runs when the view is set up, so mSceneViewModel is set from this point on.
        getFragmentComponent().inject(this);

    }

    @Override
    protected void initData() {
        // The fragment is the lifecycle owner, so these observers deliver only while it is active
        // and are removed when it is destroyed.
        UserViewModel.sUserLiveData.observe(this, user -> setUser(user));

        // The list must be non-null, since its size is read without a check.
        DeviceViewModel.sDeviceList.observe(this, deviceList -> {
            mDeviceCount = deviceList.size();
            setCount();
        });

        SceneViewModel.getSceneList().observe(this, sceneList -> {
            mSceneCount = sceneList.size();
            setCount();
        });
    }

    private void setUser(ResUser user) {
        // The login state is checked first, so a logged-out user object is never read. When logged
        // in, user must be non-null.
        if (!LoginInterceptor.getLogin()) {
            civMineTabAvatar.setImageResource(R.drawable.app_images_login_pc_head_portrait);
            tvMineTabNickname.setText(R.string.login_or_register);
            return;
        }

        // TextUtils.isEmpty treats both null and "" as having no avatar, and either case shows the
        // default drawable.
        if (TextUtils.isEmpty(user.getAvatar())) {
            civMineTabAvatar.setImageResource(R.drawable.ic_avatar_default);
        } else {
            ImageLoader.loadImage(getContext(), user.getAvatar(), civMineTabAvatar);
        }
        tvMineTabNickname.setText(user.getNickname());
    }

    private void setCount() {
        if (!LoginInterceptor.getLogin()) {
            tvMineTabCount.setText("");
        } else {
            // The device count and then the scene count fill the string's two arguments, so 3
            // devices and 2 scenes format with 3 first.
            tvMineTabCount.setText(getString(R.string.mine_tab_count, mDeviceCount, mSceneCount));
        }
    }
}
