package cc.lormerel.tuogan.feature.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.App;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.adapter.DeviceListAdapter;
import cc.lormerel.tuogan.feature.main.MainActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;

import stub.tuogan.WifiDeviceStandIn;

/**
 * A new device set up over Wi-Fi by each of the set-ups the products use, against a device
 * stand-in in reach of the phone's network.
 */
public class WifiSetupTest extends App {
    private static final String SSID = "HomeWiFi";
    private static final String PASSWORD = "wifi-pass-8";

    @Test
    public void anEspTouchHeaterIsSetUpBoundAndListed() throws Exception {
        try (WifiDeviceStandIn device = newDevice("esptouch", "8KHgYy", "a4cf12000031")) {
            MainActivity main = loggedIn("13500000031");
            setUp(Steps.chooseProduct(main, "壁挂取暖器"), PASSWORD);
            listed(main, "a4cf12000031");
        }
    }

    @Test
    public void anEasyLinkHeaterIsSetUpBoundAndListed() throws Exception {
        try (WifiDeviceStandIn device = newDevice("easylink", "AujnJz", "c89346000032")) {
            MainActivity main = loggedIn("13500000032");
            setUp(Steps.chooseProduct(main, "油汀取暖器"), PASSWORD);
            listed(main, "c89346000032");
        }
    }

    @Test
    public void aSmartLinkFanIsSetUpFromTheQrCodeOnItsBox() throws Exception {
        try (WifiDeviceStandIn device = newDevice("smartlink", "8l5szc", "5ccf7f000033")) {
            MainActivity main = loggedIn("13500000033");
            App.tap(main, R.id.iv_device_add);
            Activity menu = App.follow(main);
            App.tap(menu, R.id.rl_main_add_scan);
            Steps.scan(menu, CodeUtils.createImage("device:8l5szc", 200, 200, null));
            setUp(App.follow(menu), PASSWORD);
            listed(main, "5ccf7f000033");
        }
    }

    @Test
    public void aWrongPasswordEndsInTheFailureState() throws Exception {
        // A short timeout lets the failure arrive quickly under awaitOnClock; the finally block
        // clears the property so later tests do not inherit it.
        System.setProperty("esptouch.timeout.ms", "500");
        try (WifiDeviceStandIn device = newDevice("esptouch", "UWzK6H", "a4cf12000034")) {
            MainActivity main = loggedIn("13500000034");
            Activity config = setUp(Steps.chooseProduct(main, "对流取暖器"), "not-the-password");
            View restart = config.findViewById(R.id.btn_restart_wifi_config);
            // The restart button becoming visible marks the failure state; awaitOnClock advances
            // the app's clock so the shortened timeout can elapse.
            Steps.awaitOnClock("the failure", () -> restart.getVisibility() == View.VISIBLE);
            assertEquals("配网失败", ((TextView) config.findViewById(R.id.tv_wifi_config_step)).getText().toString());
            assertEquals(View.VISIBLE, config.findViewById(R.id.tv_config_time_out).getVisibility());
            assertFalse(config.isFinishing());
        } finally {
            System.clearProperty("esptouch.timeout.ms");
        }
    }

    /**
     * A new device of the product in reach of the network, and the set-up's settings pointing at it.
     */
    private static WifiDeviceStandIn newDevice(String setUp, String productKey, String mac) throws Exception {
        WifiDeviceStandIn device = new WifiDeviceStandIn(cloud(), productKey, mac, SSID, PASSWORD);
        System.setProperty(setUp + ".host", "127.0.0.1");
        System.setProperty(setUp + ".port", String.valueOf(device.port()));
        return device;
    }

    /**
     * Registers the user and puts the phone on SSID with camera and location granted, all before
     * the app starts, then logs in and returns the main screen.
     */
    private static MainActivity loggedIn(String phone) throws Exception {
        cloud().addUser(phone, "secret00");
        Steps.phoneOn(SSID);
        MainActivity main = App.start();
        App.login(main, phone, "secret00");
        return main;
    }

    /**
     * From the set-up guide, the network's password given: the set-up screen at work.
     */
    private static Activity setUp(Activity ready, String password) throws Exception {
        TextView name = ready.findViewById(R.id.tv_device_ready_name);
        // The guide's product name fills in after the screen opens, so Next is tapped only once
        // the name is non-empty.
        App.await("the product's details", () -> name.length() > 0);
        App.tap(ready, R.id.tv_device_ready_next);
        Activity wifiReady = App.follow(ready);
        assertEquals(SSID, ((TextView) wifiReady.findViewById(R.id.tv_wifi_ready_ssid)).getText().toString());
        App.type(wifiReady, R.id.edTxt_wifi_ready_pwd, password);
        App.tap(wifiReady, R.id.tv_wifi_ready_config);
        return App.follow(wifiReady);
    }

    /**
     * The set-up ends with the device bound, and the device tab lists it.
     */
    private static void listed(MainActivity main, String deviceId) throws Exception {
        RecyclerView list = main.findViewById(R.id.rv_device_tab_device_list);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        // Polls the adapter's data for the MAC as a device id; awaitOnClock, rather than
        // App.await, keeps the app's timers and retries running while the set-up finishes.
        Steps.awaitOnClock("the new device in the list", () -> {
            for (Device device : adapter.getData()) {
                if (deviceId.equals(device.getDeviceId())) {
                    return true;
                }
            }
            return false;
        });
    }
}
