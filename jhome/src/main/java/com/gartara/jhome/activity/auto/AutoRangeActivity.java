/*
 * Edits a time range condition of an automation. The start and end rows are filled by a 24-hour
 * picker, the repeat days come back from CustomizeTimeActivity as an activity result, and save
 * builds a fresh condition from the rows and mDays. mDays is the one state that creation, the
 * result handler and save all share. It starts as all seven days and is replaced by the edited
 * condition's days or by the answered list. An edited condition overwrites its slot in
 * AddAutoActivity.conditionSaveList before being handed to AutoDataModel.
 */
package com.gartara.jhome.activity.auto;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.SceneEntity;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.data.develop.AutoDataModel;
import com.gartara.jhome.databinding.ActivityAutoRangeBinding;
import com.gartara.jhome.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Sets a time range condition of an automation: start and end ("HH:mm", an end before the start
 * on the next day) and the days it repeats on, for a new condition (no condition, position -1) or
 * the one at its position. The automation screen then opens again.
 */
public class AutoRangeActivity extends BaseActivity {
    private ActivityAutoRangeBinding mBinding;
    /**
     * Days run from 0 Monday to 6 Sunday. timeType compares the list's text, so order matters: [5,
     * 6] gives 3, but [6, 5] gives 5.
     */
    private ArrayList<Integer> mDays = CustomizeTimeActivity.everyDay();

    public static void startEdit(Activity activity, SceneEntity.ConditionListBean condition, int position, AutoListEntity.ContentBean auto) {
        Intent intent = new Intent(activity, AutoRangeActivity.class);
        intent.putExtra("condition", condition);
        intent.putExtra("position", position);
        intent.putExtra("auto", auto);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAutoRangeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        enableBackNav(true);
        setTitle(getString(R.string.time_range));
        SceneEntity.ConditionListBean condition = (SceneEntity.ConditionListBean) getIntent().getSerializableExtra("condition");
        if (condition != null) {
            SceneEntity.TimeRangeConditionBean range = condition.getTimeRangeCondition();
            mBinding.tvStartTime.setText(range.getStartTime());
            mBinding.tvEndTime.setText(range.getEndTime());
            if (range.getDayOfWeek() != null) {
                // The list is copied, so ticking days later doesn't alter the condition's own
                // list. A condition without days keeps all seven.
                mDays = new ArrayList<>(range.getDayOfWeek());
            }
        }
        mBinding.tvRepeat.setText(CustomizeTimeActivity.repeatText(this, mDays));
        mBinding.llStartTime.setOnClickListener(v -> pickTime(mBinding.tvStartTime));
        mBinding.llEndTime.setOnClickListener(v -> pickTime(mBinding.tvEndTime));
        mBinding.llRepeat.setOnClickListener(v -> CustomizeTimeActivity.start(this, mDays));
        rightClick(getString(R.string.save), v -> {
            String start = mBinding.tvStartTime.getText().toString();
            String end = mBinding.tvEndTime.getText().toString();
            // Both ends must be chosen; until then the rows read "Please choose".
            if (!start.contains(":") || !end.contains(":")) {
                ToastUtils.showShort(getString(R.string.label_please_choose));
                return;
            }
            SceneEntity.TimeRangeConditionBean range = new SceneEntity.TimeRangeConditionBean();
            range.setTimeType(CustomizeTimeActivity.timeType(mDays));
            range.setStartTime(start);
            range.setEndTime(end);
            range.setDayOfWeek(mDays);
            SceneEntity.ConditionListBean edited = new SceneEntity.ConditionListBean();
            // conditionType 2 goes with the time range set below. The time point trigger in
            // AutoTimeActivity uses 1.
            edited.setConditionType(2);
            edited.setTimeRangeCondition(range);
            int position = getIntent().getIntExtra("position", -1);
            // Position -1 (a new condition) leaves the save list alone, and only the model call
            // below receives it.
            if (position >= 0) {
                AddAutoActivity.conditionSaveList.set(position, edited);
            }
            AutoDataModel.getInstance().updateCondition(edited);
            AutoAttrActivity.backToAuto(this);
        });
    }

    /**
     * A 24-hour time picker, opening on the row's time (or 00:00), that writes "HH:mm" back.
     */
    private void pickTime(TextView view) {
        String time = view.getText().toString();
        boolean set = time.contains(":");
        // Once set, the row holds "HH:mm", so characters 0-1 are the hour and 3-4 the minute:
        // "07:45" opens at 7 and 45. Locale.ROOT keeps the digits ASCII so this parsing holds.
        new TimePickerDialog(this, (picker, hour, minute) -> view.setText(String.format(Locale.ROOT, "%02d:%02d", hour, minute)),
                set ? Integer.parseInt(time.substring(0, 2)) : 0, set ? Integer.parseInt(time.substring(3, 5)) : 0, true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The request code is not checked, so any OK result replaces mDays with its "days"
            // list. CustomizeTimeActivity builds that list in ascending order.
            mDays = data.getIntegerArrayListExtra("days");
            mBinding.tvRepeat.setText(CustomizeTimeActivity.repeatText(this, mDays));
        }
    }
}
