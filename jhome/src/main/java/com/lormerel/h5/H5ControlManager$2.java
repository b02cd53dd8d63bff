/*
 * Handles taps on a link inside the privacy agreement text, opening an H5Activity page chosen by
 * the link's index and the captured URLs, and draws each link underlined.
 */
package com.lormerel.h5;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.activity.H5Activity;

class H5ControlManager$2 extends ClickableSpan {
    final H5ControlManager this$0;

    final int val$index;

    final DeviceWebActivity val$activity;

    final boolean val$allHave;

    final String val$licenseUrl;

    final String val$privacyUrl;

    final boolean val$allHaveCopy;

    H5ControlManager$2(H5ControlManager manager, int index, DeviceWebActivity activity, boolean allHave, String licenseUrl, String privacyUrl, boolean allHaveCopy) {
        super();
        this.this$0 = manager;
        this.val$index = index;
        this.val$activity = activity;
        this.val$allHave = allHave;
        this.val$licenseUrl = licenseUrl;
        this.val$privacyUrl = privacyUrl;
        this.val$allHaveCopy = allHaveCopy;
    }

    @Override
    public void onClick(View view) {
        // Index 0 opens the privacy page with licenseUrl when val$allHave is set, else with
        // privacyUrl; index 1 opens the user agreement with privacyUrl only when val$allHaveCopy
        // is set; any other index does nothing.
        int i = this.val$index;
        if (i != 0) {
            if (i == 1 && this.val$allHaveCopy)
                H5Activity.startAction(this.val$activity, R.string.user_agreement, val$privacyUrl);
        } else {
            H5Activity.startAction(this.val$activity, R.string.privacy,
                    this.val$allHave ? this.val$licenseUrl : this.val$privacyUrl);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overrides without calling super, so the default link colour from ClickableSpan is not
        // applied; only the underline is set.
        ds.setUnderlineText(true);
    }
}
