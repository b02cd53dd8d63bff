/*
 * Base for the app's AppCompat screens. onCreate switches to dark status bar icons when the system
 * is not in dark mode on API 23 and up, and registers the activity with AppManager, which
 * onDestroy gets back. attachBaseContext wraps the context with MultiLanguages so resources follow
 * the chosen language. The helpers look up fixed view ids (tv_title, right_icon, right_text,
 * title_bar), so a subclass layout needs those views before calling them. The back navigation
 * variants either finish directly or first ask through a confirm dialog, and one of them also
 * stops a firmware upgrade.
 */
package com.gartara.jhome.activity.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cc.lormerel.lib.ble.XJBleManager;

import com.hjq.language.MultiLanguages;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.app.AppUtils;
import com.gartara.jhome.utils.user.AppManager;
import com.gartara.jhome.utils.view.NumImageView;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    private AlertDialog mWaitingDialog;
    private TextView waitingTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        super.onCreate(savedInstanceState);
        boolean isDarkMode = AppUtils.getDarkModeStatus(BaseActivity.this);
        // The light status bar flag exists from API 23 (M). It darkens the status bar icons, so it
        // is set only when dark mode is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isDarkMode) {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // The same instance is handed to AppManager.finishActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示等待框
     */
    public void showWaitingDialog(String tips) {
        // The dialog is built once and then reused, and later calls only change the tip text.
        // Whichever overload runs first fixes whether it can be cancelled, and this one makes it
        // non-cancelable.
        if (mWaitingDialog == null) {
            AlertDialog.Builder waitingDialog = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.view_dialog_waiting, null);
            waitingTip = v.findViewById(R.id.waiting_tips);
            waitingDialog.setView(v);
            waitingDialog.setCancelable(false);
            mWaitingDialog = waitingDialog.create();
        }
        if (waitingTip != null) {
            waitingTip.setText(tips);
        }
        mWaitingDialog.show();
    }

    public void showWaitingDialog(int resid) {
        if (mWaitingDialog == null) {
            AlertDialog.Builder waitingDialog = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.view_dialog_waiting, null);
            waitingTip = v.findViewById(R.id.waiting_tips);
            waitingDialog.setView(v);
            // Unlike the String overload, this allows back-press cancel, but only when this call
            // is the one that creates the dialog.
            waitingDialog.setCancelable(true);
            mWaitingDialog = waitingDialog.create();
        }
        if (waitingTip != null) {
            waitingTip.setText(resid);
        }
        mWaitingDialog.show();
    }

    /**
     * 隐藏等待框
     */
    public void dismissWaitingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    private void setScreenRoate(Boolean flag) {
        if (flag) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected void setTitle(String title) {
        // Looks up tv_title in the current layout on each call, and a layout without it is
        // ignored.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) tvTitle.setText(title);
    }

    protected void hideRightIcon() {
        // Unlike setTitle, the right-bar helpers do not null-check, so the layout must contain
        // right_icon or right_text.
        NumImageView rightIcon = findViewById(R.id.right_icon);
        rightIcon.setVisibility(View.GONE);
    }

    protected void showRightText(String text) {
        TextView rightText = findViewById(R.id.right_text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    protected void rightClick(String text, View.OnClickListener onClickListener) {
        TextView rightText = findViewById(R.id.right_text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(onClickListener);
    }

    protected void showRightIcon(int resourceId, int num, View.OnClickListener onClickListener) {
        NumImageView rightIcon = findViewById(R.id.right_icon);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(resourceId);
        rightIcon.setOnClickListener(onClickListener);
        rightIcon.setNum(num);
    }

    protected void enableBackNav(boolean isEnable) {
        Toolbar titleBar = findViewById(R.id.title_bar);
        if (isEnable) {
            // Keeps the toolbar's current navigation icon and only makes it finish the screen.
            // False removes the icon and leaves no toolbar back control.
            titleBar.setNavigationOnClickListener(v -> finish());
        } else {
            titleBar.setNavigationIcon(null);
        }
    }

    protected void enableBackNavConfirm(boolean isEnable) {
        Toolbar titleBar = findViewById(R.id.title_bar);
        if (isEnable) {
            // True makes back open showExitDialog to ask about unsaved changes. False restores a
            // plain finish, and the icon is kept in both cases.
            titleBar.setNavigationOnClickListener(v -> showExitDialog());
        } else {
            titleBar.setNavigationOnClickListener(v -> finish());
        }
    }

    public void showExitDialog() {
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.unsaved_desc))
                .setMessageSize(14)
                .setInput(null)
                // 确定按钮文本
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // Confirm closes the screen. Cancel leaves it open and does nothing else.
                        BaseActivity.this.finish();
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                })
                .show();
    }

    protected void enableBackOTAConfirm(boolean isEnable) {
        Toolbar titleBar = findViewById(R.id.title_bar);
        if (isEnable) {
            titleBar.setNavigationOnClickListener(v -> showBackOTADialog());
        } else {
            titleBar.setNavigationOnClickListener(v -> finish());
        }
    }

    public void showBackOTADialog() {
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.firmware_upgrade))
                .setMessage(getString(R.string.firmware_upgrade_exit_desc))
                .setMessageSize(14)
                .setInput(null)
                // 确定按钮文本
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // Stops the OTA transfer on the shared BLE manager before finishing, so
                        // leaving during an upgrade also ends it.
                        XJBleManager.getInstance().stopOTA();
                        BaseActivity.this.finish();
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                })
                .show();
    }

    //延时结束当前页面
    public void successFinish(long period) {
        // Posts to the main looper, so finish runs on the UI thread after period milliseconds. For
        // example, successFinish(1500) closes the screen 1.5 seconds later.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::finish, period);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before any resources load, so getString returns text in the
        // language set through MultiLanguages.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

}
