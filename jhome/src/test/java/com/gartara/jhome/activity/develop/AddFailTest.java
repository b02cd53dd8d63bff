/*
 * Drives two failed set-ups and the add screen's help link against simulated devices, checking the
 * screen each one leads to. The first test gives a Wi-Fi fan the wrong password, then follows the
 * failure screen's two links and the search tip. The second switches a Bluetooth purifier off
 * between the ready screen and the connect step.
 */
package com.gartara.jhome.activity.develop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.ble.NoBleDeviceActivity;
import com.gartara.jhome.activity.ble.Nearby;
import com.gartara.jhome.activity.setting.SuggestionActivity;

import org.junit.Test;

import stub.jhome.BleDeviceStandIn;
import stub.jhome.Provisioning;
import stub.jhome.WifiDeviceStandIn;

/**
 * A set-up that fails ends on the failure screen (AddFailActivity), whose links add again
 * or give feedback with the failure's code: a wrong Wi-Fi password as the device reports it, a
 * device no longer there; and the add screen's "no device found?" leads to its help
 * (NoBleDeviceActivity) and feedback.
 */
public class AddFailTest extends AddApp {

    @Test
    public void aWrongPasswordEndsOnTheFailureScreenAndTheAddScreenHelps() throws Exception {
        heater("oda", "oda-heater");
        // Bluetooth is on with no device nearby, so the fan is added from the product list.
        Nearby.bluetoothOn();
        onWifi("Home");
        System.setProperty("jhome.device.host", "127.0.0.1");
        MainActivity main = logIn("oda");
        // The feedback count before the set-up, so the automatic report shows as a new entry.
        int reports = cloud().feedback().size();
        ProductActivity add = addScreen(main);
        // The fan expects "home-pass" and is closed when the block ends; the app is given
        // "wrong-pass" below.
        try (WifiDeviceStandIn fan = new WifiDeviceStandIn(cloud().devices(), Provisioning.FAN, "oda-fan", "Home", "home-pass", "YOUR_DEFAULT_AES_KEY")) {
            RecyclerView categories = add.findViewById(R.id.category_recycler);
            RecyclerView products = add.findViewById(R.id.product_recycler);
            waitFor("the categories", () -> item(categories, "空气") != null);
            tap(item(categories, "空气"));
            waitFor("the fan", () -> item(products, "风扇") != null);
            tap(item(products, "风扇"));
            ReadyActivity ready = ready(add, "wrong-pass");
            tap(ready.findViewById(R.id.btn_next));
            Activity bind = follow(ready);
            View reason = bind.findViewById(R.id.tv_reason1);
            waitFor("the failure", () -> reason.getVisibility() == View.VISIBLE);
            // The failure is also reported to the cloud's feedback without any tap.
            waitFor("the failure reported", () -> cloud().feedback().size() > reports);
            // After the reason link, the failure screen is followed from the add screen.
            tap(reason);
        }
        Activity fail = follow(add);
        assertEquals(fail.getString(R.string.wifi_udp_config_error_title), ((TextView) fail.findViewById(R.id.tv_tittle)).getText().toString());
        tap(fail.findViewById(R.id.btn_add_device));
        // Adding again restarts the product screen.
        assertEquals(ProductActivity.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
        tap(fail.findViewById(R.id.tv_feedback));
        // The feedback screen gets the failure's code, "8", as its CODE extra.
        assertEquals("8", follow(fail).getIntent().getStringExtra(SuggestionActivity.CODE));

        TextView tip = add.findViewById(R.id.tv_search_tip);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        Activity help = follow(add);
        assertEquals(NoBleDeviceActivity.class, help.getClass());
        tap(help.findViewById(R.id.btn_feedback));
        assertEquals(SuggestionActivity.class, follow(help).getClass());
    }

    @Test
    public void aDeviceGoneEndsOnTheFailureScreen() throws Exception {
        heater("pam", "pam-heater");
        // The purifier is set up with the same network and password the phone uses.
        Nearby purifier = new Nearby(new BleDeviceStandIn(cloud().devices(), Provisioning.PURIFIER, "pam-purifier", "C4:4F:33:00:00:03", false, "Home", "home-pass"));
        onWifi("Home");
        MainActivity main = logIn("pam");
        ProductActivity add = addScreen(main);
        ListView nearby = add.findViewById(R.id.ble_list);
        waitFor("the purifier nearby", () -> nearby.getCount() == 1);
        nearby.performItemClick(null, 0, 0);
        ReadyActivity ready = ready(add, "home-pass");
        // Switched off after the ready screen, so the device is gone when the bind screen looks
        // for it.
        purifier.on(false);
        tap(ready.findViewById(R.id.btn_next));
        Activity bind = follow(ready);
        TextView step = bind.findViewById(R.id.tv_connect_success);
        waitFor("the device not found", () -> bind.getString(R.string.ble_not_found).contentEquals(step.getText()));
        // The no-device reason link leads to the failure screen.
        tap(bind.findViewById(R.id.tv_no_device_reason));
        assertEquals(AddFailActivity.class, follow(bind).getClass());
    }
}
