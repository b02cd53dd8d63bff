package com.gartara.jhome.activity.develop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.lormerel.lib.ble.XJBleManager;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.fragment.DeviceApp;
import com.gartara.jhome.fragment.DeviceFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Base of the add-device jobs' tests: a logged-in user (DeviceApp) on the add screens, the phone
 * on a Wi-Fi network.
 */
public abstract class AddApp extends DeviceApp {

    /**
     * The device tab's add icon, and the add screen it opens.
     */
    public static ProductActivity addScreen(MainActivity main) throws Exception {
        // Taps the add icon of every DeviceFragment present.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceFragment) {
                tap(fragment.requireView().findViewById(R.id.right_icon));
            }
        }
        return (ProductActivity) follow(main);
    }

    /**
     * The phone on the Wi-Fi network of this name.
     */
    public static void onWifi(String ssid) {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("a4:cf:12:34:56:78");
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * The list's item showing the text, once it shows; null until then.
     */
    public static View item(RecyclerView list, String text) {
        View view = find(list, text);
        // Climbs from the view showing the text to the list's direct child, the item. It ends on
        // null if the list is never reached.
        while (view != null && view.getParent() != list) {
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return view;
    }

    /**
     * The guide of the product (its set-up screen's first step), confirmed, then the network
     * screen with the password typed: next starts the set-up.
     */
    public static ReadyActivity ready(Activity from, String password) throws Exception {
        Activity guide = follow(from);
        tap(guide.findViewById(R.id.cb_confirm));
        tap(guide.findViewById(R.id.btn_next));
        ReadyActivity ready = (ReadyActivity) follow(guide);
        type(ready.findViewById(R.id.wifi_pwd), password);
        return ready;
    }

    /**
     * Like follow, with the controller that ends the screen as the system ends a finished one
     * (its result observers then go).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup runs create, start and resume. The caller keeps the controller to destroy the
        // screen itself.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    @After
    public void dropTheBluetoothLink() {
        // The manager is a single instance that outlives a test, so its link must not carry into
        // the next test.
        XJBleManager.getInstance().destroy();
    }

    @After
    public void noDeviceHost() {
        // Some tests set this property, and it would leak into the next test.
        System.clearProperty("jhome.device.host");
    }
}
