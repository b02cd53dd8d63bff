/*
 * Runs one device page through the app services it can call, in an order where later steps rely on
 * earlier ones. Consent comes first, then the dialogs, the six picker modes, config per grade, and
 * the sandbox file calls including share and save to album. The revoke comes last: it deletes the
 * sandbox, and declining consent again closes the page. ask gives its answer directly, while call
 * returns an id for requests that wait on a dialog; that id is read with answer() after the dialog
 * is tapped.
 */
package com.lormerel.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.gartara.jhome.MyApplication;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.fragment.DeviceApp;
import com.google.gson.JsonObject;
import com.lormerel.h5.file.FileH5;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the page asks of the app: alert, toast, the pickers, the per-device and
 * per-product config, the files of the device's sandbox, and the privacy consent with its revoke.
 */
public class PageAsksAppTest extends DeviceApp {

    @Test
    public void thePageGetsDialogsPickersConfigFilesAndConsent() throws Exception {
        heater("dan", "dan-heater");
        MainActivity main = logIn("dan");
        Page page = Page.open(main, "dan-heater");
        int consent = page.call("openPrivacyPageIfNeed", "{}");
        tapInDialog(main.getString(R.string.agree));
        assertTrue(page.answer(consent).get("authorized").getAsBoolean());
        // The second openPrivacyPageIfNeed is answered authorized with no dialog to tap, because
        // consent is already held.
        assertTrue("asked once only", page.ask("openPrivacyPageIfNeed", "{}").get("authorized").getAsBoolean());

        int alert = page.call("showAlert", "{\"title\":\"Name\",\"input\":\"\",\"placeholder\":\"name\"}");
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_message_input), "Den");
        tapInDialog(main.getString(R.string.ok));
        assertEquals("Den", page.answer(alert).get("input").getAsString());
        page.call("showToast", "{\"type\":\"success\",\"title\":\"Saved\"}");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Saved"));

        // Each row holds a showPicker request and the select value expected after OK on its
        // default. Null marks the date and time modes, whose answer is checked as a time in
        // seconds near the clock instead.
        String[][] pickers = {
                {"{\"mode\":\"custom\",\"data\":[\"low\",\"mid\",\"high\"],\"default\":\"mid\"}", "mid"},
                {"{\"mode\":\"area\",\"default\":\"440000-440300\"}", "440000-440300"},
                {"{\"mode\":\"countdown\",\"min\":0,\"max\":7200,\"default\":5400}", "5400"},
                {"{\"mode\":\"date\",\"default\":\"today\",\"min\":\"today-7\",\"max\":\"today+7\",\"displayFormat\":\"yyyy-MM-dd\"}", null},
                {"{\"mode\":\"time\",\"default\":\"today\",\"min\":\"today-1\",\"max\":\"today+1\",\"displayFormat\":\"HH:mm\"}", null},
                {"{\"mode\":\"datetime\",\"default\":\"today\",\"min\":\"today-1\",\"max\":\"today+1\",\"displayFormat\":\"yyyy-MM-dd HH:mm\"}", null}};
        for (String[] picker : pickers) {
            int id = page.call("showPicker", picker[0]);
            tapInDialog(main.getString(android.R.string.ok));
            JsonObject picked = page.answer(id);
            assertTrue(picked.get("confirm").getAsBoolean());
            if (picker[1] != null) {
                assertEquals(picker[1], picked.get("select").getAsString());
            } else {
                // A default of today resolves to the current moment, so the selected epoch seconds
                // must lie within 120 seconds of the clock.
                assertTrue(picker[0], Math.abs(picked.get("select").getAsLong() - System.currentTimeMillis() / 1000) < 120);
            }
        }

        // Grades 0 and 1 are separate stores: mode goes only to grade 0, and unit and step only to
        // grade 1. Reading mode and unit from grade 0 therefore returns just mode, since configGet
        // leaves out keys it lacks.
        page.ask("configSet", "{\"key\":\"mode\",\"value\":\"eco\",\"grade\":0}");
        page.ask("configMerge", "{\"data\":{\"unit\":\"C\",\"step\":1},\"grade\":1}");
        assertEquals("{\"mode\":\"eco\"}", page.ask("configGet", "{\"keys\":[\"mode\",\"unit\"],\"grade\":0}").get("config").toString());
        assertEquals("C", page.ask("configGet", "{\"keys\":[\"mode\",\"unit\"],\"grade\":1}").getAsJsonObject("config").get("unit").getAsString());
        // configDelete takes its key as an array, and afterwards grade 0 reads as an empty object.
        page.ask("configDelete", "{\"key\":[\"mode\"],\"grade\":0}");
        assertEquals("{}", page.ask("configGet", "{\"keys\":[\"mode\"],\"grade\":0}").get("config").toString());

        // Content is bytes as JSON numbers. A second mode-0 write to an existing path fails with
        // errorCode 3 and leaves the first two bytes in place, which the read and the size of 2
        // confirm.
        assertTrue(page.ask("fileWrite", "{\"path\":\"notes/a.txt\",\"content\":[104,105],\"mode\":0}").get("ok").getAsBoolean());
        assertEquals(3, page.ask("fileWrite", "{\"path\":\"notes/a.txt\",\"content\":[1],\"mode\":0}").get("errorCode").getAsInt());
        assertEquals("[104,105]", page.ask("fileRead", "{\"path\":\"notes/a.txt\"}").get("content").toString());
        assertEquals(2, page.ask("fileGetInfo", "{\"path\":\"notes/a.txt\"}").get("size").getAsInt());
        assertTrue(page.ask("fileShare", "{\"file\":\"notes/a.txt\",\"title\":\"a.txt\"}").get("ok").getAsBoolean());
        Intent share = shadowOf(page.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share goes through a chooser, so the file's intent is the chooser's EXTRA_INTENT,
        // and its stream URI must carry the app's file provider authority.
        assertEquals("com.gartara.jhome.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // saveToAlbum is tried only with both storage permissions already granted.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.ask("fileWrite", "{\"path\":\"pic.png\",\"content\":[137,80,78,71,13,10,26,10],\"mode\":0}");
        assertTrue(page.ask("saveToAlbum", "{\"file\":\"pic.png\",\"title\":\"pic.png\"}").get("ok").getAsBoolean());
        assertTrue(page.ask("fileDelete", "{\"path\":\"notes/a.txt\"}").get("ok").getAsBoolean());
        // errorCode 2 is what fileRead answers once the path has been deleted.
        assertEquals(2, page.ask("fileRead", "{\"path\":\"notes/a.txt\"}").get("errorCode").getAsInt());

        // This write makes sure the sandbox directory exists just before the revoke, so its
        // absence afterwards shows that the revoke deleted it.
        page.ask("fileWrite", "{\"path\":\"b.txt\",\"content\":[1],\"mode\":0}");
        page.call("revokePrivacyAuthorization", "{}");
        assertFalse("the device's files go with the consent", new File(FileH5.getDirPath(page.activity, 0)).exists());
        int again = page.call("openPrivacyPageIfNeed", "{}");
        // Declining with cancel must answer not authorized and finish the page's activity.
        tapInDialog(main.getString(R.string.cancel));
        assertFalse(page.answer(again).get("authorized").getAsBoolean());
        assertTrue("declining closes the page", page.activity.isFinishing());
    }
}
