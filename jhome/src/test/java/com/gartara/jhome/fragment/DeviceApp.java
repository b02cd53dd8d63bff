package com.gartara.jhome.fragment;


import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.lormerel.lib.http.model.Device;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.mqtt.XJMqttManager;

import com.gartara.jhome.App;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.adpter.DeviceListAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.shadows.ShadowLooper;

import stub.jhome.JhomeDevice;

/**
 * Base of the device jobs' tests: a user of the cloud stand-in with heaters (stand-ins on its
 * TLS broker, which the EMQ_HOST preference points the app at), logged in from the start through
 * the login screen. The app's MQTT session ends with each test.
 */
public abstract class DeviceApp extends App {

    /**
     * A new user "name[]JHOME" with a heater of the id.
     */
    public static JhomeDevice heater(String name, String deviceId) throws Exception {
        // An existing user is reused, so one name can get several heaters.
        if (cloud().user(name + "[]JHOME") == null) {
            cloud().addUser(name + "[]JHOME");
        }
        return cloud().devices().add(name + "[]JHOME", deviceId);
    }

    /**
     * Me tab, login screen, and back on a new main screen, which lists the devices.
     */
    public static MainActivity logIn(String name) throws Exception {
        SharedPrefUtils.putString("EMQ_HOST", cloud().devices().brokerUrl());
        MainActivity loggedIn = login(name);
        // The test needs both the broker connection and at least one listed device.
        waitFor("device list", () -> XJMqttManager.getInstance().isConnected() && !devices(loggedIn).getData().isEmpty());
        return loggedIn;
    }

    public static DeviceListAdapter devices(Activity activity) {
        return (DeviceListAdapter) ((RecyclerView) activity.findViewById(R.id.device_recycler)).getAdapter();
    }

    /**
     * The device's tile as the list shows it now, or null.
     */
    public static View tile(Activity activity, String deviceId) {
        RecyclerView recycler = activity.findViewById(R.id.device_recycler);
        List<Device> list = devices(activity).getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDeviceId().equals(deviceId)) {
                // The holder is null while the row is not laid out, for example when scrolled off.
                RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    public static String status(Activity activity, String deviceId) {
        View tile = tile(activity, deviceId);
        return tile == null ? null : ((TextView) tile.findViewById(R.id.text2)).getText().toString();
    }

    /**
     * Like App.await, the main looper's clock moving on (animations, delays) as it waits.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 50 ms make 20 s of looper time and at least 8 s of real time before
        // failing.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            // The wall-clock sleep gives background threads, such as network and MQTT, time to
            // answer.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Taps the view showing the text in the latest dialog.
     */
    public static void tapInDialog(String text) {
        tap(inDialog(text));
    }

    @After
    public void endTheMqttSession() {
        // Ending the session each test makes the next test's login connect again.
        XJMqttManager.getInstance().stopDataService();
    }
}
