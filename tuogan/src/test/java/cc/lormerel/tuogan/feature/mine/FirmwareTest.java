package cc.lormerel.tuogan.feature.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.main.MainActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The mine tab's firmware update: the user's devices show on one screen; a device offered a newer
 * firmware is upgraded step by step, and then, as a device on the latest firmware, is offered none.
 */
public class FirmwareTest extends App {

    /**
     * The update screen of the listed device, once the cloud has told it the device's firmware.
     */
    private static Activity update(Activity firmware, RecyclerView list, int position) throws Exception {
        Play.row(list, position).performClick();
        Activity update = App.follow(firmware);
        App.await("the firmware", () -> ReflectionHelpers.getField(update, "upgradeInfo") != null);
        return update;
    }

    @Test
    public void aDeviceIsUpgradedToTheNewerFirmwareOffered() throws Exception {
        cloud().addUser("13500000051", "secret51");
        cloud().addDevice("13500000051", "8KHgYy", "wall-51", "客厅取暖器");
        cloud().addDevice("13500000051", "6qq471", "fan-51", "书房风扇");
        cloud().addDevice("13500000051", "UWzK6H", "convection-51", "卧室取暖器");
        MainActivity main = App.start();
        App.login(main, "13500000051", "secret51");
        App.tap(main, R.id.ll_mine_firmware_update);
        Activity firmware = App.follow(main);
        RecyclerView list = firmware.findViewById(R.id.rv_firmware_list);
        App.await("the devices", () -> list.getAdapter() != null && Play.data(list).size() == 3);
        assertEquals("rows on the screen", 3, list.getChildCount());

        Activity update = update(firmware, list, 0);
        assertEquals("wall-51", update.getIntent().getStringExtra("uuid"));
        assertEquals("当前版本：1.0.0", ((TextView) update.findViewById(R.id.tv_firmware_update)).getText().toString());
        App.tap(update, R.id.ll_firmware_update_click_upgrade);
        App.await("the progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        Set<String> seen = new LinkedHashSet<>();
        App.await("the download", () -> {
            seen.add(message.getText().toString());
            return seen.contains("固件开始下载");
        });
        App.await("the upgrade", () -> update.isFinishing() && !dialog.isShowing());
        assertEquals("升级成功重启成功", message.getText().toString());
        assertEquals(100, dialog.getProgress());

        Activity again = update(firmware, list, 0);
        assertEquals(View.GONE, again.findViewById(R.id.ll_firmware_update_click_upgrade).getVisibility());
        Activity latest = update(firmware, list, 1);
        assertEquals("fan-51", latest.getIntent().getStringExtra("uuid"));
        assertEquals(View.GONE, latest.findViewById(R.id.ll_firmware_update_click_upgrade).getVisibility());

        // back on the list, it is loaded again and keeps one divider between rows
        cloud().addDevice("13500000051", "8KHgYy", "wall-52", "餐厅取暖器");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(firmware);
        App.await("the devices again", () -> Play.data(list).size() == 4);
        assertEquals(1, list.getItemDecorationCount());

        // a status query that fails (the device unbound meanwhile) ends the progress with its message
        Activity convection = update(firmware, list, 2);
        App.tap(convection, R.id.ll_firmware_update_click_upgrade);
        App.await("the progress", () -> ShadowDialog.getLatestDialog() != dialog);
        cloud().unbind("13500000051", "convection-51");
        App.await("the failure", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("device not found", App.toast());
    }
}
