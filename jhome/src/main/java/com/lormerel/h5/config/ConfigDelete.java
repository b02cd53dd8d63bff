/*
 * Removes a list of keys from the preference space selected by the request's grade, then reports
 * success through the callback. The space is named by FileH5.getSaveKey, so it is the same store
 * that the get, set and merge handlers use for that grade.
 */
package com.lormerel.h5.config;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.file.FileH5;
import com.lormerel.h5.preference.IPreferenceClient;
import com.lormerel.h5.utils.H5DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfigDelete extends ConfigH5 {
    private static final String RES_STATUS_KEY = "ok";

    ConfigDelete(DeviceWebActivity context) {
        super(context);
    }

    @Override
    public void report(HashMap<Object, Object> data, XJJSCallbackInterface callback) {
        HashMap<Object, Object> resMap = new HashMap<>();
        ArrayList keys = (ArrayList) data.get("key");
        // 0 is the fallback given to getInt when "grade" cannot supply a number.
        int grade = H5DataUtils.getInt(data.get("grade"), 0);
        IPreferenceClient preference = preference(FileH5.getSaveKey(context, grade));
        if (keys == null) return;
        for (int i = 0; i < keys.size(); i++) {
            // Each element is turned into a string first, so a numeric key 5 removes the entry
            // stored under "5".
            preference.remove(String.valueOf(keys.get(i)));
        }

        // Success is always reported under "ok" once the loop ends.
        resMap.put(RES_STATUS_KEY, true);
        callback.onFinished(resMap);
    }
}
