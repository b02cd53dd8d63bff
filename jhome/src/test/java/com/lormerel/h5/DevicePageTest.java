/*
 * Checks that device pages open only from a good H5 bundle. In the first test, one user has two
 * heaters, and one of them has its bundle hash spoilt. Tapping the spoilt one shows the
 * load-failure toast and starts no activity. The other opens from its unpacked bundle and answers
 * the page's info query. The second test destroys the list activity while a bundle is downloading
 * and checks that no page starts once the download ends.
 */
package com.lormerel.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.fragment.DeviceApp;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A device's page opens from its downloaded, checked and unpacked H5 bundle; a bundle
 * whose MD5 is not the listed one is not opened.
 */
public class DevicePageTest extends DeviceApp {

    @Test
    public void thePageOpensFromItsBundleAndABundleWithAnotherHashDoesNot() throws Exception {
        heater("ben", "ben-heater");
        heater("ben", "ben-spoilt");
        cloud().devices().spoilHash("ben-spoilt");
        MainActivity main = logIn("ben");

        // The spoilt device is tried first, so the check that no activity started is not muddled
        // by the good page opening.
        tap(tile(main, "ben-spoilt"));
        waitFor("the failure", () -> main.getString(R.string.resource_file_loading_failed).equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        Page page = Page.open(main, "ben-heater");
        String root = page.loadedUrl().substring("file://".length());
        assertTrue(root, root.endsWith("XJTemplates/H5/jhHeater/1/index.html") && new File(root).isFile());
        // The privacy page sits beside index.html, which shows the whole bundle was unpacked and
        // not only its entry page.
        assertTrue(new File(new File(root).getParent(), "legal/privacy.html").isFile());
        int consent = page.call("openPrivacyPageIfNeed", "{}");
        tapInDialog(main.getString(R.string.agree));
        assertTrue(page.answer(consent).get("authorized").getAsBoolean());
        JsonObject info = page.ask("info", "{}").getAsJsonObject("result");
        assertEquals("ben-heater", info.get("deviceId").getAsString());
        assertEquals(1, info.get("onlineStatus").getAsInt());
    }

    @Test
    public void aBundleThatArrivesAfterTheListIsLeftOpensNoPage() throws Exception {
        heater("bea", "bea-heater");
        MainActivity main = logIn("bea");
        tile(main, "bea-heater").performClick();
        // The latest dialog right after the click is kept, and the test later waits for it to
        // close as the sign that the download has ended.
        Dialog download = ShadowDialog.getLatestDialog();
        // The activity is destroyed while the download is still running, so the bundle arrives
        // after the list is gone.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        waitFor("the download", () -> !download.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
