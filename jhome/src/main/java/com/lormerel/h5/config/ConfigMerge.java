/*
 * Writes every entry of the request's "data" map into the preference space selected by the grade,
 * then reports ok=true. Stored keys that are not in the map keep their values, so for stored
 * {a:1,b:2} and data {b:3} the result is {a:1,b:3}.
 */
package com.lormerel.h5.config;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.file.FileH5;
import com.lormerel.h5.preference.IPreferenceClient;
import com.lormerel.h5.utils.H5DataUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ConfigMerge extends ConfigH5 {
    private static final String RES_STATUS_KEY = "ok";

    ConfigMerge(DeviceWebActivity context) {
        super(context);
    }

    @Override
    public void report(HashMap<Object, Object> data, XJJSCallbackInterface callback) {
        HashMap<Object, Object> resMap = new HashMap<>();
        // The "data" value must be a HashMap, or the cast fails.
        HashMap<String, Object> data2 = (HashMap<String, Object>) data.get("data");
        int grade = H5DataUtils.getInt(data.get("grade"), 0);
        IPreferenceClient preference = preference(FileH5.getSaveKey(context, grade));

        // requireNonNull makes a missing "data" map fail with NullPointerException before anything
        // is written.
        for (Map.Entry<String, Object> entry : Objects.requireNonNull(data2).entrySet()) {
            // Entries are written one at a time in the map's iteration order.
            preference.set(String.valueOf(entry.getKey()), entry.getValue());
        }

        resMap.put(RES_STATUS_KEY, true);
        callback.onFinished(resMap);
    }
}
