/*
 * Base class for native pickers opened from H5 requests. Subclasses receive the request map and a
 * callback, and about maps a mode string to the matching subclass.
 */
package com.lormerel.h5.picker;

import android.content.Context;

import com.lormerel.h5.callback.XJJSCallbackInterface;

import java.util.HashMap;

public abstract class Picker {
    protected final Context context;

    Picker(Context context) {
        this.context = context;
    }

    public abstract void pick(HashMap<Object, Object> data, final XJJSCallbackInterface callback);


    /**
     * date, time and datetime share one class, with type 0, 1 and 2. An unknown or null mode
     * yields a picker whose pick always reports an IllegalArgumentException, so callers never get
     * null.
     */
    public static Picker about(Context context, String type) {
        if ("area".equals(type)) {
            return new AreaPicker(context);
        } else if ("custom".equals(type)) {
            return new CustomPicker(context);
        } else if ("date".equals(type)) {
            return new DataTimePicker(context, 0);
        } else if ("time".equals(type)) {
            return new DataTimePicker(context, 1);
        } else if ("datetime".equals(type)) {
            return new DataTimePicker(context, 2);
        } else if ("countdown".equals(type)) {
            return new CountdownPicker(context);
        } else {
            return new Picker(context) {
                @Override
                public void pick(HashMap<Object, Object> data, XJJSCallbackInterface callback) {
                    callback.onFinishedWithError(null,
                            new IllegalArgumentException("mode[" + type + "] is not support"));
                }
            };
        }
    }
}
