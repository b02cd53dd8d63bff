/*
 * Drives the screen that puts a device onto Wi-Fi and then binds it to the account. The activity
 * receives a WifiConfigInfo through its intent and starts XJWifiConfig with it. The callbacks move
 * a six-step progress display forward; onSucceed then asks DeviceModel to bind the returned device
 * id, and each failure records an error code and sends feedback through UserViewModel. The shared
 * map collects the provisioning fields and the device id, and is serialized for feedback and for
 * the failure-detail screen opened from the reason links. Provisioning is stopped in onDestroy.
 */
package com.gartara.jhome.activity.develop;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import cc.lormerel.lib.http.model.DeviceBindBean;
import cc.lormerel.lib.http.model.FeedbackBean;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.http.utils.log.LogBean;
import cc.lormerel.lib.http.utils.log.LogbackUtil;
import cc.lormerel.lib.netconfig.WifiConfigCallback;
import cc.lormerel.lib.netconfig.WifiConfigInfo;
import cc.lormerel.lib.netconfig.XJWifiConfig;

import com.google.gson.Gson;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.data.develop.DeviceModel;
import com.gartara.jhome.data.develop.UserViewModel;
import com.gartara.jhome.databinding.ActivityDeviceBindBinding;
import com.gartara.jhome.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceBindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key; actionStart writes it and initView reads it back, so both must use this
     * same constant.
     */
    private final static String WIFI_CONFIG_INFO = "wifi_config_info";

    private ActivityDeviceBindBinding mBinding;

    private WifiConfigInfo mWifiConfigInfo;

    DeviceModel mViewModel;

    UserViewModel mUserViewModel;

    /**
     * Failure code sent with feedback and to AddFailActivity: stays "0" until onFailed sets "8"
     * (provisioning failed) or a rejected bind sets "9".
     */
    private String code = "0";

    private String params;

    /**
     * Shared fields for diagnostics: startWifiConfig puts pid, ssid, netType and netSet, onSucceed
     * adds did, and addFeedback and onClick serialize whatever is present at that moment.
     */
    Map<Object, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDeviceBindBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // initView must run first, because initData reads mWifiConfigInfo, which initView sets.
        initData();
    }

    private void initView() {


        // Null when the activity is started without the extra; startWifiConfig calls its getters
        // directly, so launch it through actionStart.
        mWifiConfigInfo = (WifiConfigInfo) getIntent().getParcelableExtra(WIFI_CONFIG_INFO);

        // Both view models are scoped to this activity, so bind and feedback observers are tied to
        // its lifecycle.
        mViewModel = new ViewModelProvider(this).get(DeviceModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        enableBackNav(true);

        setTitle(getString(R.string.connecting_title));

        mBinding.tvReason1.setOnClickListener(this);
        mBinding.tvReason2.setOnClickListener(this);


        // setFlags replaces every paint flag with underline only, which is why anti-aliasing is
        // set again on the next line.
        mBinding.tvReason1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mBinding.tvReason1.getPaint().setAntiAlias(true);//抗锯齿
        mBinding.tvReason2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mBinding.tvReason2.getPaint().setAntiAlias(true);//抗锯齿
        Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        mAnimation.setInterpolator(new LinearInterpolator());
        mBinding.ivConnectCircle.startAnimation(mAnimation);

    }


    @Override
    protected void onDestroy() {
        // Stops the XJWifiConfig session before the activity is torn down, so a leaving user does
        // not leave provisioning running.
        stopWifiConfig();
        super.onDestroy();
    }


    public static void actionStart(Context context, WifiConfigInfo wifiConfigInfo) {
        Intent starter = new Intent(context, DeviceBindActivity.class);
        starter.putExtra(WIFI_CONFIG_INFO, wifiConfigInfo);
        context.startActivity(starter);
    }


    private void initData() {
        startWifiConfig(mWifiConfigInfo);

    }

    public void startWifiConfig(WifiConfigInfo wifiConfigInfo) {
        map.put("pid",wifiConfigInfo.getProductKey());
        map.put("ssid",wifiConfigInfo.getSsid());
        map.put("netType",wifiConfigInfo.getNetType());
        map.put("netSet",wifiConfigInfo.getNetSet());
        // log only the non-secret provisioning fields, never the Wi-Fi credentials
        LogbackUtil.getLogger().info("startWifiConfig" + new Gson().toJson(map));
        // Resets both result labels to their normal colour and text, undoing the red failure text
        // onFailed may have set.
        mBinding.tvProvisionSuccess.setTextColor(AppCompatResources.getColorStateList(getBaseContext(),
                R.color.txt_provision_status));

        mBinding.tvBindSuccess.setTextColor(AppCompatResources.getColorStateList(getBaseContext(),
                R.color.txt_provision_status));

        mBinding.tvProvisionSuccess.setText(getString(R.string.connect_succeed));
        mBinding.tvBindSuccess.setText(getString(R.string.bind_device_successfully));

        // Step 1 marks the start and "provisioning" stages; e.g. indicators 0 and 1 are enabled
        // and tvProvisioning is the selected tip.
        progressUpdater.accept(1);

        // Each callback below switches to the UI thread with runOnUiThread before touching any
        // views.
        XJWifiConfig.getInstance().start(getApplicationContext(), wifiConfigInfo, 60 * 1000, new WifiConfigCallback() {
            @Override
            public void connectSucceed() {
                runOnUiThread(() -> {


                    mBinding.tvProvisioning.setTextColor(getResources().getColor(R.color.text_color_black));
                    mBinding.tvProvisionSuccess.setTextColor(getResources().getColor(R.color.colorPrimary));

                });
            }

            @Override
            public void onSucceed(String deviceId) {
                runOnUiThread(() -> {


                    mBinding.tvProvisionSuccess.setTextColor(getResources().getColor(R.color.text_color_black));
                    mBinding.tvStartBind.setTextColor(getResources().getColor(R.color.text_color_black));
                    mBinding.tvBindSuccess.setTextColor(getResources().getColor(R.color.text_color_gray));
                    mBinding.tvBinding.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // Step 4 enables indicators 0–4 and selects tvBinding, the "binding" stage.
                    progressUpdater.accept(4);
                    mBinding.ivIndicator1.setSelected(true);
                    mBinding.ivIndicator1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

                    DeviceBindBean deviceBindBean = new DeviceBindBean();

                    deviceBindBean.setDeviceId(deviceId);
                    // Recording did here means any later feedback or failure screen includes the
                    // device id.
                    map.put("did",deviceId);
                    deviceBindBean.setProductId(wifiConfigInfo.getProductKey());
                    // The bind request carries the device id from provisioning, the product key
                    // from the original config, and a fixed platform tag.
                    deviceBindBean.setPlatform("xj");

                    // The observer is registered with this activity as owner, so the result is
                    // only handled while the activity is alive.
                    mViewModel.deviceBind(deviceBindBean).observe(DeviceBindActivity.this, isBind -> {

                        if (isBind) {

                            LogbackUtil.getLogger().info("deviceBind succeed" + "did" + deviceBindBean.getDeviceId());

                            mBinding.tvBinding.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvBindSuccess.setTextColor(getResources().getColor(R.color.text_color_black));
                            ToastUtils.showLong(getString(R.string.bind_device_successfully));

                            Intent it = new Intent(DeviceBindActivity.this, MainActivity.class);
                            // CLEAR_TOP removes activities above an existing MainActivity,
                            // returning the user to it rather than stacking a new copy on top.
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);

                            // Finishes this screen 1500 ms after the toast and navigation, not at
                            // once.
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    () -> DeviceBindActivity.this.finish(),
                                    1500);

                        } else {
                            LogbackUtil.getLogger().info("deviceBind failed" + "did" + deviceBindBean.getDeviceId());
                            // Shows the bind-failure link, which opens AddFailActivity with code
                            // "9".
                            mBinding.tvReason2.setVisibility(View.VISIBLE);
                            code = "9";
                            addFeedback();
                        }
                    });

                });

            }

            @Override
            public void onFailed(int errorCode) {


                runOnUiThread(() -> {
                    LogbackUtil.getLogger().info("connect failed" + errorCode);
                    // Step 2 enables indicators 0–2 and selects tvProvisionSuccess, which the next
                    // lines turn red with the failure text.
                    progressUpdater.accept(2);
                    mBinding.tvProvisionSuccess.setText(getString(R.string.connect_failed));
                    mBinding.tvProvisionSuccess.setTextColor(getResources().getColor(R.color.red));
                    mBinding.tvReason1.setVisibility(View.VISIBLE);
                    code = "8";
                    addFeedback();

                });
            }
        });
    }

    private void addFeedback() {
        params = new Gson().toJson(map);

        String tid = "";
        String rid = "";

        // rid and tid come from the LogBean held for the current thread, here the UI thread; with
        // none present both stay empty strings.
        LogBean logBean = LogBean.logBeanThreadLocal.get();
        if (logBean != null) {
            rid = logBean.getRid();
            tid = logBean.getTid();

        }
        String account = SharedPrefUtils.getString("account");
        String uid = SharedPrefUtils.getUserUuid();

        String text = new Gson().toJson(map);

        // The timestamp is in whole seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
        FeedbackBean feedbackBean = new FeedbackBean(code, account, " ", rid, tid, "newConfig", uid, false, System.currentTimeMillis() / 1000, text);

        // The result is observed only to start the request; nothing is shown either way.
        mUserViewModel.addFeedback(feedbackBean).observe(DeviceBindActivity.this, success -> runOnUiThread(() -> {

        }));
    }

    private void stopWifiConfig() {
        XJWifiConfig.getInstance().stop();
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.tv_reason1 || vId == R.id.tv_reason2) {
            params = new Gson().toJson(map);
            // Passes the current code and map JSON so the detail screen reflects the latest
            // failure; before any failure the code is still "0".
            AddFailActivity.actionStart(this, code, params);
        }

    }


    /**
     * Sets step state by index: each entry at or below progress is enabled, and only the entry
     * equal to progress is selected as the current stage.
     */
    private final Consumer<Integer> progressUpdater = (progress) -> {
        View[] indicator = new View[]{
                mBinding.ivIndicator1,
                mBinding.ivIndicator2,
                mBinding.ivIndicator3,
                mBinding.ivIndicator4,
                mBinding.ivIndicator5,
                mBinding.ivIndicator6,
        };
        TextView[] statusTips = new TextView[]{
                mBinding.tvStartProvision,
                mBinding.tvProvisioning,
                mBinding.tvProvisionSuccess,
                mBinding.tvStartBind,
                mBinding.tvBinding,
                mBinding.tvBindSuccess,
        };
        // Same length as the other two arrays so one loop index covers all three; ivWork1 fills
        // both of the first two slots.
        ImageView[] statusImg = new ImageView[]{
                mBinding.ivWork1,
                mBinding.ivWork1,
                mBinding.ivWork2,
                mBinding.ivWork3,
                mBinding.ivWork4,
                mBinding.ivWork5,
        };
        for (int i = 0; i < indicator.length; i++) {
            indicator[i].setEnabled(progress >= i);
            statusTips[i].setEnabled(progress >= i);
            statusTips[i].setSelected(progress == i);
            statusImg[i].setEnabled(progress >= i);
            // Tint is applied only to enabled images; images not enabled keep whatever tint they
            // already had.
            if (statusImg[i].isEnabled()) {
                statusImg[i].setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
            }
        }
    };



}
