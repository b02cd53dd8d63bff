/*
 * Drives each heater product's control screen, one test per product. A shared helper creates a
 * user and device, opens the screen from the device's tile, and turns the heater on. Each test
 * then taps the product's own controls, checking the property the device takes and the label
 * shown, and most end on the target dial.
 */
package cc.lormerel.tuogan.feature.device;

import android.app.Activity;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;

import org.junit.Test;

import stub.tuogan.DeviceStandIn;

/**
 * Each heater's control screen, opened from its tile: a tap on a control sends the command, the
 * device takes it, and the screen shows the device's new state.
 */
public class HeaterControlTest extends App {

    /**
     * The one-element array is filled with the created device so the caller gets it along with the
     * screen. Every user has password secret00, and each test passes its own phone number.
     */
    private static Activity open(String phone, String productKey, String deviceId, DeviceStandIn[] device) throws Exception {
        cloud().addUser(phone, "secret00");
        device[0] = cloud().addDevice(phone, productKey, deviceId, "取暖器");
        Activity screen = Control.open(phone, "secret00", deviceId);
        // Every heater starts off; the first tap here is expected to send PowerSwitch 1 and show
        // the on label.
        Control.shows(screen, R.id.rtv_device_switch_status, "关机");
        Control.tap(screen, R.id.rtv_device_switch_status, device[0], "PowerSwitch", "1", "开机");
        return screen;
    }

    @Test
    public void theOilHeater() throws Exception {
        DeviceStandIn[] oil = new DeviceStandIn[1];
        Activity screen = open("13600000121", "AujnJz", "oil-121", oil);
        // The gear control steps on each tap, from HeatLevel 1 to 2 on the same button.
        Control.tap(screen, R.id.rtv_convection_gears, oil[0], "HeatLevel", "1", "低档");
        Control.tap(screen, R.id.rtv_convection_gears, oil[0], "HeatLevel", "2", "中档");
        Control.tap(screen, R.id.rtv_device_screen_status, oil[0], "ScreenSwitch", "0", "屏显关");
        // The tests expect a target of 23 after an up-arrow tap and 21 after a down-arrow tap on
        // every dial.
        Control.arrow(screen, R.id.oil_heater_view, oil[0], true, 23);
        // Ending on power-off checks that the power button also toggles back.
        Control.tap(screen, R.id.rtv_device_switch_status, oil[0], "PowerSwitch", "0", "关机");
    }

    @Test
    public void theSkirtingLineHeater() throws Exception {
        DeviceStandIn[] heater = new DeviceStandIn[1];
        Activity screen = open("13600000122", "b0klvr", "skirting-122", heater);
        Control.tap(screen, R.id.rtv_convection_gears, heater[0], "HeatLevel", "1", "低档");
        // On this heater the sleep-mode control sends ScreenSwitch 0.
        Control.tap(screen, R.id.rtv_device_sleep_mode, heater[0], "ScreenSwitch", "0", "屏显关");
        Control.tap(screen, R.id.rtv_device_children_lock, heater[0], "ChildLockSwitch", "1", "童锁开");
        Control.arrow(screen, R.id.skirting_line_heater_view, heater[0], false, 21);
    }

    @Test
    public void theWallHangingHeater() throws Exception {
        DeviceStandIn[] heater = new DeviceStandIn[1];
        Activity screen = open("13600000123", "8KHgYy", "wall-123", heater);
        // The wall heater's gear starts at the fan setting, and three taps run through 1, 2 and
        // back to 0.
        Control.shows(screen, R.id.rtv_convection_gears, "风扇档");
        Control.tap(screen, R.id.rtv_convection_gears, heater[0], "HeatLevel", "1", "低热档");
        Control.tap(screen, R.id.rtv_convection_gears, heater[0], "HeatLevel", "2", "高热档");
        Control.tap(screen, R.id.rtv_convection_gears, heater[0], "HeatLevel", "0", "风扇档");
        Control.tap(screen, R.id.rtv_device_screen_status, heater[0], "ScreenSwitch", "0", "屏显关");
        Control.tap(screen, R.id.rtv_device_swing, heater[0], "SwingingSwitch", "1", "摆风开");
        Control.arrow(screen, R.id.wall_hanging_heater_view, heater[0], true, 23);
    }

    @Test
    public void theConvectionHeater() throws Exception {
        DeviceStandIn[] heater = new DeviceStandIn[1];
        Activity screen = open("13600000124", "UWzK6H", "convection-124", heater);
        Control.tap(screen, R.id.rtv_convection_gears, heater[0], "HeatLevel", "1", "低档");
        Control.tap(screen, R.id.rtv_device_screen_status, heater[0], "ScreenSwitch", "0", "屏显关");
        Control.tap(screen, R.id.rtv_device_children_lock, heater[0], "ChildLockSwitch", "1", "童锁开");
        // The convection, central and carbon crystal heaters share the same dial view id.
        Control.arrow(screen, R.id.heater_view, heater[0], true, 23);
    }

    @Test
    public void theCentralHeating() throws Exception {
        DeviceStandIn[] heater = new DeviceStandIn[1];
        Activity screen = open("13600000125", "4bHEm8", "central-125", heater);
        // The central heating starts in comfort mode, and one tap sends WorkMode 2 for energy
        // saving.
        Control.shows(screen, R.id.rtv_device_work_mode, "舒适模式");
        Control.tap(screen, R.id.rtv_device_work_mode, heater[0], "WorkMode", "2", "节能模式");
        Control.tap(screen, R.id.rtv_device_children_lock, heater[0], "ChildLockSwitch", "1", "童锁开");
        Control.arrow(screen, R.id.heater_view, heater[0], false, 21);
    }

    @Test
    public void theCarbonCrystalConvectionHeater() throws Exception {
        DeviceStandIn[] heater = new DeviceStandIn[1];
        Activity screen = open("13600000126", "cOAdDK", "carbon-126", heater);
        Control.tap(screen, R.id.rtv_convection_gears, heater[0], "HeatLevel", "1", "低档");
        Control.tap(screen, R.id.rtv_device_screen_status, heater[0], "ScreenSwitch", "0", "屏显关");
        Control.tap(screen, R.id.rtv_device_humidifier, heater[0], "HumidifierSwitch", "1", "加湿开");
        Control.arrow(screen, R.id.heater_view, heater[0], true, 23);
    }
}
