/*
 * Covers the countdown shutdown on two kinds of control screen. A heater's bar is dragged to a
 * position whose progress is sent as hours, while a fan's timer button opens a picker whose item
 * is sent as minutes.
 */
package cc.lormerel.tuogan.feature.device;

import android.app.Activity;

import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;

import org.junit.Test;

import stub.tuogan.DeviceStandIn;

/**
 * The countdown shutdown on the control screens: a heater's bar is dragged to the hours, a fan's
 * timer button opens a picker of half hours.
 */
public class TimingSeekBarTest extends App {

    @Test
    public void draggingAHeatersBarSetsItsShutdownTimer() throws Exception {
        cloud().addUser("13600000141", "secret41");
        DeviceStandIn heater = cloud().addDevice("13600000141", "UWzK6H", "convection-141", "对流");
        Activity screen = Control.open("13600000141", "secret41", "convection-141");
        // Before any drag, the countdown label reads 0.
        Control.shows(screen, R.id.tv_content_convection_set_count_time, "0");
        // Here the progress is sent as it is: progress 3 becomes TimingShutdown 3, not one more as
        // with the fans' speed bar.
        Control.drag(screen, 3);
        Control.took(heater, "TimingShutdown", "3");
        Control.shows(screen, R.id.tv_content_convection_set_count_time, "3小时");
    }

    @Test
    public void aFansTimerPickerSetsItsShutdownTimer() throws Exception {
        cloud().addUser("13600000142", "secret42");
        DeviceStandIn fan = cloud().addDevice("13600000142", "6qq471", "fan-142", "风扇");
        Activity screen = Control.open("13600000142", "secret42", "fan-142");
        // The fan is switched on before its timer is set.
        Control.tap(screen, R.id.tv_device_on, fan, "PowerSwitch", "1");
        App.tap(screen, R.id.btn_set_timing_time);
        Control.pick(3); // 1.5 h
        // Item 3 counts half hours, so 3 × 30 = 90 minutes is sent, which the screen shows as one
        // hour thirty minutes.
        Control.took(fan, "TimingShutdown", "90");
        Control.shows(screen, R.id.tv_time_off, "1小时30分钟后关机");
    }
}
