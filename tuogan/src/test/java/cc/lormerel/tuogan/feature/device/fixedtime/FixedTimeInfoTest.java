/*
 * Adds a timer to a heater from its timers' screen, then checks the cron the cloud stores and the
 * row the list shows. It fires the timer through the cloud and watches the heater's properties
 * change, then edits the same timer and checks everything again. The list screen stays open
 * underneath; FixedTimeListTest.back brings it to the front after each save so its rows pick up
 * the change.
 */
package cc.lormerel.tuogan.feature.device.fixedtime;

import static cc.lormerel.tuogan.feature.device.fixedtime.FixedTimeListTest.MONDAY;
import static cc.lormerel.tuogan.feature.device.fixedtime.FixedTimeListTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TimePicker;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.widget.SceneActionItemView;

import org.junit.Test;

import stub.tuogan.DeviceStandIn;

public class FixedTimeInfoTest extends App {

    @Test
    public void aTimerIsAddedShownAndEditedAndRunsOnTheHeater() throws Exception {
        cloud().addUser("13600000022", "secret22");
        DeviceStandIn oil = cloud().addDevice("13600000022", "AujnJz", "oil-22", "卧室油汀");
        MainActivity main = App.start();
        App.login(main, "13600000022", "secret22");
        Activity list = FixedTimeListTest.timers(main, "oil-22");
        RecyclerView rows = list.findViewById(R.id.rv_fixed_time_list);

        App.tap(list, R.id.btn_fixed_time_list_add);
        Activity info = App.follow(list);
        TimePicker time = info.findViewById(R.id.tp_fixed_time_info);
        time.setCurrentHour(6);
        time.setCurrentMinute(45);
        ViewGroup week = info.findViewById(R.id.gl_fixed_time_info_week);
        // The week grid's children start at Monday: children 0 and 4 give Monday and Friday,
        // stored as days 1 and 5 in the cron and shown as (周一,周五).
        week.getChildAt(0).performClick();
        week.getChildAt(4).performClick();
        App.tap(info, R.id.btn_fixed_time_info_save);
        App.await("the timer saved", info::isFinishing);
        assertEquals("0 45 06 ? * 1,5", cloud().timers("oil-22").get(0).cron);
        FixedTimeListTest.back(list);
        App.await("the timer listed", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("(周一,周五)06:45", text(rows, 0, R.id.tv_fixed_time_list_item_loop));
        assertEquals("开|22℃", text(rows, 0, R.id.tv_fixed_time_list_item_status));
        // Firing at Monday 06:45 matches the stored cron, so the heater should turn on at 22
        // degrees.
        cloud().runTimers(MONDAY.withHour(6).withMinute(45));
        App.await("the heater on", () -> "1".equals(oil.get("PowerSwitch")) && "22".equals(oil.get("TargetTemperature")));

        // edited: every day at 22:10, power off
        FixedTimeListTest.row(rows, 0).performClick();
        Activity edit = App.follow(list);
        ((TimePicker) edit.findViewById(R.id.tp_fixed_time_info)).setCurrentHour(22);
        ((TimePicker) edit.findViewById(R.id.tp_fixed_time_info)).setCurrentMinute(10);
        ViewGroup days = edit.findViewById(R.id.gl_fixed_time_info_week);
        // Monday and Friday are already chosen, so clicking the other five children selects all
        // seven days, which the list shows as (每天).
        for (int i : new int[]{1, 2, 3, 5, 6}) {
            days.getChildAt(i).performClick();
        }
        ((SceneActionItemView) edit.findViewById(R.id.sai_fixed_time_info_switch)).getSwitch().performClick();
        App.tap(edit, R.id.btn_fixed_time_info_save);
        App.await("the timer edited", edit::isFinishing);
        FixedTimeListTest.back(list);
        App.await("the edit listed", () -> "(每天)22:10".equals(text(rows, 0, R.id.tv_fixed_time_list_item_loop)));
        assertEquals("关", text(rows, 0, R.id.tv_fixed_time_list_item_status));
        // Three days after the Monday is a Thursday; with every day chosen, 22:10 on that day
        // fires the edited timer.
        cloud().runTimers(MONDAY.plusDays(3).withHour(22).withMinute(10));
        App.await("the heater off", () -> "0".equals(oil.get("PowerSwitch")));
    }
}
