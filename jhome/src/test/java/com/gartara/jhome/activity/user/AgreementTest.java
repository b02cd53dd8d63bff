/*
 * Checks that the login screen's privacy line holds two links. Each one opens a web screen whose
 * title and loaded page match the link: the first opens the user agreement, the second the privacy
 * policy.
 */
package com.gartara.jhome.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartara.jhome.App;
import com.gartara.jhome.R;

import org.junit.Test;

/**
 * The login screen's links open the user agreement and the privacy policy named in
 * AppConfig.json (in Chinese here).
 */
public class AgreementTest extends App {

    @Test
    public void theLinksOpenTheAgreementAndThePrivacyPolicy() throws Exception {
        Activity login = loginScreen();
        TextView links = login.findViewById(R.id.tv_privacy);
        // The spans are read from the text itself; exactly two clickable spans must be present, in
        // agreement-then-privacy order.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);

        // A span is clicked through its own onClick, since a tap on the view would not reach a
        // given range of text.
        spans[0].onClick(links);
        Activity agreement = follow(login);
        assertEquals(login.getString(R.string.user_agreement), ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.iot-cloud.example/legal/agreement.html", shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());

        spans[1].onClick(links);
        Activity privacy = follow(login);
        assertEquals(login.getString(R.string.privacy), ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.iot-cloud.example/legal/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
