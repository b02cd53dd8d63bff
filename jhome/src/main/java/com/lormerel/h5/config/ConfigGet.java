/*
 * Looks up each requested key in the preference space selected by the grade and returns the values
 * it finds in a "config" map, together with ok=true. Keys are read from the "keys" list, and every
 * element is turned into a string before the lookup.
 */
package com.lormerel.h5.config;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.file.FileH5;
import com.lormerel.h5.preference.IPreferenceClient;
import com.lormerel.h5.utils.H5DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfigGet extends ConfigH5 {
    private static final String RES_STATUS_KEY = "ok";

    ConfigGet(DeviceWebActivity context) {
        super(context);
    }

    @Override
    public void report(HashMap<Object, Object> data, XJJSCallbackInterface callback) {
        HashMap<Object, Object> resMap = new HashMap<>();
        ArrayList keys = (ArrayList) data.get("keys");
        // When "grade" is absent or not numeric, getInt falls back to 0, which selects the default
        // space.
        int grade = H5DataUtils.getInt(data.get("grade"), 0);
        IPreferenceClient preference = preference(FileH5.getSaveKey(context, grade));
        HashMap<String, Object> config = new HashMap<>();
        if (keys == null) return;
        for (int i = 0; i < keys.size(); i++) {
            String key = String.valueOf(keys.get(i));
            // The value is read as a plain Object, so the caller receives whatever type was
            // stored.
            Object value = preference.getObject(key, Object.class);
            // Keys with no stored value are left out rather than sent as null. For example, keys
            // ["a","b"] with only "a" stored give config {a: value}. A key listed twice just
            // writes the same entry again.
            if (value != null) {
                config.put(key, value);
            }
        }
        resMap.put("config", config);
        resMap.put(RES_STATUS_KEY, true);
        callback.onFinished(resMap);
    }
}
