package com.gartara.jhome.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartara.jhome.R;

/**
 * A web page of a service outside the app, such as the voice-assistant skills: as UrlToWebActivity,
 * with the title bar shown or not.
 */
public class WebViewActivity extends UrlToWebActivity {
    private static final String SHOW_TITLE = "show_title";

    public static void startAction(Context context, String title, String url, boolean showTitle) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra(TITLE, title).putExtra(URL, url).putExtra(SHOW_TITLE, showTitle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has set the content view, which holds title_bar. Without
        // the extra, the bar stays shown.
        findViewById(R.id.title_bar).setVisibility(getIntent().getBooleanExtra(SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
    }
}
