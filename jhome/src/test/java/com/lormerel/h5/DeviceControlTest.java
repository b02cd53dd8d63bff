/*
 * Drives one heater's page end to end over MQTT. After privacy consent, the page reads the
 * device's data, sets a value, and sees it both on the device and as a deviceData event. It then
 * checks that two overlapping sets are each answered. It checks that a command sent directly
 * through the MQTT manager gets its ack and no later failure. Last, a change made on the device
 * and the device going offline must reach the page as deviceData and deviceInfo events.
 */
package com.lormerel.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.mqtt.XJMqttManager;
import cc.lormerel.lib.mqtt.callback.SendCallback;

import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.fragment.DeviceApp;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stub.jhome.DeviceCloud;
import stub.jhome.JhomeDevice;

/**
 * The page sets the device's data over MQTT (/productKey/deviceId/set, acknowledged on
 * set_reply) and reads it, and the device's reports (data, online state) reach the page.
 */
public class DeviceControlTest extends DeviceApp {

    @Test
    public void thePageSetsAndReadsTheDeviceAndHearsItsReports() throws Exception {
        JhomeDevice heater = heater("cat", "cat-heater");
        MainActivity main = logIn("cat");
        Page page = Page.open(main, "cat-heater");
        // The consent request is started with call, not ask, so the test can tap the dialog while
        // the request is pending and then collect its reply with answer.
        int consent = page.call("openPrivacyPageIfNeed", "{}");
        tapInDialog(main.getString(R.string.agree));
        page.answer(consent);
        assertEquals(20, page.ask("data", "{}").getAsJsonObject("result").get("temp").getAsInt());

        JsonObject ack = page.ask("deviceDataSet", "{\"key\":\"temp\",\"value\":24}");
        assertTrue(ack.toString(), ack.get("isSucceed").getAsBoolean());
        assertEquals(24, ((Number) heater.get("temp")).intValue());
        page.event("deviceData", data -> data.getAsJsonObject().get("temp").getAsInt() == 24);
        // two sets at once: each is answered
        int first = page.call("deviceDataSet", "{\"key\":\"temp\",\"value\":22}");
        int second = page.call("deviceDataSet", "{\"key\":\"temp\",\"value\":23}");
        assertTrue(page.answer(first).get("isSucceed").getAsBoolean());
        assertTrue(page.answer(second).get("isSucceed").getAsBoolean());
        // an acknowledged command does not also fail as timed out
        List<String> failures = new ArrayList<>();
        // A one-element array lets the anonymous callback set a flag that the test can read.
        boolean[] acked = {false};
        HashMap<String, Object> cmd = new HashMap<>(Map.of("temp", 21));
        XJMqttManager.getInstance().sendCmd("/" + DeviceCloud.HEATER + "/cat-heater/" + SharedPrefUtils.getString("topic"), cmd, new SendCallback() {
            @Override
            public void onSendSucceed() {
            }

            @Override
            public void onSendFailed(int code, String msg) {
                failures.add(msg);
            }

            @Override
            public void onAckReceived() {
                acked[0] = true;
            }
        });
        waitFor("the ack", () -> acked[0]);
        // Six seconds of main-looper time pass after the ack, so any timeout failure posted on
        // that looper would already have run before failures is checked.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(failures.toString(), failures.isEmpty());

        // The change comes from the device side, so the page can learn of it only from the
        // device's report, not from a set of its own.
        heater.change("power", 1);
        page.event("deviceData", data -> data.getAsJsonObject().has("power") && data.getAsJsonObject().get("power").getAsInt() == 1);
        assertEquals(1, page.ask("data", "{}").getAsJsonObject("result").get("power").getAsInt());
        // Taking the heater offline must reach the page as a deviceInfo event with onlineStatus 0.
        heater.setOnline(false);
        page.event("deviceInfo", info -> info.getAsJsonObject().get("onlineStatus").getAsInt() == 0);
    }
}
