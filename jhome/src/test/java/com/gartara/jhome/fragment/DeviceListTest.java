/*
 * Checks that the main screen's device list follows each device's online state. Two devices of one
 * user start online. One is then switched offline and back, while the other must stay online, so a
 * change reaches only its own tile.
 */
package com.gartara.jhome.fragment;

import static org.junit.Assert.assertEquals;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;

import org.junit.Test;

import stub.jhome.JhomeDevice;

/**
 * The device list shows each device's online state, and follows the device.
 */
public class DeviceListTest extends DeviceApp {

    @Test
    public void aDeviceGoingOfflineOrOnlineShowsOnItsTile() throws Exception {
        JhomeDevice heater = heater("amy", "amy-heater");
        heater("amy", "amy-heater-2");
        MainActivity main = logIn("amy");
        assertEquals(2, devices(main).getData().size());
        String online = main.getString(R.string.online);
        String offline = main.getString(R.string.offline);
        // Both tiles are waited for rather than asserted, because their status text may appear
        // after the list data counted above.
        waitFor("online tiles", () -> online.equals(status(main, "amy-heater")) && online.equals(status(main, "amy-heater-2")));

        heater.setOnline(false);
        waitFor("the tile offline", () -> offline.equals(status(main, "amy-heater")));
        assertEquals(online, status(main, "amy-heater-2"));

        heater.setOnline(true);
        waitFor("the tile online again", () -> online.equals(status(main, "amy-heater")));
    }
}
