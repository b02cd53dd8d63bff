/*
 * Wraps an ACTION_SEND chooser. A Builder collects the activity, MIME type, file URI, chooser
 * title and optional request code, and build copies them into final fields. shareBySystem then
 * fires the intent, granting the receiving app read access to the stream URI.
 */
package com.lormerel.h5.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a file through the system share sheet.
 */
public class ShareUtil {
    private final Activity mActivity;
    private final String mContentType;
    private final Uri mShareFileUri;
    private final String mTitle;
    private final int mRequestCode;

    private ShareUtil(Builder builder) {
        mActivity = builder.activity;
        mContentType = builder.contentType;
        mShareFileUri = builder.shareFileUri;
        mTitle = builder.title;
        mRequestCode = builder.requestCode;
    }

    /**
     * Opens the share sheet for uri (the builder's file when null); with a request code the
     * activity hears the outcome in onActivityResult.
     */
    public void shareBySystem(Uri uri) {
        // A uri argument overrides the builder's URI for this call only; if both are null, the
        // intent is sent with a null stream.
        Uri stream = uri != null ? uri : mShareFileUri;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mContentType == null ? "*/*" : mContentType);
        send.putExtra(Intent.EXTRA_STREAM, stream);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, mTitle);
        // The builder default of -1 means no result is wanted; any code of 0 or more starts the
        // chooser for a result.
        if (mRequestCode >= 0) {
            mActivity.startActivityForResult(chooser, mRequestCode);
        } else {
            mActivity.startActivity(chooser);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "*/*";
        private Uri shareFileUri;
        private String title;
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri uri) {
            this.shareFileUri = uri;
            return this;
        }

        /**
         * Title of the share sheet.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Any value of 0 or more makes shareBySystem call startActivityForResult with that code.
         */
        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ShareUtil build() {
            return new ShareUtil(this);
        }
    }
}
