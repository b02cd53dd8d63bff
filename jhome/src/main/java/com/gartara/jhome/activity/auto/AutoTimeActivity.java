/*
 * Edits a time point trigger of an automation with a 24-hour TimePicker and a repeat row whose
 * days come back from CustomizeTimeActivity. mDays, all seven days at first, is shared by
 * creation, the result handler and save. Save formats the picker as "HH:mm" and wraps it in a new
 * trigger. When a position is given, the trigger replaces the old one in
 * AddAutoActivity.triggerSaveList. It is then passed to AutoDataModel, and the screen returns
 * through AutoAttrActivity.backToAuto.
 */
package com.gartara.jhome.activity.auto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.SceneEntity;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.data.develop.AutoDataModel;
import com.gartara.jhome.databinding.ActivityAutoTimeBinding;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Sets a time point trigger of an automation: the time and the days it repeats on
 * (CustomizeTimeActivity), for a new trigger (no trigger, position -1) or the one at its
 * position. The automation screen then opens again.
 */
public class AutoTimeActivity extends BaseActivity {
    private ActivityAutoTimeBinding mBinding;
    private ArrayList<Integer> mDays = CustomizeTimeActivity.everyDay();

    /**
     * Unlike AutoRangeActivity.startEdit, the position comes last here.
     */
    public static void startEdit(Activity activity, SceneEntity.TriggerListBean trigger, AutoListEntity.ContentBean auto, int position) {
        Intent intent = new Intent(activity, AutoTimeActivity.class);
        intent.putExtra("trigger", trigger);
        intent.putExtra("auto", auto);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAutoTimeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        enableBackNav(true);
        setTitle(getString(R.string.time_point));
        mBinding.timePicker.setIs24HourView(true);
        SceneEntity.TriggerListBean trigger = (SceneEntity.TriggerListBean) getIntent().getSerializableExtra("trigger");
        if (trigger != null) {
            SceneEntity.TimePointConditionBean point = trigger.getTimePointCondition();
            // The stored time is read as "HH:mm": "18:30" puts the picker at hour 18, minute 30.
            mBinding.timePicker.setHour(Integer.parseInt(point.getPointTime().substring(0, 2)));
            mBinding.timePicker.setMinute(Integer.parseInt(point.getPointTime().substring(3, 5)));
            if (point.getDayOfWeek() != null) {
                // The list is copied, so days chosen later don't change the trigger that was
                // passed in. Without days, all seven stay.
                mDays = new ArrayList<>(point.getDayOfWeek());
            }
        }
        mBinding.tvRepeat.setText(CustomizeTimeActivity.repeatText(this, mDays));
        mBinding.llRepeat.setOnClickListener(v -> CustomizeTimeActivity.start(this, mDays));
        rightClick(getString(R.string.save), v -> {
            SceneEntity.TimePointConditionBean point = new SceneEntity.TimePointConditionBean();
            point.setTimeType(CustomizeTimeActivity.timeType(mDays));
            // No check is needed, unlike the range screen, because the picker always holds a time.
            // Zero padding keeps the "HH:mm" shape that onCreate parses back: 9 and 5 become
            // "09:05".
            point.setPointTime(String.format(Locale.ROOT, "%02d:%02d", mBinding.timePicker.getHour(), mBinding.timePicker.getMinute()));
            point.setDayOfWeek(mDays);
            SceneEntity.TriggerListBean edited = new SceneEntity.TriggerListBean();
            edited.setConditionType(1);
            edited.setTimePointCondition(point);
            int position = getIntent().getIntExtra("position", -1);
            // A new trigger (position -1) goes only to the model.
            if (position >= 0) {
                AddAutoActivity.triggerSaveList.set(position, edited);
            }
            AutoDataModel.getInstance().updateTrigger(edited);
            AutoAttrActivity.backToAuto(this);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any OK result is taken as the repeat days, whatever request it answers.
            mDays = data.getIntegerArrayListExtra("days");
            mBinding.tvRepeat.setText(CustomizeTimeActivity.repeatText(this, mDays));
        }
    }
}
