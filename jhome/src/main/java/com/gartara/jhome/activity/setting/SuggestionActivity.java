/*
 * Collects user feedback, sends it through UserViewModel and can attach a log file. actionStart
 * packs an entry flag, a code and params into the intent; initData reads them back together with
 * the current thread's LogBean, which supplies the rid and tid values and the log location. On
 * submit, addFeedback sends a FeedbackBean, then either reports the result directly or, if the log
 * checkbox is ticked, uploads the log first; both paths end in checkResult.
 */
package com.gartara.jhome.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cc.lormerel.lib.http.model.FeedbackBean;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.http.utils.log.LogBean;
import cc.lormerel.lib.http.utils.log.LogbackUtil;
import cc.lormerel.lib.http.utils.log.RollingFileAppenderHolder;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.develop.ProductActivity;
import com.gartara.jhome.data.develop.UserViewModel;
import com.gartara.jhome.databinding.ActivitySuggestionBinding;
import com.gartara.jhome.utils.DateUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.ViewUtil;
import com.gartara.jhome.utils.app.ZipManager;
import com.gartara.jhome.utils.file.FileManager;
import com.sellevo.common.action.SingleClick;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySuggestionBinding mBinding;
    private static final String IS_HOME = "is_home";
    /**
     * True for the home entry, where the whole log directory is zipped and the feedback type is
     * universal; false means a single log file and type newConfig.
     */
    boolean isHome = true;
    /**
     * rid and tid stay empty strings when no LogBean is set for this thread, and are sent as they
     * are.
     */
    private String rid = "";
    private String tid = "";
    private String code = "0";
    private String params = "";
    /**
     * filePath is the live log location that is deleted after an upload; logPath is what gets
     * uploaded (the zip for home entries, the same file otherwise) and stays null if zipping fails
     * or no LogBean exists.
     */
    String filePath;
    File logFile;
    String logPath;
    /**
     * Chosen time in seconds; null until the user picks one.
     */
    private Long userTime;
    public static final String CODE = "code";
    public static final String PARAMS = "params";
    UserViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySuggestionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        setTitle(getString(R.string.feedback_question));
        enableBackNav(true);
        initView();
        initData();
    }

    public static void actionStart(Context context, boolean isHome, String code, String params) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra(IS_HOME, isHome);
        intent.putExtra(CODE, code);
        intent.putExtra(PARAMS, params);
        context.startActivity(intent);
    }

    private void initView() {
        mBinding.rlTime.setOnClickListener(this);
        mBinding.btnSubmit.setOnClickListener(this);
    }

    private void initData() {
        // Expects the intent to carry extras, as actionStart always supplies; the defaults below
        // only cover absent keys, not a missing bundle.
        Bundle bundle = getIntent().getExtras();
        isHome = bundle.getBoolean(IS_HOME, true);
        code = bundle.getString(CODE, "0");
        params = bundle.getString(PARAMS, "");
        LogBean bean = LogBean.logBeanThreadLocal.get();
        if (bean != null) {
            rid = bean.getRid();
            tid = bean.getTid();
            if (isHome) {
                filePath = bean.getDirPath();
                logFile = new File(filePath);
                // The archive path is log.zip under the app's external files directory; logPath is
                // set only when ZipManager returns true, so a failed or throwing zip leaves
                // nothing to upload.
                String zipFileStr = String.format("%s/log.zip", getExternalFilesDir(null));
                try {
                    if (ZipManager.zipFile(logFile.getPath(), zipFileStr)) {
                        logPath = zipFileStr;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                filePath = bean.getFilePath();
                logPath = filePath;
            }
        }
    }

    CardDatePickerDialog cardDatePickerDialog;

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_time) {//选择时间
            // Display types: year, month, day, hour, minute
            List<Integer> list = new ArrayList<>();
            list.add(0);
            list.add(1);
            list.add(2);
            list.add(3);
            list.add(4);

            new CardDatePickerDialog.Builder(this)
                    .setTitle(getString(R.string.date_time))
                    .showBackNow(false)
                    .setDisplayType(list)
                    .setDefaultTime(0)
                    .setMaxTime(0)
                    .setMinTime(0)
                    .setWrapSelectorWheel(false)
                    .setThemeColor(getResources().getColor(R.color.colorPrimary))
                    .showDateLabel(true)
                    .setLabelText(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.min), "")
                    .showFocusDateInfo(false)
                    .setOnCancel(getString(R.string.cancel), () -> null)
                    .setOnChoose(getString(R.string.ok), (Long time) -> {
                        // The picker reports milliseconds; integer division keeps whole seconds,
                        // e.g. 1500 ms becomes 1, the same unit as addFeedback's default. The
                        // callback type expects a return value, hence null.
                        userTime = time / 1000;
                        mBinding.tvTime.setText(DateUtil.getCurrentTime(time / 1000));
                        return null;
                    }).build().show();
        } else if (id == R.id.btn_submit) {//提交
            // Submission goes on only when ViewUtil.isClickable(1000) returns true and the
            // feedback text is not empty; empty text only shows a toast.
            if (ViewUtil.isClickable(1000)) {
                if (!TextUtils.isEmpty(mBinding.fjEdit.getText())) {
                    addFeedback();
                } else {
                    ToastUtils.showShort(getString(R.string.feedback_no_empty));
                }
            }
        }
    }

    private void uploadLog(boolean isFeedBack) {
        // Without an existing file at logPath the upload is skipped and the feedback result is
        // reported straight away.
        if (FileManager.fileExist(logPath)) {
            mViewModel.uploadLogFile(logPath).observe(this, isSuccess -> {
                runOnUiThread(() -> {
                    if (FileManager.fileExist(filePath)) {
                        // The appender is stopped and the logger removed before deleting, so the
                        // file is not being written while it is removed; file logging restarts
                        // only if the delete succeeded.
                        RollingFileAppenderHolder.stopFile(); // 停止刷新到文件
                        LogbackUtil.removeLogger();
                        if (FileManager.Delete(filePath)) {
                            RollingFileAppenderHolder.reStartFile(); // 重启文件
                        }
                    }
                    checkResult(isFeedBack);
                });
            });
        } else {
            checkResult(isFeedBack);
        }
    }

    private void addFeedback() {
        // Keeps a picked time, else uses now, e.g. 1700000000123 ms becomes 1700000000 seconds.
        userTime = userTime != null ? userTime : System.currentTimeMillis() / 1000;
        String deviceId = mBinding.etAccount.getEditableText().toString();
        String feedbackText = mBinding.fjEdit.getText();
        String type = isHome ? "universal" : "newConfig";
        String userId = SharedPrefUtils.getUserUuid();

        FeedbackBean bean = new FeedbackBean(code, deviceId, feedbackText, rid, tid,
                type, userId, true, userTime, params);
        mViewModel.addFeedback(bean).observe(this, isFeedBack -> {
            runOnUiThread(() -> {
                // Unticked, the result is reported at once; ticked, the log upload runs first and
                // reports afterwards, whatever the feedback result was.
                if (!mBinding.checkbox.isChecked()) {
                    checkResult(isFeedBack);
                } else {
                    uploadLog(isFeedBack);
                }
            });
        });
    }

    /**
     * Success shows a toast and closes the screen, and non-home entries first bring
     * ProductActivity forward with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
     * existing instance in the task. Failure keeps the screen open so the user can submit again.
     */
    private void checkResult(boolean isFeedBack) {
        if (isFeedBack) {
            ToastUtils.showShort(getString(R.string.submitted_successfully));
            if (!isHome) {
                Intent intent = new Intent(this, ProductActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        } else {
            ToastUtils.showLong(getString(R.string.feedback_retry));
        }
    }
}
