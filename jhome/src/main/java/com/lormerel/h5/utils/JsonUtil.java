package com.lormerel.h5.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads JSON files of the app's assets.
 */
public class JsonUtil {

    /**
     * The asset parsed as plain values: objects as maps, arrays as ArrayLists, numbers as
     * Doubles. null when the asset is missing or is no JSON.
     */
    public static Object getAssertJson(Context context, String fileName) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            return GsonUtils.getInstance().fromJson(reader, Object.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
