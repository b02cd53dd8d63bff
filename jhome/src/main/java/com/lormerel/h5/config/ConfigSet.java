/*
 * Stores one value under the request's "key" in the preference space selected by the grade,
 * replacing any earlier value, and reports ok=true.
 */
package com.lormerel.h5.config;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.file.FileH5;
import com.lormerel.h5.preference.IPreferenceClient;
import com.lormerel.h5.utils.H5DataUtils;

import java.util.HashMap;
import java.util.Objects;

public class ConfigSet extends ConfigH5 {
    private static final String RES_STATUS_KEY = "ok";

    ConfigSet(DeviceWebActivity context) {
        super(context);
    }

    @Override
    public void report(HashMap<Object, Object> data, XJJSCallbackInterface callback) {
        HashMap<Object, Object> resMap = new HashMap<>();
        // The value is passed to set unchanged, including when it is null.
        Object value = data.get("value");
        int grade = H5DataUtils.getInt(data.get("grade"), 0);
        IPreferenceClient preference = preference(FileH5.getSaveKey(context, grade));
        // A missing key throws NullPointerException before the write. A non-string key is
        // converted with toString, so 7 is stored as "7".
        preference.set(Objects.requireNonNull(data.get("key")).toString(), value);

        resMap.put(RES_STATUS_KEY, true);
        callback.onFinished(resMap);
    }
}
