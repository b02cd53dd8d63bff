/*
 * Splash screen. For a logged-in user it starts loading the profile and the first page of scenes
 * in the injected view models. After one second it opens the main screen and finishes itself.
 */
package cc.lormerel.tuogan.feature;

import android.os.Bundle;
import android.os.Handler;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

import javax.inject.Inject;

/**
 * 启动页: starts loading the logged-in user's profile and scenes, then opens the main screen; the
 * device tab loads the devices.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before moving on to the main screen.
     */
    private static final long SPLASH_MILLIS = 1000;

    @Inject
    UserViewModel mUserViewModel;
    @Inject
    SceneViewModel mSceneViewModel;
    @Inject
    DeviceViewModel mDeviceViewModel;

    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initInject() {
        // Runs inside BaseActivity.onCreate before the layout is set, so the view models are
        // available when onCreate continues below.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading only starts for a logged-in user, and a guest goes straight to the main screen
        // after the delay.
        if (mUserViewModel.isLogin()) {
            mUserViewModel.userInfo();
            mSceneViewModel.sceneList(1);
        }
        mHandler.postDelayed(() -> {
            startToActivity(MainActivity.class);
            // Finishing takes the splash off the back stack, so pressing back on the main screen
            // does not return here.
            finish();
        }, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending post stops a destroyed splash from still opening the main screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
