/*
 * Follows a Bluetooth lamp from discovery to the user's device list, through the add screen, its
 * product scan and the bind screen. Afterwards the cloud records the user as the lamp's owner, and
 * the simulated lamp's command log shows the commands it received.
 */
package com.gartara.jhome.activity.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.develop.AddApp;
import com.gartara.jhome.activity.develop.ProductActivity;

import org.junit.Test;

import stub.jhome.BleDeviceStandIn;
import stub.jhome.Provisioning;

/**
 * A Bluetooth lamp nearby shows on the add screen and on the scan of its product; picked, it
 * is paired (its auth with the cloud's random and key, the token, appapi/iot/bindSecret) and
 * listed with the user's devices.
 */
public class PairTest extends AddApp {

    @Test
    public void aLampNearbyIsFoundPairedAndListed() throws Exception {
        // The user already has a heater, so the lamp joins an existing list.
        heater("lea", "lea-heater");
        BleDeviceStandIn lamp = new BleDeviceStandIn(cloud().devices(), Provisioning.LAMP, "lea-lamp", "C4:4F:33:00:00:01", true, null, null);
        new Nearby(lamp);
        MainActivity main = logIn("lea");
        ProductActivity add = addScreen(main);
        ListView nearby = add.findViewById(R.id.ble_list);
        // The add screen's Bluetooth list shows the lamp under its product name, 台灯.
        waitFor("the lamp nearby", () -> nearby.getCount() == 1);
        assertEquals("台灯", ((TextView) nearby.getAdapter().getView(0, null, nearby).findViewById(R.id.tv_ble_device_name)).getText().toString());

        RecyclerView categories = add.findViewById(R.id.category_recycler);
        RecyclerView products = add.findViewById(R.id.product_recycler);
        // Categories and products load asynchronously, hence a wait before each tap.
        waitFor("the categories", () -> item(categories, "照明") != null);
        tap(item(categories, "照明"));
        waitFor("the lamps", () -> item(products, "台灯") != null);
        tap(item(products, "台灯"));
        Activity scan = follow(add);
        ListView found = scan.findViewById(R.id.ble_list);
        waitFor("the lamp on the scan", () -> found.getCount() == 1);
        // Picking the first scanned device opens the bind screen.
        found.performItemClick(null, 0, 0);
        Activity bind = follow(scan);
        // The bind screen starts the next screen only once pairing has ended.
        waitFor("the pairing", () -> shadowOf(bind).peekNextStartedActivity() != null);
        MainActivity listed = (MainActivity) follow(bind);
        waitFor("the lamp listed", () -> tile(listed, "lea-lamp") != null);
        assertEquals("lea[]JHOME", cloud().devices().device("lea-lamp").owner());
        // containsAll lets the lamp receive other commands too, as long as 0x10 and 0x11 are among
        // them.
        assertTrue(lamp.commands().containsAll(java.util.List.of((byte) 0x10, (byte) 0x11)));
    }
}
