/*
 * Base for the file operations a web page can request. about picks an implementation by its type
 * string. report then runs the operation against a base folder path and answers through an
 * XJJSCallbackInterface. The Activity is kept for subclasses that need a context.
 */
package com.gartara.jhome.activity.ble.H5ControlManager.file;

import android.app.Activity;

import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import java.util.HashMap;

public abstract class FileH5 {

    protected final Activity context;

    FileH5(Activity context) {
        this.context = context;
    }

    /**
     * Matches are exact and case-sensitive; a null type matches none of them.
     */
    public static FileH5 about(Activity context, String type) {
        if ("share".equals(type)) {
            return new FileShare(context);
        }
        if ("read".equals(type)) {
            return new FileRead(context);
        }
        if ("write".equals(type)) {
            return new FileWrite(context);
        }
        if ("getInfo".equals(type)) {
            return new FileGetInfo(context);
        }
        if ("delete".equals(type)) {
            return new FileDelete(context);
        }
        // Unknown types still get an object, so callers can call report without a null check; it
        // fails at report time with a null result map.
        return new FileH5(context) {
            @Override
            public void report(HashMap dataMap, String path, XJJSCallbackInterface callback) {
                callback.onFinishedWithError(null, new IllegalArgumentException("type["+type+"] is not support"));
            }
        };
    }

    public abstract void report(HashMap dataMap, String path, XJJSCallbackInterface callback);
}
