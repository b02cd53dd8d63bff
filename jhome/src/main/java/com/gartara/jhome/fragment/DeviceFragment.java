/*
 * Shows the signed-in user's devices in a two-column grid, tracks their online status from MQTT
 * messages, and opens a device's web control panel once its H5 bundle is downloaded. initView
 * creates the view model, the adapter and the refresh listener, and initData uses them, so
 * initData must run after initView. initData also registers the LiveData observers and connects
 * MQTT. Each onResume starts a refresh, which reloads the list through getDeviceList when the user
 * is logged in. An MQTT payload that carries params.status becomes a one-entry map posted to the
 * shared DeviceModel instance, and its observer updates the matching devices in the adapter.
 */
package com.gartara.jhome.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.lormerel.lib.http.model.Device;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.http.utils.log.LogbackUtil;
import cc.lormerel.lib.mqtt.Mqtt;
import cc.lormerel.lib.mqtt.XJMqttManager;
import cc.lormerel.lib.mqtt.callback.ConnectCallback;

import com.alibaba.fastjson.JSONObject;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.develop.ProductActivity;
import com.gartara.jhome.activity.device.MultiDeleteDeviceActivity;
import com.gartara.jhome.adpter.DeviceListAdapter;
import com.gartara.jhome.common.H5ControlPresenter;
import com.gartara.jhome.data.develop.DeviceModel;
import com.gartara.jhome.databinding.FragmentDeviceBinding;
import com.gartara.jhome.utils.LogUtil;
import com.gartara.jhome.utils.LoginInterceptor;
import com.gartara.jhome.utils.MapUtils;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.app.AppUtils;
import com.gartara.jhome.utils.view.BarUtils;
import com.sellevo.common.action.SingleClick;
import com.lormerel.h5.Constant;
import com.lormerel.h5.XJH5Manager;
import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.FileDownloadCallback;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceFragment extends BaseNewFragment implements View.OnClickListener {

    private FragmentDeviceBinding mBinding;
    DeviceModel mViewModel;
    private DeviceListAdapter mDeviceListAdapter;
    /**
     * Static, so it is shared by every instance; it holds copies that carry only the product key
     * and device id of each loaded device, and it is cleared whenever the adapter data is reset to
     * empty.
     */
    public static List<Device> deviceList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentDeviceBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }


    @Override
    protected void initView(View view) {
        // Status bar icons are made light only when dark mode is off, so they contrast with the
        // transparent bar.
        boolean mode = AppUtils.getDarkModeStatus(requireActivity());
        UltimateBarX.statusBarOnly(this).transparent()
                .light(!mode).apply();
        mViewModel = new ViewModelProvider(this).get(DeviceModel.class);
        mBinding.btnAddDevice.setOnClickListener(this);
        // Both click handlers go through LoginInterceptor: the first opens
        // MultiDeleteDeviceActivity and the second opens ProductActivity.
        initIcon(true, true, view1 -> LoginInterceptor.interceptor(getActivity(), MultiDeleteDeviceActivity.class, null), view1 -> LoginInterceptor.interceptor(getActivity(), ProductActivity.class, null));
        initDevicesView();
        initRefresh();
    }

    @Override
    protected void initData() {
        //获取数据
        mViewModel.getErrorMsgLiveData().observe(this, errorBean -> {
            // Any error resets the screen to the empty state: light icon off, adapter and static
            // list cleared, grid hidden, no-data panel shown.
            mBinding.ivLight.setImageResource(R.drawable.icon_light);
            mDeviceListAdapter.getData().clear();
            deviceList.clear();
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.noDataLinear.setVisibility(View.VISIBLE);
        });
        // Sizes come from screen fractions, truncated by the int casts. On a 1080x2340 screen, h =
        // 280 (2340*0.12), w = 162 (1080*0.15) and the left padding is 237 (1080*0.22).
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.ivLight.getLayoutParams();
        int h = (int) (dm.heightPixels * 0.12);
        int w = (int) (dm.widthPixels * 0.15);
        params.height = h;
        params.weight = w;
        // Top padding equal to the status bar height keeps the title below the transparent status
        // bar.
        mBinding.llTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        mBinding.ivLight.setPadding((int) (dm.widthPixels * 0.22), 0, 0, 0);
        mBinding.ivLight.setLayoutParams(params);
        //删除设备监听
        mViewModel.getDelLiveData().observe(this, isSuccess -> {
            // Only a successful delete empties the grid; it stays empty until the next refresh
            // reloads it.
            if (isSuccess) {
                mDeviceListAdapter.getData().clear();
                mDeviceListAdapter.notifyDataSetChanged();
            }
        });
        //在线状态监听
        DeviceModel.getInstance().onlineStatusLiveData.observe(this, map -> {
            for (Device device : mDeviceListAdapter.getData()) {
                if (device.getDeviceId().equals(MapUtils.getMapSigleKey(map))) {
                    device.setOnlineStatus(MapUtils.getMapValue(map, MapUtils.getMapSigleKey(map)));
                }
            }
            mDeviceListAdapter.notifyDataSetChanged();
        });
        // The broker host stored under EMQ_HOST is passed to Mqtt.init before startMqtt tries to
        // connect.
        Mqtt.init(getActivity(), SharedPrefUtils.getString("EMQ_HOST"));
        startMqtt();
        // postValue is used instead of setValue so the update can be delivered from a thread other
        // than the main thread.
        XJMqttManager.getInstance().addMsgArrivedCallback((topic, messageId, payload) -> {
            try {
                JSONObject jsonObject = JSONObject.parseObject(payload);
                JSONObject params1 = jsonObject.getJSONObject("params");
                // Payloads without a status are ignored. Malformed JSON, or a missing params
                // object, throws and is caught below, so one bad message drops only itself.
                if (params1.get("status") != null) {
                    Integer isOnline = params1.getInteger("status");
                    Map<String, Integer> onlineStatusMap = new HashMap<>();
                    // The MQTT message id is the map key and is compared against device ids in the
                    // observer above.
                    onlineStatusMap.put(messageId, isOnline);
                    DeviceModel.getInstance().onlineStatusLiveData.postValue(onlineStatusMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected Boolean isShowTitleBar() {
        return true;
    }

    private void initDevicesView() {
        mDeviceListAdapter = new DeviceListAdapter(R.layout.deivice_list_adpter1, false, false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        mBinding.deviceRecycler.setLayoutManager(manager);
        mBinding.deviceRecycler.setHasFixedSize(true);
        mBinding.deviceRecycler.setNestedScrollingEnabled(false);
        mBinding.deviceRecycler.setAdapter(mDeviceListAdapter);
        // The device's down topic is saved under "topic" before the panel opens, and its display
        // name is localized for the panel.
        mDeviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Device device = mDeviceListAdapter.getData().get(position);
            SharedPrefUtils.putString("topic", device.getDownTopic());
            device.setDisplayName(device.getLocaleDeviceName(getActivity()));
            // Example: product key "pk" and file version "3" give <external
            // files>/XJTemplates/H5/pk/3/pk.finished as the marker and .../pk/3/temp.zip as the
            // download target.
            String productdir = requireActivity().getExternalFilesDir(null) + File.separator + String.format("XJTemplates/H5/%s", device.getProductKey());
            String u = productdir + File.separator + device.getFileVersion();
            String finished = u + File.separator + device.getProductKey() + ".finished";
            String tempzip = u + File.separator + "temp.zip";
            // A missing bundle API version is treated as "0"; a negative compareVersion result
            // falls to the low-app-version toast.
            String apiVersion = TextUtils.isEmpty(device.getFileApiVersion()) ? "0" : device.getFileApiVersion();
            int version = AppUtils.compareVersion(Constant.apiVersion, apiVersion);
            if (version >= 0) {
                ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setTitle(getString(R.string.downloading_h5));
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                String h5FileUrl;
                // The developer switch in MyFragment sets Constant.is_develop, which replaces the
                // device's own file URL with the shared test URL.
                if (Constant.is_develop) {
                    h5FileUrl = Constant.H5_test_url;
                } else {
                    h5FileUrl = device.getFileUrl();
                }
                progressDialog.show();
                // Re-initialized on every click, so the current develop flag applies before
                // dealH5Url runs.
                XJH5Manager.getInstance().init(Constant.is_develop);
                XJH5Manager.getInstance().dealH5Url(u, tempzip, productdir, finished, h5FileUrl, device.getFileHash(), new FileDownloadCallback() {
                    @Override
                    public void onSuccess() {
                        progressDialog.dismiss();
                        // The list may have been left while the bundle downloaded.
                        if (!isAdded()) {
                            return;
                        }
                        // The same presenter, built from the clicked device, fills both handler
                        // arguments of DeviceWebActivity.start.
                        H5ControlPresenter h5ControlPresenter = H5ControlPresenter.show(device);
                        DeviceWebActivity.start(requireActivity(), u, apiVersion, true, h5ControlPresenter, h5ControlPresenter);
                    }

                    @Override
                    public void onFailed() {
                        progressDialog.dismiss();
                        // A failed download only dismisses the dialog and shows a toast; the user
                        // must tap the device again to retry.
                        ToastUtils.showLong(R.string.resource_file_loading_failed);
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onProgress(int progress) {
                        // The first progress report switches the dialog to determinate before
                        // setting the percentage.
                        progressDialog.setIndeterminate(false);
                        progressDialog.setProgress(progress);
                    }
                });
            } else {
                ToastUtils.showLong(getString(R.string.low_app_version_for_h5));
            }


        });
    }

    @Override
    protected void loginHandle() {

    }

    @Override
    protected void logoutHandle() {

    }

    private void initRefresh() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is finished at once; the load then continues without it.
            if (mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.finishRefresh();
            }
            // Logged-out users get the same empty state that the error observer shows.
            if (isLogin()) {
                getDeviceList();
            } else {
                mBinding.ivLight.setImageResource(R.drawable.icon_light);
                mDeviceListAdapter.getData().clear();
                deviceList.clear();
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.noDataLinear.setVisibility(View.VISIBLE);
            }

        });
    }

    @SingleClick
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the add-device button is handled; adding a device requires login through
        // LoginInterceptor.
        if (id == R.id.btn_add_device) {
            LoginInterceptor.interceptor(getActivity(), ProductActivity.class, null);
        }
    }


    private void getDeviceList() {
        // Each call adds observers on the LiveData returned by getUserDeviceList and on the error
        // LiveData, tied to this fragment's lifecycle.
        mViewModel.getUserDeviceList().observe(this, beans -> {
            LogUtil.d("路径：" + beans);
            mDeviceListAdapter.getData().clear();
            deviceList.clear();
            if (beans.size() > 0) {
                mBinding.ivLight.setImageResource(R.drawable.icon_light_on);
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                mBinding.noDataLinear.setVisibility(View.GONE);
                for (int i = 0; i < beans.size(); i++) {
                    Device device = new Device();
                    device.setProductKey(beans.get(i).getProductKey());
                    device.setDeviceId(beans.get(i).getDeviceId());
                    // deviceList gets new Device objects that carry only the product key and
                    // device id, while the adapter receives the full beans below.
                    deviceList.add(device);
                }
            } else {
                mBinding.ivLight.setImageResource(R.drawable.icon_light);
                mBinding.refreshLayout.setVisibility(View.GONE);
                mBinding.noDataLinear.setVisibility(View.VISIBLE);
            }
            // Called even for an empty result, so the grid is cleared as well.
            mDeviceListAdapter.setList(beans);
        });
        mViewModel.getErrorMsgLiveData().observe(this, errorBean -> {
            // Unlike the error observer in initData, this one leaves the light icon and the cached
            // lists as they are.
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.noDataLinear.setVisibility(View.VISIBLE);
        });
    }

    //重新加载 同步设备状态
    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh starts a refresh, which runs the listener from initRefresh, so device states
        // are reloaded on each return to this screen.
        mBinding.refreshLayout.autoRefresh();
    }

    /**
     * 开启mqtt 连接
     */
    private void startMqtt() {
        // The client id comes from the user uuid, the username from the user secret and the
        // password from the user key. If any of them is empty, no connection is attempted.
        String emqClientId = SharedPrefUtils.getUserUuid();
        String emqUserName = SharedPrefUtils.getUserSecret();
        String emqPassword = SharedPrefUtils.getUserKey();
        if (TextUtils.isEmpty(emqClientId) || TextUtils.isEmpty(emqUserName)
                || TextUtils.isEmpty(emqPassword)) {
            LogUtil.d("用户已登录" + SharedPrefUtils.getUserUuid());
        } else {
            // Connects only when not already connected, so recreating the view does not open a
            // second session.
            if (false == XJMqttManager.getInstance().isConnected()) {
                XJMqttManager.getInstance().connect(getContext(), emqClientId, emqUserName, emqPassword, new ConnectCallback() {
                    @Override
                    public void onSuccess() {
                        // Both outcomes are only logged; nothing retries a failed connection.
                        LogbackUtil.getLogger().info("mqtt登陆成功" + XJMqttManager.getEmqUrl());
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        LogbackUtil.getLogger().info("mqtt登陆失败" + exception);
                    }
                });
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is destroyed keeps the old view tree from being held
        // by the fragment.
        mBinding = null;
    }


}
