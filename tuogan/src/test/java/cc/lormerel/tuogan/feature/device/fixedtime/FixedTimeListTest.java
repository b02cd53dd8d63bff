/*
 * Checks a heater's timers' screen against two timers seeded in the cloud, and holds the helpers
 * the timer tests share for reaching that screen and reading its rows. The cron strings map to row
 * texts: days 1,3 show as (周一,周三) and * shows as (每天). The test switches the first timer off and
 * on through the row's icon, firing the cloud's timers at its time after each change. It then
 * deletes the second timer by long-click and confirmation.
 */
package cc.lormerel.tuogan.feature.device.fixedtime;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.adapter.DeviceListAdapter;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.feature.mine.Play;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stub.tuogan.DeviceStandIn;

public class FixedTimeListTest extends App {
    /**
     * 2024-01-01 was a Monday.
     */
    static final LocalDateTime MONDAY = LocalDateTime.of(2024, 1, 1, 0, 0);

    @Test
    public void aHeatersTimersAreListedSwitchedOffAndOnAndDeleted() throws Exception {
        cloud().addUser("13600000021", "secret21");
        DeviceStandIn oil = cloud().addDevice("13600000021", "AujnJz", "oil-21", "客厅油汀");
        cloud().addTimer("13600000021", "oil-21", "0 30 07 ? * 1,3",
                "{\"PowerSwitch\":{\"value\":\"1\"},\"TargetTemperature\":{\"value\":\"24\"}}");
        cloud().addTimer("13600000021", "oil-21", "0 00 23 ? * *", "{\"PowerSwitch\":{\"value\":\"0\"}}");
        MainActivity main = App.start();
        App.login(main, "13600000021", "secret21");
        Activity list = timers(main, "oil-21");
        RecyclerView rows = list.findViewById(R.id.rv_fixed_time_list);
        App.await("both timers", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("(周一,周三)07:30", text(rows, 0, R.id.tv_fixed_time_list_item_loop));
        assertEquals("开|24℃", text(rows, 0, R.id.tv_fixed_time_list_item_status));
        assertEquals("(每天)23:00", text(rows, 1, R.id.tv_fixed_time_list_item_loop));
        assertEquals("关", text(rows, 1, R.id.tv_fixed_time_list_item_status));

        // switched off, its time comes and goes without the heater
        row(rows, 0).findViewById(R.id.iv_fixed_time_list_item).performClick();
        App.await("the timer off", () -> "禁用预约".equals(App.toast()));
        assertEquals(0, cloud().timers("oil-21").get(0).status);
        // runTimers answers how many timers fired: none, since the 07:30 timer is off and the
        // 23:00 timer does not match this time.
        assertEquals(0, cloud().runTimers(MONDAY.withHour(7).withMinute(30)));

        // switched on again, it turns the heater on at 24 degrees
        row(rows, 0).findViewById(R.id.iv_fixed_time_list_item).performClick();
        App.await("the timer on", () -> cloud().timers("oil-21").get(0).status == 1);
        assertEquals(1, cloud().runTimers(MONDAY.withHour(7).withMinute(30)));
        App.await("the heater on", () -> "1".equals(oil.get("PowerSwitch")) && "24".equals(oil.get("TargetTemperature")));

        row(rows, 1).performLongClick();
        Play.confirm();
        // Both the cloud's copy and the list must drop to one timer.
        App.await("the deletion", () -> cloud().timers("oil-21").size() == 1 && rows.getAdapter().getItemCount() == 1);
    }

    /**
     * From the device tab: the device's control screen, its timer button, the timers' screen.
     */
    static Activity timers(MainActivity main, String deviceId) throws Exception {
        RecyclerView tiles = main.findViewById(R.id.rv_device_tab_device_list);
        DeviceListAdapter adapter = (DeviceListAdapter) tiles.getAdapter();
        // position gives -1 until the device arrives, so the wait holds until it is listed; the
        // index is then taken again from the data as it stands.
        App.await("the device", () -> position(adapter.getData(), deviceId) >= 0);
        row(tiles, position(adapter.getData(), deviceId)).performClick();
        Activity control = App.follow(main);
        App.tap(control, R.id.btn_set_timing_time);
        return App.follow(control);
    }

    private static int position(List<Device> devices, String deviceId) {
        for (int i = 0; i < devices.size(); i++) {
            if (deviceId.equals(devices.get(i).getDeviceId())) {
                return i;
            }
        }
        // -1 means the id is absent, including when the list is empty.
        return -1;
    }

    static View row(RecyclerView rows, int position) {
        // Runs pending main-looper work first so the latest adapter data is laid out; a position
        // that is not laid out has no view holder, and the dereference then throws.
        ShadowLooper.idleMainLooper();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /**
     * The screen comes to the front again, as when the one it opened closes.
     */
    static void back(Activity activity) {
        // Pausing and then resuming runs the screen's resume work again, as returning from the
        // timer editor would; callers then wait for the rows to show the saved change.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
