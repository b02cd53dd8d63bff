/*
 * Covers the me tab's rows without and with a login. The about screen shows the version and the
 * privacy page, and voice skills opens a web page under a title bar. Three other rows start
 * nothing. Feedback is refused when empty and otherwise sent with contact, user id and a zipped
 * log. A developer account reveals the H5 panel, which writes the test address to a static field
 * and a preference and turns on a develop flag.
 */
package com.gartara.jhome.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.App;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.google.gson.JsonObject;
import com.lormerel.h5.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * About us, the voice skills and the other rows of the me tab, feedback with the log, the
 * developer's H5 test panel.
 */
public class AboutAndFeedbackTest extends App {

    @Test
    public void aboutUsTheVoiceSkillsAndTheOtherRows() throws Exception {
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_about_us));
        Activity about = follow(main);
        // The version text is compared literally, so it must equal the app's version name.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        tap(about.findViewById(R.id.ll_policy));
        Activity privacy = follow(about);
        assertEquals("https://app.iot-cloud.example/legal/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        tap(main.findViewById(R.id.ll_voice_skills));
        Activity skills = follow(main);
        assertEquals(View.VISIBLE, skills.findViewById(R.id.title_bar).getVisibility());
        assertEquals("https://app.iot-cloud.example/speaker.html", shadowOf((WebView) skills.findViewById(R.id.web_view)).getLastLoadedUrl());

        // their code opens nothing
        tap(main.findViewById(R.id.ll_common_problem));
        tap(main.findViewById(R.id.ll_more_service));
        tap(main.findViewById(R.id.rl_area));
        // A null here after all three taps shows none of those rows started a screen.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void feedbackGoesWithTheLogAndAnEmptyOneIsRefused() throws Exception {
        cloud().addUser("fb1[]JHOME");
        MainActivity main = login("fb1");
        await("the user", () -> "fb1".equals(((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString()));
        // Only a cloud user with develop set sees the panel, as the last test shows; a plain user
        // has it gone.
        assertEquals("no H5 test panel for a user", View.GONE, main.findViewById(R.id.test_h5).getVisibility());

        tap(main.findViewById(R.id.ll_problem));
        Activity feedback = follow(main);
        // before serves twice: it shows the empty submit added nothing, and it indexes the entry
        // the real submit adds.
        int before = cloud().feedback().size();
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals(feedback.getString(R.string.feedback_no_empty), toast());
        assertEquals(before, cloud().feedback().size());

        // The description field has no id of its own; it is the first child of the fjEdit group.
        EditText description = (EditText) ((ViewGroup) feedback.findViewById(R.id.fjEdit)).getChildAt(0);
        type(description, "The heater does not start");
        type(feedback.findViewById(R.id.et_account), "fb1@example.com");
        ((CheckBox) feedback.findViewById(R.id.checkbox)).setChecked(true);
        // The upload count is taken just before the submit, so the check below sees exactly one
        // new upload, ending in log.zip.
        int uploads = cloud().uploads().size();
        tap(feedback.findViewById(R.id.btn_submit));
        await("the feedback", () -> feedback.getString(R.string.submitted_successfully).equals(toast()));
        JsonObject sent = cloud().feedback().get(before);
        assertEquals("The heater does not start", sent.get("msg").getAsString());
        assertEquals("fb1@example.com", sent.get("contact").getAsString());
        // The userUuid sent must be the one stored in preferences at login.
        assertEquals(SharedPrefUtils.getUserUuid(), sent.get("userUuid").getAsString());
        assertTrue("the zipped log is uploaded", cloud().uploads().size() == uploads + 1 && cloud().uploads().get(uploads).endsWith("log.zip"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aDeveloperSetsTheH5TestAddress() throws Exception {
        // Setting develop to 2 on the cloud user before login is what makes the H5 test panel
        // appear.
        cloud().addUser("dev1[]JHOME").develop = 2;
        MainActivity main = login("dev1");
        await("the H5 test panel", () -> main.findViewById(R.id.test_h5).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.test_linear));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_message_input)).setText("http://127.0.0.1:8081/");
        tap(inDialog(main.getString(R.string.ok)));
        // Constant.H5_test_url and Constant.is_develop are static, so their values outlast this
        // test within the same process.
        assertEquals("http://127.0.0.1:8081/", Constant.H5_test_url);
        assertEquals("http://127.0.0.1:8081/", SharedPrefUtils.getString("h5testurl"));
        tap(main.findViewById(R.id.switch_test));
        assertTrue(Constant.is_develop);
    }
}
