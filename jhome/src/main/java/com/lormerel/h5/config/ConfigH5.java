/*
 * Base for the four H5 config handlers. The static about method maps a numeric request type to a
 * new handler holding the activity. Each handler's report reads its fields from the request map,
 * opens a preference client for the grade-derived space through preference, and answers the
 * callback.
 */
package com.lormerel.h5.config;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.preference.IPreferenceClient;
import com.lormerel.h5.preference.PreferenceManager;

import java.util.HashMap;

public abstract class ConfigH5 {

    /**
     * These type codes are the values that about recognises; any other value gets the error
     * handler.
     */
    public static final int CONFIG_GET = 101;
    public static final int CONFIG_SET = 102;
    public static final int CONFIG_MERGE = 103;
    public static final int CONFIG_DELETE = 104;

    /**
     * Subclasses pass this activity to FileH5.getSaveKey to name the preference space.
     */
    protected final DeviceWebActivity context;

    ConfigH5(DeviceWebActivity context) {
        this.context = context;
    }

    /**
     * Builds a new handler on every call; nothing is cached or shared between requests.
     */
    public static ConfigH5 about(DeviceWebActivity context, final int type) {
        if (type == CONFIG_GET)
            return new ConfigGet(context);
        if (type == CONFIG_SET)
            return new ConfigSet(context);
        if (type == CONFIG_MERGE)
            return new ConfigMerge(context);
        if (type == CONFIG_DELETE)
            return new ConfigDelete(context);

        // Unknown types report an error to the caller
        return new ConfigH5(context) {
            @Override
            public void report(HashMap<Object, Object> data, XJJSCallbackInterface callback) {
                // type is final so this anonymous class can capture it. For example, type 105
                // yields the message "type[105] is not support".
                IllegalArgumentException e = new IllegalArgumentException("type[" + type
                        + "] is not support");
                // The error is sent with null as the first argument and the exception as the
                // second.
                callback.onFinishedWithError(null, e);
            }
        };
    }

    /**
     * Each call asks the PreferenceManager singleton for the client named by space.
     */
    public static IPreferenceClient preference(String space) {
        return PreferenceManager.getInstance().getClient(space);
    }

    /**
     * Implementations receive the decoded request map and answer through callback.
     */
    public abstract void report(HashMap<Object, Object> data, XJJSCallbackInterface callback);

}
