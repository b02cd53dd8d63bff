/*
 * Shows whether a newer firmware is available for the device whose uuid arrives in the launching
 * intent, starts the upgrade and follows it to the end. onCreate requests the upgrade info, and
 * its success callback calls initView, which shows the upgrade row when the device is not on the
 * latest version. Tapping the row sends the upgrade request, and on success showProgress opens a
 * non-cancelable dialog and starts a thread that queries the status once per second. Each step the
 * thread reads is turned into a percentage and message that are posted to the UI thread. The
 * status callback and the thread share the upgradeStatus field, and the loop flag ends the
 * polling.
 */
package cc.lormerel.tuogan.feature.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.net.sds.bean.UpgradeInfo;
import cc.lormerel.tuogan.net.sds.bean.UpgradeStatus;
import cc.lormerel.tuogan.utils.ImageLoader;
import cc.lormerel.tuogan.utils.ToastUtils;

/**
 * des:固件升级
 */
public class FirmwareUpdateActivity extends AbstractActivity {

    @BindView(R.id.iv_firmware_update)
    ImageView ivFirmwareUpdate;
    @BindView(R.id.tv_firmware_update)
    TextView tvFirmwareUpdate;
    @BindView(R.id.ll_firmware_update_click_upgrade)
    LinearLayout llFirmwareUpdateClickUpgrade;
    /**
     * 设备uuid
     */
    private String uuid;
    /**
     * Stays null until getUpgradeInfo succeeds; initView runs only from that success callback, so
     * it is set whenever initView reads it.
     */
    private UpgradeInfo upgradeInfo;
    /**
     * Written by each successful status reply and read by the polling thread, which acts on
     * whatever reply was stored by the time it checks.
     */
    UpgradeStatus upgradeStatus;
    /**
     * Assigned only in showProgress, so it stays null unless an upgrade request succeeded;
     * onDestroy checks for null because of this.
     */
    ProgressDialog mPDialog;
    /**
     * Polling flag read by the background thread; onDestroy or a failed status query clears it so
     * the loop stops and the thread finishes after at most one more sleep.
     */
    boolean loop = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_update;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same uuid, null if the extra is absent, is passed unchanged to the info, upgrade and
        // status requests.
        uuid = getIntent().getStringExtra("uuid");
        // Gives the polling thread a non-null object to read before the first status reply is
        // stored.
        upgradeStatus = new UpgradeStatus();
        getUpgradeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loop = false;
        if (mPDialog != null) {
            mPDialog.dismiss();
        }
    }

    private void initView() {
        // getLatest must be non-null here. A value of "1" shows the upgrade row and the current
        // version, and any other value hides the row.
        if (upgradeInfo.getLatest().equals("1")) {
            llFirmwareUpdateClickUpgrade.setVisibility(View.VISIBLE);
            ImageLoader.loadLocalImage(this, R.drawable.app_images_selfinfo_pc_update, ivFirmwareUpdate);
            tvFirmwareUpdate.setText("当前版本：" + upgradeInfo.getCurrentVersion());

        } else {
            llFirmwareUpdateClickUpgrade.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog and the polling start only after the server accepts this request, and a rejection
     * only shows its message.
     */
    @OnClick(R.id.ll_firmware_update_click_upgrade)
    public void onViewClicked() {
        //立即升级
        upgrade();
    }

    /**
     * 进度条
     */
    private void showProgress() {

        // A one-element array lets the anonymous thread and the UI lambda share a changeable
        // value, because captured locals must be effectively final.
        final int[] progress = {0};

        mPDialog = new ProgressDialog(this);
        mPDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mPDialog.setTitle("提示");
        mPDialog.setMessage("升级进度");
        // Back cannot close the dialog, so it is closed only by the completed loop, a failed
        // status query or onDestroy.
        mPDialog.setCancelable(false);
        mPDialog.setProgress(100);
        mPDialog.setIndeterminate(false);
        mPDialog.show();

        // Polls once per second until step "6" sets progress to 100, a status query fails or the
        // activity is destroyed.
        new Thread() {
            public void run() {
                long begin = System.currentTimeMillis();
                // Each pass sends one status query and then sleeps, so progress reaches the dialog
                // about once a second.
                while (progress[0] < 100 && loop) {
                    upgradeStatus();
                    String message = "等待升级";
                    // A null or empty step skips the UI update, but the thread still sleeps and
                    // polls again.
                    if (upgradeStatus != null) {
                        String step = upgradeStatus.getStep();
                        if (step != null) {
                            if (!step.isEmpty()) {
                                // For example, step "3" sets 50 and its message. An unlisted step
                                // such as "7" keeps the previous percentage and shows the waiting
                                // message.
                                switch (step) {
                                    case "0":
                                        message = "等待升级";
                                        progress[0] = 10;
                                        break;
                                    case "1":
                                        message = "固件开始下载";
                                        progress[0] = 20;
                                        break;
                                    case "2":
                                        message = "固件开始解压";
                                        progress[0] = 30;
                                        break;
                                    case "3":
                                        message = "固件开始验证";
                                        progress[0] = 50;
                                        break;
                                    case "4":
                                        message = "固件开始刷flash";
                                        progress[0] = 60;
                                        break;
                                    case "5":
                                        message = "固件系统重启";
                                        progress[0] = 70;
                                        break;
                                    case "6":
                                        message = "升级成功重启成功";
                                        progress[0] = 100;
                                        break;
                                }

                                // The message is copied to an effectively final local for the
                                // lambda, while progress[0] is read when the runnable runs on the
                                // main thread.
                                String finalMessage = message;
                                FirmwareUpdateActivity.this.runOnUiThread(() -> {
                                    mPDialog.setMessage(finalMessage);
                                    mPDialog.setProgress(progress[0]);
                                });

                            }

                        }
                    }

                    // An interrupt is only logged and polling goes on, because only the loop
                    // condition ends the thread.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                // Skipped when loop was cleared by onDestroy or a failed status query, which
                // already closed the dialog.
                if (loop) {
                    // Reached after step "6" set 100. finish then triggers onDestroy, which clears
                    // loop and dismisses the dialog again.
                    mPDialog.cancel();
                    FirmwareUpdateActivity.this.finish();
                }
            }
        }.start();

    }


    /**
     * On failure only a toast is shown, and initView never runs, so the upgrade row keeps its
     * layout state.
     */
    private void getUpgradeInfo() {
        IotKitDeviceManager.getInstance().upgradeInfo(uuid, new IotKitHttpCallback<UpgradeInfo>() {
            @Override
            public void onSuccess(UpgradeInfo data) {
                upgradeInfo = data;
                initView();
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }


    private void upgrade() {
        IotKitDeviceManager.getInstance().upgrade(uuid, new IotKitHttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showProgress();
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * Called only from the polling thread, which starts after mPDialog is assigned, so the cancel
     * in onError has a dialog to close.
     */
    final void upgradeStatus() {
        IotKitDeviceManager.getInstance().upgradeStatus(uuid, new IotKitHttpCallback<UpgradeStatus>() {
            @Override
            public void onSuccess(UpgradeStatus data) {
                // The next loop pass reads this reply through the shared field.
                upgradeStatus = data;
            }

            @Override
            public void onError(String code, String msg) {
                // The upgrade can no longer be followed: the polling ends and the dialog closes.
                ToastUtils.showShort(msg);
                loop = false;
                mPDialog.cancel();
            }
        });
    }

}
