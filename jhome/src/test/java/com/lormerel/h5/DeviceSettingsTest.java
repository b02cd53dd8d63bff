/*
 * Walks the device page's settings screens in order. The rename must change the name in the cloud,
 * on the settings row and in the page's deviceInfo event. The details screen must show the device
 * id and the cloud's mac. The firmware update, offered as version 1.1.0, must finish with the
 * device on that version. On the legal screens, the revoke clears the stored consent and returns
 * to MainActivity.
 */
package com.lormerel.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.fragment.DeviceApp;
import com.lormerel.h5.file.FileH5;
import com.lormerel.h5.widget.ItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.jhome.JhomeDevice;

/**
 * The device's settings: rename (appapi/iot/editdevice), details, the firmware update
 * over Wi-Fi (the ota calls and the device's MQTT progress and result) and the legal pages with
 * the consent's revoke.
 */
public class DeviceSettingsTest extends DeviceApp {

    @Test
    public void theSettingsRenameShowDetailsUpdateTheFirmwareAndShowTheLegalPages() throws Exception {
        JhomeDevice heater = heater("eve", "eve-heater");
        // The firmware is offered before login and before the page opens, so the page's otaInfo
        // event already carries a reminder, with remindType above zero.
        cloud().devices().offerFirmware("1.1.0");
        MainActivity main = logIn("eve");
        Page page = Page.open(main, "eve-heater");
        int consent = page.call("openPrivacyPageIfNeed", "{}");
        tapInDialog(main.getString(R.string.agree));
        page.answer(consent);
        page.event("otaInfo", ota -> ota.isJsonObject() && ota.getAsJsonObject().get("remindType").getAsInt() > 0);
        tap(page.activity.findViewById(R.id.right_text));
        Activity settings = follow(page.activity);

        tap(settings.findViewById(R.id.item_device_name));
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_message_input), "Study heater");
        tapInDialog(main.getString(R.string.ok));
        waitFor("the new name", () -> "Study heater".equals(((ItemView) settings.findViewById(R.id.item_device_name)).getMessage()));
        assertEquals("Study heater", cloud().devices().device("eve-heater").deviceName);
        page.event("deviceInfo", info -> "Study heater".equals(info.getAsJsonObject().get("displayName").getAsString()));

        tap(settings.findViewById(R.id.item_device_detail));
        Activity details = follow(settings);
        assertEquals("eve-heater", ((ItemView) details.findViewById(R.id.item_device_id)).getMessage());
        // The serial number row must show the device's mac exactly as the cloud holds it.
        assertEquals(cloud().devices().device("eve-heater").mac, ((ItemView) details.findViewById(R.id.item_device_sn)).getMessage());

        tap(settings.findViewById(R.id.item_device_update));
        Activity ota = follow(settings);
        tap(ota.findViewById(R.id.btn_Start_ota));
        TextView tip = ota.findViewById(R.id.tv_tip_title);
        // The upgrade result arrives asynchronously, so the tip title is waited on until it reads
        // the success text.
        waitFor("the upgrade", () -> ota.getString(R.string.successfully_upgraded).contentEquals(tip.getText()));
        assertEquals("1.1.0", heater.version());

        tap(settings.findViewById(R.id.item_legal_info));
        Activity legal = follow(settings);
        tap(legal.findViewById(R.id.ll_policy));
        WebView document = follow(legal).findViewById(R.id.web_view);
        // The policy shown is the bundle's legal/privacy.html, the same file the page bundle holds
        // next to index.html.
        assertTrue(shadowOf(document).getLastLoadedUrl().endsWith("/legal/privacy.html"));
        tap(legal.findViewById(R.id.btn_revoke));
        tapInDialog(main.getString(R.string.ok));
        // Revoking from the settings screen clears the same consent that the page's
        // openPrivacyPageIfNeed granted.
        assertFalse(FileH5.getAuthorizationStatus(page.activity));
        assertEquals(MainActivity.class.getName(), shadowOf(legal).getNextStartedActivity().getComponent().getClassName());
    }
}
