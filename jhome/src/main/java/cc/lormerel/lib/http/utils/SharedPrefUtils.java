/*
 * Reads and writes string and boolean values in one private SharedPreferences file, and fetches
 * that file again on each call through the context held by HttpClient's singleton. The token and
 * credential helpers are fixed-key shortcuts over getString and putString. No call can work before
 * that context is set.
 */
package cc.lormerel.lib.http.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cc.lormerel.lib.http.core.HttpClient;

/**
 * The library's key-value store (session credentials, chosen hosts, app flags), one
 * SharedPreferences file of the Application given to XJApiManager.init. Missing strings read as
 * "", never null.
 */
public class SharedPrefUtils {
    private static final String FILE_NAME = "xj_lib_pref";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_UUID = "userUuid";
    private static final String KEY_USER_SECRET = "userSecret";
    private static final String KEY_USER_KEY = "userKey";

    /**
     * Fails fast with IllegalStateException rather than a NullPointerException deeper in, so an
     * early call shows the missing init.
     */
    private static SharedPreferences prefs() {
        Context context = HttpClient.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("XJApiManager.init has not run: no context for SharedPrefUtils");
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        String value = prefs().getString(key, "");
        return value == null ? "" : value;
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // failed disk write is not reported.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // A key stored under another type makes SharedPreferences throw ClassCastException instead
        // of returning defValue.
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static String getUserUuid() {
        return getString(KEY_USER_UUID);
    }

    public static void saveUserUuid(String userUuid) {
        putString(KEY_USER_UUID, userUuid);
    }

    public static String getUserSecret() {
        return getString(KEY_USER_SECRET);
    }

    public static void saveUserSecret(String userSecret) {
        putString(KEY_USER_SECRET, userSecret);
    }

    public static String getUserKey() {
        return getString(KEY_USER_KEY);
    }

    public static void saveUserKey(String userKey) {
        putString(KEY_USER_KEY, userKey);
    }
}
