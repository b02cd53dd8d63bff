/*
 * Drives each fan product's control screen, from tile to controls, one product per test with its
 * own user and device. Every control step checks two things: the device's property takes the
 * expected string value, and the screen then shows the expected label. Speed is set by dragging
 * the bar, not by tapping.
 */
package cc.lormerel.tuogan.feature.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;

import org.junit.Test;

import stub.tuogan.DeviceStandIn;

/**
 * Each fan's control screen, opened from its tile: a tap on a control sends the command, the
 * device takes it, and the screen shows the device's new state.
 */
public class FanControlTest extends App {

    @Test
    public void theDcFan() throws Exception {
        cloud().addUser("13600000131", "secret31");
        DeviceStandIn fan = cloud().addDevice("13600000131", "6qq471", "fan-131", "卧室风扇");
        Activity screen = Control.open("13600000131", "secret31", "fan-131");
        Control.tap(screen, R.id.tv_device_on, fan, "PowerSwitch", "1");
        // The other controls are used only after the power button is selected and the screen
        // button is enabled, so the test waits for both.
        App.await("the fan on", () -> screen.findViewById(R.id.tv_device_on).isSelected()
                && screen.findViewById(R.id.tv_screen_on).isEnabled());
        // Turning the screen display off sends IndicatorLightState as "0".
        Control.tap(screen, R.id.tv_screen_on, fan, "IndicatorLightState", "0", "熄屏关闭");
        Control.tap(screen, R.id.tv_left_right_wind, fan, "SwingingSwitch", "1", "左右摆风");
        Control.tap(screen, R.id.tv_nature_wind, fan, "TypeofWind", "1", "睡眠风");
        // The bar's progress counts from zero while the speed gear counts from one: progress 4
        // gives SpeedGear 5 here, and progress 2 gives 3 on the cycle fan.
        Control.drag(screen, 4);
        Control.took(fan, "SpeedGear", "5");
        Control.shows(screen, R.id.tv_content_convection_set_count_time, "5档");
    }

    @Test
    public void theTowerFan() throws Exception {
        cloud().addUser("13600000132", "secret32");
        DeviceStandIn fan = cloud().addDevice("13600000132", "8l5szc", "tower-132", "塔扇");
        Activity screen = Control.open("13600000132", "secret32", "tower-132");
        // The tower fan starts switched off.
        Control.shows(screen, R.id.tv_fan_switch, "设备关");
        Control.tap(screen, R.id.iv_fan_switch, fan, "PowerSwitch", "1");
        Control.shows(screen, R.id.tv_fan_switch, "设备开");
        // Once switched on, the gear label reads one before any gear tap.
        Control.shows(screen, R.id.tv_fan_gear, "1档位");
        Control.tap(screen, R.id.iv_fan_gear, fan, "WindSpeed", "2");
        Control.shows(screen, R.id.tv_fan_gear, "2档位");
        Control.tap(screen, R.id.iv_fan_mode, fan, "Mode", "20");
        Control.shows(screen, R.id.tv_fan_mode, "自然风");
        Control.tap(screen, R.id.iv_shake_head, fan, "SwingingSwitch", "1");
        Control.shows(screen, R.id.tv_shake_head, "摇头开");
        // Besides its label, the shake-head icon is activated while swinging is on.
        assertTrue(screen.findViewById(R.id.iv_shake_head).isActivated());
        App.tap(screen, R.id.cv_set_timer);
        // On this fan, picker item 3 is sent as TimeShutdown 3 and shown as three hours.
        Control.pick(3);
        Control.took(fan, "TimeShutdown", "3");
        Control.shows(screen, R.id.tv_time_off, "3小时后关机");
    }

    @Test
    public void theCoolHeatCycleFan() throws Exception {
        cloud().addUser("13600000133", "secret33");
        DeviceStandIn fan = cloud().addDevice("13600000133", "3t2wpe", "cycle-133", "冷暖风扇");
        Activity screen = Control.open("13600000133", "secret33", "cycle-133");
        Control.tap(screen, R.id.tv_device_on, fan, "PowerSwitch", "1");
        // The work mode control is enabled only once the fan is on, so the test waits for it
        // before reading the mode.
        App.await("the fan on", () -> screen.findViewById(R.id.tv_work_mode).isEnabled());
        Control.shows(screen, R.id.tv_work_mode, "低热模式");
        Control.tap(screen, R.id.tv_work_mode, fan, "WorkMode", "2", "高热模式");
        Control.tap(screen, R.id.tv_nature_wind, fan, "TypeofWind", "1", "睡眠风");
        Control.tap(screen, R.id.tv_left_right_wind, fan, "SwingingSwitch", "1", "摆风开");
        Control.tap(screen, R.id.tv_screen_on, fan, "IndicatorLightState", "0", "屏显关");
        Control.drag(screen, 2);
        Control.took(fan, "SpeedGear", "3");
        Control.shows(screen, R.id.tv_content_convection_set_count_time, "3档");
    }
}
