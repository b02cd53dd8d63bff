/*
 * Checks the bridge calls of a Bluetooth lamp's page against a simulated lamp, reading answers and
 * events through Page. The lamp is registered with the cloud, bound to the user and made visible
 * by Nearby before the login. The page therefore opens on a bound device that is in reach.
 */
package com.gartara.jhome.activity.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.develop.AddApp;
import com.google.gson.JsonObject;
import com.lormerel.h5.Page;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import stub.jhome.BleDeviceStandIn;
import stub.jhome.Provisioning;

/**
 * The page of a bound Bluetooth lamp (its bundle's Bluetooth page) takes its snapshot (0x84),
 * reads its attributes (0x82), sets two of them (0x81)
 * and hears them reported (0x03), as it hears a change made at the lamp; a read with the lamp out
 * of reach gets an error.
 */
public class BleControlTest extends AddApp {

    @Test
    public void thePageReadsSetsAndHearsTheLampOverBluetooth() throws Exception {
        cloud().addUser("rex[]JHOME");
        BleDeviceStandIn lamp = new BleDeviceStandIn(cloud().devices(), Provisioning.LAMP, "rex-lamp", "C4:4F:33:00:00:05", true, null, null);
        cloud().devices().provisioning().bind("rex[]JHOME", "rex-lamp");
        // Switched off later to put the lamp out of reach.
        Nearby nearby = new Nearby(lamp);
        MainActivity main = logIn("rex");
        Page page = Page.open(main, "rex-lamp");
        assertTrue(page.ask("deviceBleConnect", "{}").get("ok").getAsBoolean());
        // The page's own script maps attribute 1 to typeId 0 and the rest to 2, the same pairs the
        // set calls below use.
        assertTrue(Files.readString(Path.of(page.loadedUrl().substring("file://".length()))).contains("{typeId: key === '1' ? 0 : 2, attrId: Number(key), value: value}"));
        JsonObject snapshot = page.ask("deviceDataGetSnapshot", "{}");
        // Before any set, the lamp holds 0 for attribute 1 and 50 for attribute 2.
        assertEquals("true {\"1\":0,\"2\":50}", snapshot.get("ok") + " " + snapshot.get("data"));
        assertEquals(snapshot.get("data"), page.ask("data", "{}").get("result"));
        // attrIds and keys pair by position, and each value comes back with both.
        String get = "{\"attrIds\":[\"1\",\"2\"],\"keys\":[\"power\",\"brightness\"]}";
        assertEquals("[{\"attrId\":\"1\",\"value\":0,\"key\":\"power\"},{\"attrId\":\"2\",\"value\":50,\"key\":\"brightness\"}]",
                page.ask("deviceDataGet", get).get("values").toString());

        // Both sets go out before either answer is read.
        int power = page.call("deviceDataSet", "{\"typeId\":0,\"attrId\":1,\"value\":1}");
        int brightness = page.call("deviceDataSet", "{\"typeId\":2,\"attrId\":2,\"value\":80}");
        assertTrue(page.answer(power).get("ok").getAsBoolean() && page.answer(brightness).get("ok").getAsBoolean());
        assertEquals(1, lamp.attr(1));
        assertEquals(80, lamp.attr(2));
        // After the sets, the page hears the full data with both new values.
        page.event("deviceData", data -> data.toString().equals("{\"1\":1,\"2\":80}"));

        lamp.change(2, 30);
        // A change made at the lamp reports only the attribute that changed.
        page.event("reportDeviceData", data -> data.toString().equals("{\"2\":30}"));
        nearby.on(false);
        // With the lamp out of reach, the read answers with errorCode 102 instead of values.
        assertEquals(102, page.ask("deviceDataGet", get).get("errorCode").getAsInt());
    }
}
