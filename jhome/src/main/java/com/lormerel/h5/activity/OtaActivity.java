/*
 * Shows a device's firmware upgrade screen and drives the upgrade through the root
 * DeviceWebActivity's web delegate. initView reads the upgrade info from that activity's data
 * source, sets up the idle layout through otaInit and listens to OTAModel progress. A tap on the
 * start button either closes the screen after a success or asks the delegate to upgrade and arms a
 * 60-second timeout. Results land in otaSucceed or otaFailed, and progress lands in otaUpdate. The
 * click handler, its callbacks and the timeout share otaType, ready and isDestroy, and all of them
 * redraw the same views.
 */
package com.lormerel.h5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.sellevo.common.action.SingleClick;
import com.lormerel.h5.R;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.data.OTAModel;
import com.lormerel.h5.databinding.ActivityOtaBinding;
import com.lormerel.h5.model.DeviceWebData;

import java.util.HashMap;

public class OtaActivity extends BaseActivity implements View.OnClickListener {
    private static final String ID = "id";
    private ActivityOtaBinding mBinding;
    /**
     * Starts true and is read only by onKeyDown, which then intercepts the back key.
     */
    private boolean isUpdating = true;
    /**
     * 0 means the button starts an upgrade; otaSucceed sets 1, after which the same button closes
     * the screen, and otaInit puts it back to 0.
     */
    private int otaType = 0;
    private boolean isDestroy = false;
    /**
     * Cleared on each start tap and set once the delegate reports an errorCode; the timeout
     * reports failure only while it is still false.
     */
    private boolean ready = false;
    /**
     * Created in onCreate, so it posts to the main thread; it only ever carries the upgrade
     * timeout.
     */
    private Handler mHandler;
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Last percentage from the delegate's progress callback, reset to 0 on each start.
     */
    private int otaProgress;

    /**
     * May be null; otaInit, otaUpdate and otaFailed read its version strings.
     */
    DeviceWebData.H5OtaInfo h5OtaInfo;

    public DeviceWebActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityOtaBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mHandler = new Handler();
        initView();
    }

    /**
     * 启动ota插件的界面
     */
    public static void start(DeviceWebActivity activity) {
        Intent intent = new Intent(activity, OtaActivity.class);
        activity.startActivity(intent);
    }

    private void initView() {

        // Reads the info from the root web activity; it may have none yet.
        h5OtaInfo = DeviceWebActivity.getRootActivity().webDataSource.otaInfo();
        // A non-zero remind type shows the detail block and an enabled start button, while zero or
        // missing info hides the detail and disables the button, so no upgrade can start.
        if (h5OtaInfo != null && h5OtaInfo.getRemindType() != 0) {
            mBinding.llUpdateDetail.setVisibility(View.VISIBLE);
            mBinding.ivIcon.setVisibility(View.VISIBLE);
            mBinding.tvProgress.setVisibility(View.GONE);
            mBinding.tvProgress1.setVisibility(View.GONE);
            mBinding.tvProgress.setText(String.format("%s", otaProgress));
            // Text size 0 keeps the percentage invisible until otaUpdate sets it to 60.
            mBinding.tvProgress.setTextSize(0);
            mBinding.circleView.setTextView(mBinding.tvProgress);
            mBinding.circleView.setTextView(mBinding.tvProgress2);
            mBinding.circleView.setProgressNum(otaProgress, 0);
            mBinding.btnStartOta.setVisibility(View.VISIBLE);
            mBinding.btnStartOta.setEnabled(true);
        } else {
            mBinding.llUpdateDetail.setVisibility(View.GONE);
            mBinding.btnStartOta.setEnabled(false);
        }

        setTitle(getString(R.string.firmware_upgrade));
        enableBackNav(true);

        otaInit();

        mBinding.btnStartOta.setOnClickListener(this);

        // Observed for this activity's lifecycle, so shared OTAModel progress stops arriving after
        // destruction; each value is redrawn on the UI thread.
        OTAModel.getInstance().progress.observe(this, integer -> runOnUiThread(() -> {
            Log.d("downLoadProgress", "" + integer);
            otaUpdate(integer);
        }));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_Start_ota) {
            Log.d("otaStart", "btn_Start_ota");

            ready = false;

            // After a success the button shows the got_it text, so a tap just closes the screen.
            if (otaType == 1) {

                finish();

            } else {

                // Dropping earlier callbacks first leaves only one pending timeout when the button
                // is tapped repeatedly.
                mHandler.removeCallbacksAndMessages(null);
                // With no answer within 60000 ms and the screen still alive, failure is shown with
                // code 99, which getErrorMessage maps to the timeout text.
                mHandler.postDelayed(() -> {
                    if (!isDestroy && !ready) {
                        Log.d("otaStart", "btn_Start_ota");
                        otaFailed(getErrorMessage(99));
                    }
                }, 60000);

                otaProgress = 0;
                enableBackOTAConfirm(true);

                // The first callback receives the final result, the second receives maps carrying
                // a progress key.
                DeviceWebActivity.getRootActivity().webDelegate.deviceOta(DeviceWebActivity.getRootActivity(), new XJJSCallbackInterface() {
                    @Override
                    public void onFinished(HashMap result) {

                        // A result without errorCode changes nothing and leaves ready false, so
                        // the timeout can still fire; 0 is success, and for example -6 shows the
                        // busy message.
                        if (result.get("errorCode") != null) {

                            if ((int) result.get("errorCode") == 0) {
                                //成功
                                otaSucceed();
                            } else {
                                //失败
                                otaFailed(getErrorMessage((int) result.get("errorCode")));
                            }

                            // Marks the attempt answered after either outcome, which disarms the
                            // pending timeout check.
                            ready = true;
                        }
                    }

                    @Override
                    public void onFinishedWithError(HashMap result, Exception e) {

                    }
                }, new XJJSCallbackInterface() {
                    @Override
                    public void onFinished(HashMap result) {

                        // The progress entry is cast to int, so it must be present as an Integer.
                        otaProgress = (int) result.get("progress");
                        otaUpdate(otaProgress);
                        Log.d("downLoadProgress", otaProgress + "");
                    }

                    @Override
                    public void onFinishedWithError(HashMap result, Exception e) {

                    }
                });
            }
        }
    }


    /**
     * Resets the ring to 0, shows the failed icon and reason and relabels the button; otaType is
     * not touched, so the next tap starts a new attempt.
     */
    private void otaFailed(String message) {
        mBinding.circleView.setProgressNum(0, 0);

        mBinding.ivIcon.setVisibility(View.VISIBLE);
        mBinding.ivIcon.setImageResource(R.drawable.icon_failed);
        mBinding.tvProgress.setVisibility(View.GONE);
        mBinding.tvProgress1.setVisibility(View.GONE);

        mBinding.tvTipTitle.setText(getString(R.string.failed_to_upgrade_firmware));
        mBinding.tvTipTitle.setTextColor(getResources().getColor(R.color.ota_failed_tip_color));
        mBinding.tvTip1.setText(getString(R.string.failed_upgrade_reason_format, message));
        mBinding.tvTip1.setVisibility(View.VISIBLE);
        mBinding.llUpdateDetail.setVisibility(View.GONE);
        mBinding.llCurrent.setVisibility(View.GONE);

        mBinding.btnStartOta.setVisibility(View.VISIBLE);
        mBinding.btnStartOta.setText(getString(R.string.re_upgrade));

        mBinding.tvProgress2.setText(h5OtaInfo.getVersion());
    }

    /**
     * Setting otaType to 1 turns the start button into a close action.
     */
    private void otaSucceed() {
        otaType = 1;
        mBinding.circleView.setProgressNum(100, 0);

        mBinding.ivIcon.setVisibility(View.GONE);
        mBinding.tvProgress.setVisibility(View.VISIBLE);
        mBinding.tvProgress1.setVisibility(View.VISIBLE);
        mBinding.tvTipTitle.setText(getString(R.string.successfully_upgraded));
        mBinding.llUpdateDetail.setVisibility(View.GONE);
        mBinding.llCurrent.setVisibility(View.VISIBLE);

        mBinding.btnStartOta.setVisibility(View.VISIBLE);
        mBinding.btnStartOta.setText(getString(R.string.got_it));
    }

    /**
     * Returns the screen to its idle state, with the icon shown instead of the percentage and the
     * ring drawn at otaProgress.
     */
    private void otaInit() {
        otaType = 0;
        mBinding.ivIcon.setVisibility(View.VISIBLE);
        mBinding.tvProgress.setVisibility(View.GONE);
        mBinding.tvProgress1.setVisibility(View.GONE);

        // Without an available version, both version labels fall back to the current version;
        // without upgrade info they stay empty.
        if (h5OtaInfo != null) {
            if (h5OtaInfo.getAvailableVersion() == null) {
                mBinding.tvProgress2.setText(h5OtaInfo.getVersion());
                mBinding.tvNewVersion.setText(h5OtaInfo.getVersion());
            } else {
                mBinding.tvProgress2.setText(h5OtaInfo.getAvailableVersion());
                mBinding.tvNewVersion.setText(h5OtaInfo.getAvailableVersion());
            }

            mBinding.tvCurrentVersion.setText(h5OtaInfo.getVersion());
        }

        mBinding.tvProgress.setText(String.format("%s", otaProgress));
        mBinding.tvProgress.setTextSize(0);
        mBinding.circleView.setTextView(mBinding.tvProgress);
        mBinding.circleView.setTextView(mBinding.tvProgress2);
        mBinding.circleView.setProgressNum(otaProgress, 0);
    }

    /**
     * Switches to the in-progress layout; for example 42 shows the number 42 at text size 60 with
     * the ring at 42.
     */
    private void otaUpdate(int progress) {
        mBinding.btnStartOta.setVisibility(View.GONE);
        mBinding.ivIcon.setVisibility(View.GONE);
        mBinding.tvProgress.setVisibility(View.VISIBLE);
        mBinding.tvProgress1.setVisibility(View.VISIBLE);
        mBinding.tvProgress.setText(String.format("%s", progress));
        mBinding.tvProgress.setTextSize(60);
        mBinding.circleView.setProgressNum(progress, 0);

        mBinding.tvTipTitle.setText(getString(R.string.upgrading));
        mBinding.tvTipTitle.setTextColor(getResources().getColor(R.color.black_alpha_6));
        mBinding.tvTip1.setVisibility(View.GONE);
        mBinding.llUpdateDetail.setVisibility(View.VISIBLE);
        mBinding.llCurrent.setVisibility(View.VISIBLE);

        if (h5OtaInfo != null) {
            mBinding.tvProgress2.setText(h5OtaInfo.getAvailableVersion());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While isUpdating holds, back opens the confirm dialog and returns true to consume the
        // event; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUpdating) {
                showBackOTADialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Several codes share a message: 6 and -5 give low battery, 8 and -6 busy, 9 and -3
     * verification failure, 99 is the local timeout and any unlisted code gets the generic device
     * error.
     */
    private String getErrorMessage(int errorCode) {

        String errorMessage;
        switch (errorCode) {
            case 6:
                errorMessage = getString(R.string.ota_device_is_low_on_battery);
                break;
            case 7:
                errorMessage = getString(R.string.ota_version_number_error);
                break;
            case 8:
                errorMessage = getString(R.string.ota_device_is_busy);
                break;
            case -3:
                errorMessage = getString(R.string.ota_file_verification_failed);
                break;
            case 9:
                errorMessage = getString(R.string.ota_file_verification_failed);
                break;
            case -5:
                errorMessage = getString(R.string.ota_device_is_low_on_battery);
                break;
            case -6:
                errorMessage = getString(R.string.ota_device_is_busy);
                break;
            case 99:
                errorMessage = getString(R.string.ota_timeout);
                break;
            default:
                errorMessage = getString(R.string.ota_device_error);
        }
        return errorMessage;
    }

    @Override
    protected void onDestroy() {
        // Sets the flag and drops the pending timeout so no failure is drawn after destruction.
        isDestroy = true;
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
}
