/*
 * Runs Wi-Fi set-up end to end against device objects registered in the test cloud's device store.
 * The first test finds a purifier over Bluetooth, gives it the password and waits for it to show
 * online in the main list. The second test loops over three products picked by category and name,
 * opening and closing one Wi-Fi device per pass. Each pass goes from the add screen to the ready
 * screen, then the bind screen, then the main list. The owner the cloud records is checked at the
 * end.
 */
package com.gartara.jhome.activity.develop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.ble.Nearby;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stub.jhome.BleDeviceStandIn;
import stub.jhome.DeviceCloud;
import stub.jhome.Provisioning;
import stub.jhome.WifiDeviceStandIn;

/**
 * Wi-Fi devices added with the network's name and password, handed to the device over
 * Bluetooth (combo: the device joins with the bind token, which the cloud confirms over MQTT,
 * wifi_token_verify) or over UDP (FyLink, the device's access point, standard; then
 * appapi/iot/bind); each is listed online.
 */
public class WifiDeviceTest extends AddApp {

    @Test
    public void aPurifierNearbyJoinsTheNetworkGivenOverBluetooth() throws Exception {
        heater("moe", "moe-heater");
        // The device is built with network Home and password home-pass, which the test then
        // matches with onWifi and the password it passes to ready.
        new Nearby(new BleDeviceStandIn(cloud().devices(), Provisioning.PURIFIER, "moe-purifier", "C4:4F:33:00:00:02", false, "Home", "home-pass"));
        onWifi("Home");
        MainActivity main = logIn("moe");
        ProductActivity add = addScreen(main);
        ListView nearby = add.findViewById(R.id.ble_list);
        waitFor("the purifier nearby", () -> nearby.getCount() == 1);
        // Row 0 is the single nearby device that the wait above required; item clicks take no view
        // here.
        nearby.performItemClick(null, 0, 0);
        ReadyActivity ready = ready(add, "home-pass");
        tap(ready.findViewById(R.id.btn_next));
        Activity bind = follow(ready);
        // The bind screen starts its next activity only when set-up ends, so the test waits for a
        // started activity rather than for a fixed time.
        waitFor("the set-up", () -> shadowOf(bind).peekNextStartedActivity() != null);
        MainActivity listed = (MainActivity) follow(bind);
        waitFor("the purifier listed online", () -> main.getString(R.string.online).equals(status(listed, "moe-purifier")));
    }

    @Test
    public void devicesOfEachUdpSetUpJoinTheNetwork() throws Exception {
        heater("ned", "ned-heater");
        Nearby.bluetoothOn();
        onWifi("Home");
        // The device host property is set before login and is not cleared by this test.
        System.setProperty("jhome.device.host", "127.0.0.1");
        MainActivity main = logIn("ned");
        // Each row holds the product id, the category title and the product title; the heater id
        // comes from DeviceCloud and the fan and humidifier ids from Provisioning.
        String[][] products = {{DeviceCloud.HEATER, "取暖", "取暖器"}, {Provisioning.FAN, "空气", "风扇"}, {Provisioning.HUMIDIFIER, "空气", "加湿器"}};
        for (String[] product : products) {
            String id = "ned-" + product[0];
            // try-with-resources closes each pass's device before the next product is set up, so
            // only one device is open at a time.
            try (WifiDeviceStandIn device = new WifiDeviceStandIn(cloud().devices(), product[0], id, "Home", "home-pass", "YOUR_DEFAULT_AES_KEY")) {
                ProductActivity add = addScreen(main);
                RecyclerView categories = add.findViewById(R.id.category_recycler);
                RecyclerView list = add.findViewById(R.id.product_recycler);
                waitFor("the categories", () -> item(categories, product[1]) != null);
                tap(item(categories, product[1]));
                waitFor("the product", () -> item(list, product[2]) != null);
                tap(item(list, product[2]));
                ReadyActivity ready = ready(add, "home-pass");
                tap(ready.findViewById(R.id.btn_next));
                // open keeps the bind screen's controller so that screen can be paused, stopped
                // and destroyed once the main list is reached, before the next pass builds a fresh
                // add screen.
                ActivityController<Activity> bind = open(ready);
                waitFor("the set-up of the " + product[0], () -> shadowOf(bind.get()).peekNextStartedActivity() != null);
                MainActivity listed = (MainActivity) follow(bind.get());
                bind.pause().stop().destroy();
                // An online status of 1 marks the device online; the match is by the device id of
                // this pass, so devices from earlier passes do not satisfy it.
                waitFor("the " + product[0] + " listed online", () -> devices(listed).getData().stream()
                        .anyMatch(d -> d.getDeviceId().equals(id) && d.getOnlineStatus() == 1));
                // The owner is the login name with the []JHOME suffix used for every account in
                // these tests.
                assertEquals("ned[]JHOME", cloud().devices().device(id).owner());
            }
        }
    }
}
