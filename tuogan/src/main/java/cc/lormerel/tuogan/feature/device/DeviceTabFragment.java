/*
 * Shows the home tab: a header whose background and title follow the user record, a two-row
 * horizontal grid of scenes, and a three-column grid of devices. initView does the setup after
 * injection. It builds both lists and observes the shared static LiveData for devices, home scenes
 * and the user. When logged in, it also requests data and registers DeviceViewModel as the MQTT
 * data callback. Tapping a scene sends each action's PowerSwitch first, and the action's other
 * fields only once that send succeeds. Tapping a device opens the control screen chosen by its
 * product key, and onDestroy undoes the RxBus and MQTT registrations.
 */
package cc.lormerel.tuogan.feature.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.account.IotKitAccountManager;
import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.mqtt.IotKitActionCallback;
import cc.lormerel.iotkit.mqtt.IotKitMqttManager;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseFragment;
import cc.lormerel.tuogan.bean.event.LoginEvent;
import cc.lormerel.tuogan.bean.model.BaseSceneActionBean;
import cc.lormerel.tuogan.bean.model.Cmd;
import cc.lormerel.tuogan.bean.model.SceneAction;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
import cc.lormerel.tuogan.feature.device.adapter.DeviceListAdapter;
import cc.lormerel.tuogan.feature.device.adapter.SceneListAdapter;
import cc.lormerel.tuogan.feature.mine.FirmwareUpdateActivity;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.feature.mine.scene.activity.SceneEditActivity;
import cc.lormerel.tuogan.net.http.xjbean.ResUser;
import cc.lormerel.tuogan.utils.ImageLoader;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.utils.model.DeviceModel;
import cc.lormerel.tuogan.widget.SpacesItemDecoration;
import cc.lormerel.tuogan.widget.dialog.AlertDialogUtil;
import cc.lormerel.tuogan.widget.login.LoginInterceptor;
import cc.lormerel.tuogan.widget.rxjava.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 主页-首页
 */
public class DeviceTabFragment extends BaseFragment {

    /**
     * The three view models are set by getFragmentComponent().inject(this) at the start of
     * initView, so they are null until then.
     */
    @Inject
    UserViewModel mUserViewModel;

    /**
     * This instance is also the MQTT data callback, and the same instance is removed in onDestroy.
     */
    @Inject
    DeviceViewModel mDeviceViewModel;

    @Inject
    SceneViewModel mSceneViewModel;

    /**
     * Butter Knife binds these views from the layout that getLayoutId returns. The edit and add
     * icons also send their clicks to onViewClicked.
     */
    @BindView(R.id.tv_device_tab_title)
    TextView tvDeviceTabTitle;
    @BindView(R.id.iv_device_tab_bg)
    ImageView ivDeviceTabBg;
    @BindView(R.id.rv_device_tab_scene_list)
    RecyclerView rvDeviceTabSceneList;
    @BindView(R.id.rv_device_tab_device_list)
    RecyclerView rvDeviceTabDeviceList;
    @BindView(R.id.iv_device_edit)
    ImageView ivDeviceEdit;
    @BindView(R.id.iv_device_add)
    ImageView ivDeviceAdd;
    @BindView(R.id.ll_device_tab_bar)
    LinearLayout llDeviceTabBar;

    /**
     * Both adapters start with null data and are created in initScenesView and initDevicesView.
     * Only the LiveData observers in initView fill them, through setNewData.
     */
    private SceneListAdapter mSceneListAdapter;
    private DeviceListAdapter mDeviceListAdapter;

    /**
     * Shows a one-button dialog whose confirm action opens FirmwareUpdateActivity, passing the
     * device uuid under the extra key "uuid".
     */
    private void deviceUpdate(String uuid){
        AlertDialogUtil.showSignal(getActivity(), "提醒", "监测到新版固件，请更新", "确认", () -> {
            Intent intent = new Intent(getActivity(), FirmwareUpdateActivity.class);
            intent.putExtra("uuid", uuid);
            startActivity(intent);
        });
    }

    public DeviceTabFragment() {
    }

    /**
     * Attaches an empty arguments Bundle; nothing here reads it.
     */
    public static DeviceTabFragment newInstance() {
        Bundle args = new Bundle();
        DeviceTabFragment fragment = new DeviceTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_tab;
    }

    /**
     * Neither icon starts its activity directly. Each passes its target class to
     * LoginInterceptor.interceptor with null extras.
     */
    @OnClick({R.id.iv_device_edit, R.id.iv_device_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_device_edit:
                LoginInterceptor.interceptor(getActivity(), MainEditActivity.class, null);
                break;
            case R.id.iv_device_add:
                LoginInterceptor.interceptor(getActivity(), MainAddActivity.class, null);
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // Injection must come first, because every step below reads the three view models.
        getFragmentComponent().inject(this);
        // The adapters must exist before the observers below are added, since those callbacks call
        // setNewData on them.
        initScenesView();
        initDevicesView();

        // sDeviceList is static and shared. Using this fragment as the lifecycle owner stops
        // delivery once the fragment is destroyed.
        DeviceViewModel.sDeviceList.observe(this, (List<Device> list) -> mDeviceListAdapter.setNewData(list));
        // User info and page 1 of the scene list are fetched only when nothing is cached yet. The
        // device list is requested on every logged-in initView.
        if (mUserViewModel.isLogin()) {
            //刷新数据
            if (UserViewModel.sUserLiveData.getValue() == null) {
                mUserViewModel.userInfo();
            }
            if (SceneViewModel.getSceneList().getValue() == null) {
                mSceneViewModel.sceneList(1);
            }
            mDeviceViewModel.deviceList();

            // Registers the device view model for incoming MQTT data, then logs in to the IoT
            // account with a null callback.
            IotKitMqttManager.getInstance().addDataCallback(mDeviceViewModel);
            IotKitAccountManager.getInstance().login(null);

        }

        // A sticky subscription also delivers a login event posted before this fragment existed,
        // so logging in elsewhere still loads data here. The kept event outlives a logout, so it
        // counts only while logged in.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent loginEvent) {
                if (!mUserViewModel.isLogin()) {
                    return;
                }
                IotKitMqttManager.getInstance().addDataCallback(mDeviceViewModel);
                IotKitAccountManager.getInstance().login(null);

                mUserViewModel.userInfo();
                mSceneViewModel.sceneList(1);

            }
        });
        // The scene grid shows getHomeSceneList, which is a different LiveData from the
        // getSceneList checked above.
        SceneViewModel.getHomeSceneList().observe(this, (List<SceneManageBean> list) -> mSceneListAdapter.setNewData(list));

        //用户信息更新
        UserViewModel.sUserLiveData.observe(this, (ResUser user) -> setUser(user));

    }

    /**
     * 初始化主页场景列表控件
     */
    @SuppressLint("CheckResult")
    private void initScenesView() {
        // With two rows and horizontal orientation, scenes fill column by column and the grid
        // scrolls sideways.
        mSceneListAdapter = new SceneListAdapter(R.layout.item_scene_list, null);
        rvDeviceTabSceneList.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false));
        rvDeviceTabSceneList.setAdapter(mSceneListAdapter);
        rvDeviceTabSceneList.addItemDecoration(new SpacesItemDecoration(_mActivity, 4));

        // On tap, the handler runs a spinning icon for one second and keeps only the actions whose
        // device is in the device map. It then sends commands for each remaining device.
        mSceneListAdapter.setOnItemClickListener((adapter, view, position) -> {
            SceneManageBean bean = mSceneListAdapter.getItem(position);

            ImageView loadImg = view.findViewById(R.id.iv_scene_list_load);
            // If the tapped item has no load icon, the handler returns before any command is sent.
            if (loadImg == null) {
                return;
            }

            //动画图标
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scene_icon_load);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            loadImg.setVisibility(View.VISIBLE);
            loadImg.startAnimation(animation);

            // Hides the icon and stops its animation on the main thread after one second, whatever
            // the outcome of the sends.
            Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                loadImg.setVisibility(View.INVISIBLE);
                loadImg.clearAnimation();
            });

            //执行场景
            List<SceneAction> actions = bean.getAction();
            ArrayList<SceneAction> deviceActionList = new ArrayList<>();
            //筛选出设备已添加的动作
            for (SceneAction sa : actions) {
                // Example: a scene with actions for devices A and B, where only A is in the map,
                // leaves deviceActionList holding just A's action.
                Map<String, Device> map = DeviceViewModel.getsDeviceMap();
                if (map.containsKey(sa.getDeviceId())) {
                    deviceActionList.add(sa);
                }
            }
            //判断有没有设备
            if (deviceActionList.size() == 0) {
                // When no action remains, nothing is sent. Confirming the dialog opens
                // SceneEditActivity for this scene, with its id under "sceneId".
                AlertDialogUtil.show(getActivity(), getString(R.string.device_dialog_scene_no_add_device), () -> {
                    Intent intent = new Intent(getActivity(), SceneEditActivity.class);
                    intent.putExtra("sceneId", bean.getId());
                    startActivity(intent);
                });
                return;
            }
            for (SceneAction sa : deviceActionList) {

                // Builds a new Device from the action's deviceId and productKey instead of taking
                // the instance from the device map.
                Device device = new Device();
                device.setDeviceId(sa.getDeviceId());
                device.setProductKey(sa.getProductKey());

                Cmd cmd = sa.getCmd();
                // Reads Cmd by reflection. Each declared field is cast to BaseSceneActionBean, and
                // the field name becomes the command key.
                Field[] fieldsMap = cmd.getClass().getDeclaredFields();
                for (Field field : fieldsMap) {
                    try {
                        // PowerSwitch is sent first and on its own, and the other fields wait for
                        // its success callback. If PowerSwitch is null or missing, no command
                        // reaches this device.
                        if ("PowerSwitch".equals(field.getName())) {
                            BaseSceneActionBean action = (BaseSceneActionBean) field.get(cmd);
                            if (action != null) {
                                HashMap<String, String> cmdMap = new HashMap<>();
                                cmdMap.put(field.getName(), action.getValue());
                                IotKitMqttManager.getInstance().sendCmd(device, cmdMap, new IotKitActionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Each non-null field other than PowerSwitch goes out as
                                        // its own single-entry command with no callback. Example:
                                        // with PowerSwitch and one other field set, two messages
                                        // go out, PowerSwitch first and then the other.
                                        for (Field field : fieldsMap) {
                                            if (!"PowerSwitch".equals(field.getName())) {
                                                try {
                                                    BaseSceneActionBean actionX = (BaseSceneActionBean) field.get(cmd);
                                                    if (actionX != null) {
                                                        HashMap<String, String> cmdMapX = new HashMap<>();
                                                        cmdMapX.put(field.getName(), actionX.getValue());
                                                        IotKitMqttManager.getInstance().sendCmd(device, cmdMapX, null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {

                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The completion toast appears one second after the tap, whatever the send callbacks
            // report.
            Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
                ToastUtils.showLong(getString(R.string.device_execution_completed));
            });

        });

    }

    /**
     * 初始化主页设备列表控件
     */
    private void initDevicesView() {
        mDeviceListAdapter = new DeviceListAdapter(R.layout.item_device_list, null);
        // Nested scrolling is turned off so that the enclosing scroll container does the scrolling
        // for this three-column grid.
        rvDeviceTabDeviceList.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        rvDeviceTabDeviceList.setHasFixedSize(true);
        rvDeviceTabDeviceList.setNestedScrollingEnabled(false);
        rvDeviceTabDeviceList.setAdapter(mDeviceListAdapter);

        mDeviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Device bean = mDeviceListAdapter.getItem(position);
            if (bean != null) {
                // The control activity class is chosen from productKey, and the whole Device is
                // passed under "DeviceData".
                Class<?> targetCls = DeviceModel.getCtrlActivity(bean.getProductKey());
                Intent intent = new Intent(getContext(), targetCls);
                intent.putExtra("DeviceData", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
        IotKitMqttManager.getInstance().removeDataCallback(mDeviceViewModel);
        IotKitMqttManager.getInstance().stopDataService();
    }

    @Override
    protected void loginHandle() {

    }

    @Override
    protected void logoutHandle() {
    }

    public void refreshDeviceList() {
    }

    /**
     * When logged out, the header resets to the bundled background and the default title, and user
     * is not read. When logged in, an empty cover keeps the current background, and an empty title
     * falls back to the default title.
     */
    private void setUser(ResUser user) {
        if (!LoginInterceptor.getLogin()) {
            ImageLoader.loadLocalImage(getContext(), R.drawable.bg_device, ivDeviceTabBg);
            tvDeviceTabTitle.setText("欢迎回家");
            return;
        }

        if (!TextUtils.isEmpty(user.getCover())) {
            ImageLoader.loadImage(getContext(), user.getCover(), ivDeviceTabBg);
        }
        if (TextUtils.isEmpty(user.getTitle())) {
            tvDeviceTabTitle.setText("欢迎回家");
        } else {
            tvDeviceTabTitle.setText(user.getTitle());
        }
    }

}
