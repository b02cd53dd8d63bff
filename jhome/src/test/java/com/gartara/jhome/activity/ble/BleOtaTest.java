package com.gartara.jhome.activity.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.develop.AddApp;
import com.google.gson.JsonObject;
import com.lormerel.h5.Page;

import org.junit.Test;

import stub.jhome.BleDeviceStandIn;
import stub.jhome.Provisioning;

/**
 * The page of a Bluetooth lamp connects to it (scan, auth, bind) and updates its firmware
 * over Bluetooth (the download, the image in blocks, the reconnect and the version check,
 * iotservice/api/iot/ota/version/result).
 */
public class BleOtaTest extends AddApp {

    @Test
    public void thePageUpdatesTheLampsFirmwareOverBluetooth() throws Exception {
        cloud().addUser("quin[]JHOME");
        BleDeviceStandIn lamp = new BleDeviceStandIn(cloud().devices(), Provisioning.LAMP, "quin-lamp", "C4:4F:33:00:00:04", true, null, null);
        cloud().devices().provisioning().bind("quin[]JHOME", "quin-lamp");
        cloud().devices().offerFirmware(Provisioning.LAMP, "1.1.0");
        new Nearby(lamp);
        MainActivity main = logIn("quin");
        Page page = Page.open(main, "quin-lamp");
        assertTrue(page.ask("deviceBleConnect", "{}").get("ok").getAsBoolean());
        page.event("otaInfo", ota -> ota.isJsonObject() && ota.getAsJsonObject().get("remindType").getAsInt() > 0);
        JsonObject updated = page.ask("deviceOta", "{}");
        assertTrue(updated.toString(), updated.get("ok").getAsBoolean());
        assertEquals("1.1.0", lamp.moduleVersion());
        assertEquals("1.1.0", cloud().devices().device("quin-lamp").deviceVersion);

        // a firmware offered after the page last asked: the update waits for the version query
        cloud().devices().offerFirmware(Provisioning.LAMP, "1.2.0");
        updated = page.ask("deviceOta", "{}");
        assertTrue(updated.toString(), updated.get("ok").getAsBoolean());
        assertEquals("1.2.0", lamp.moduleVersion());
    }
}
