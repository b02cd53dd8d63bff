/*
 * Drives the automation screens end to end under Robolectric and checks the rows shown and the
 * list saved. Each step taps a view and follows the screen it opens. The trigger, condition and
 * action screens each lead back to the add screen, whose lists are checked by row text. After each
 * save the main screen is started anew, so the list shown is the one the app fetched again.
 */
package com.gartara.jhome.activity.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.scene.SceneApp;
import com.gartara.jhome.fragment.AutoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * An automation of a heater is made with a time point and a device trigger, a time range
 * and a device condition and an action, switched off, changed and deleted; the list is read from
 * the start each time.
 */
public class AutoTest extends SceneApp {

    @Test
    public void anAutomationIsMadeSwitchedChangedAndDeleted() throws Exception {
        // The user's only device is this heater, and every device choice below picks it.
        heater("otto", "otto-1");
        MainActivity main = smartTab(logIn("otto"));
        tap(main.findViewById(R.id.btn_add_auto));
        Activity add = follow(main);
        tap(add.findViewById(R.id.iv_action));
        // With no trigger yet, the action button refuses and shows the add_trigger_desc toast.
        assertEquals(add.getString(R.string.add_trigger_desc), toast());

        // 07:30 on working days
        tap(add.findViewById(R.id.iv_any));
        Activity kinds = follow(add);
        tap(kinds.findViewById(R.id.ll_time_point));
        Activity time = follow(kinds);
        ((TimePicker) time.findViewById(R.id.time_picker)).setHour(7);
        ((TimePicker) time.findViewById(R.id.time_picker)).setMinute(30);
        tap(time.findViewById(R.id.ll_repeat));
        Activity days = follow(time);
        ((CheckBox) days.findViewById(R.id.cb_saturday)).setChecked(false);
        ((CheckBox) days.findViewById(R.id.cb_sunday)).setChecked(false);
        tap(days.findViewById(R.id.right_text));
        // The day screen's choice has to reach the time screen before its repeat row is read.
        answer(time, days);
        assertEquals("工作日", text(time.findViewById(android.R.id.content), R.id.tv_repeat));
        tap(time.findViewById(R.id.right_text));
        add = follow(time);
        // the heater turned on
        tap(add.findViewById(R.id.iv_any));
        kinds = follow(add);
        tap(kinds.findViewById(R.id.ll_device));
        // Option 0 is the one the trigger row shows as 开启. Indexes 3 and 4 further down come from
        // the same option list, so reordering the heater's options moves these assertions.
        add = chooseOption(follow(kinds), 0, 0);
        RecyclerView triggers = add.findViewById(R.id.rv_any_list);
        assertEquals("07:30 工作日", text(row(triggers, 0), R.id.tvDeviceAction));
        assertEquals("开启", text(row(triggers, 1), R.id.tvDeviceAction));

        // from 22:00 to 06:00 the next day, every day
        tap(add.findViewById(R.id.iv_all));
        kinds = follow(add);
        tap(kinds.findViewById(R.id.ll_time_range));
        Activity range = follow(kinds);
        pickTime(range.findViewById(R.id.ll_start_time), 22, 0);
        // An end earlier than the start makes the range run past midnight, shown with (次日). No
        // days were picked, so the range repeats 每天.
        pickTime(range.findViewById(R.id.ll_end_time), 6, 0);
        tap(range.findViewById(R.id.right_text));
        add = follow(range);
        // the heater at 22 ℃
        tap(add.findViewById(R.id.iv_all));
        kinds = follow(add);
        tap(kinds.findViewById(R.id.ll_device));
        add = chooseOption(follow(kinds), 0, 3);
        RecyclerView conditions = add.findViewById(R.id.rv_all_list);
        assertEquals("22:00-06:00(次日) 每天", text(row(conditions, 0), R.id.tvDeviceAction));
        assertEquals("温度22℃", text(row(conditions, 1), R.id.tvDeviceAction));

        // then 26 ℃
        tap(add.findViewById(R.id.iv_action));
        add = chooseOption(follow(add), 0, 4);
        tap(add.findViewById(R.id.right_text));
        // Saving asks for confirmation first.
        tapInDialog(add.getString(R.string.ok));
        // The screen finishes only once the save has gone through.
        waitFor("the automation saved", add::isFinishing);

        main = smartTab(start());
        View auto = row(main.findViewById(R.id.rv_auto_list), 0);
        // No name was typed, so the list shows the heater's name joined to the action, 取暖器_温度26℃.
        assertEquals("取暖器_温度26℃", text(auto, R.id.tvSceneName));
        Switch on = auto.findViewById(R.id.swOpen);
        assertTrue(on.isChecked());
        // Unchecking the switch in the row is what sends the change.
        on.setChecked(false);
        // the list comes again from the cloud once it took the switch
        waitFor("the automation off", () -> AutoFragment.autoList.get(0).getAutoSwitch() == 0);

        // 08:30 instead
        tap(row(main.findViewById(R.id.rv_auto_list), 0));
        Activity edit = follow(main);
        // Tapping the first trigger row's content reopens its time screen with the saved values.
        tap(row(edit.findViewById(R.id.rv_any_list), 0).findViewById(R.id.content));
        time = follow(edit);
        assertEquals("工作日", text(time.findViewById(android.R.id.content), R.id.tv_repeat));
        ((TimePicker) time.findViewById(R.id.time_picker)).setHour(8);
        tap(time.findViewById(R.id.right_text));
        Activity edited = follow(time);
        tap(edited.findViewById(R.id.right_text));
        waitFor("the change saved", edited::isFinishing);

        main = smartTab(start());
        tap(row(main.findViewById(R.id.rv_auto_list), 0));
        Activity delete = follow(main);
        // The reopened automation shows the changed time with its repeat kept.
        assertEquals("08:30 工作日", text(row(delete.findViewById(R.id.rv_any_list), 0), R.id.tvDeviceAction));
        tap(delete.findViewById(R.id.btn_del_auto));
        tapInDialog(delete.getString(R.string.delete));
        waitFor("the automation deleted", delete::isFinishing);
        MainActivity last = smartTab(start());
        // The add button's container shows once the list is empty; waitFor polls because the list
        // loads asynchronously.
        waitFor("no automation", () -> ((View) last.findViewById(R.id.btn_add_auto).getParent()).getVisibility() == View.VISIBLE);
    }

    /**
     * Taps the row and sets the time in the time picker it opens.
     */
    private static void pickTime(View row, int hour, int minute) {
        tap(row);
        // The tapped row opened a TimePickerDialog, which is the latest dialog Robolectric
        // tracked.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        // The positive button hands the time to the screen's listener, whereas updateTime alone
        // changes only the dialog.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
