/*
 * Stores login and user data for the app in one private SharedPreferences file, opened once with
 * the application context when the helper is injected. Every getter returns an empty string when
 * its key is missing, and every write is applied asynchronously. Keys given to putString and
 * getString share this file with the fixed keys below, so passing "token" reads or replaces the
 * stored token.
 */
package cc.lormerel.tuogan.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cc.lormerel.tuogan.di.ApplicationContext;

import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class AppPreferencesHelper implements IPreferencesHelper {

    private static final String PREF_NAME = "xj_pref";

    private static final String TOKEN = "token";

    private static final String SP_PASSWORD = "password";
    private static final String XJ_USER_ID = "xj_user_id";

    private static final String USER_ID = "user_id";

    private static final String SP_USER_MOB_LOCATION = "user_location";

    private static final String SP_PHONE = "phone";

    private final SharedPreferences mPrefs;

    @Inject
    public AppPreferencesHelper(@ApplicationContext Context context) {
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void removeAll() {
        // Wipes the whole file, including the token, user ids, phone, password, location and any
        // keys written through putString.
        mPrefs.edit().clear().apply();
    }

    @Override
    public String getToken() {
        return mPrefs.getString(TOKEN, "");
    }

    @Override
    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    @Override
    public void putToken(String token) {
        // Logs only that a save happened, never the token value.
        Logger.d("save token");
        mPrefs.edit().putString(TOKEN, token).apply();
    }

    @Override
    public String getXJUserId() {
        return mPrefs.getString(XJ_USER_ID, "");
    }

    @Override
    public void putXJUserId(String xj_user_id) {
        mPrefs.edit().putString(XJ_USER_ID, xj_user_id).apply();
    }

    @Override
    public String getUserId() {
        return mPrefs.getString(USER_ID, "");
    }

    @Override
    public void putUserId(String user_id) {
        mPrefs.edit().putString(USER_ID, user_id).apply();
    }

    @Override
    public String getPhone() {
        return mPrefs.getString(SP_PHONE, "");
    }

    @Override
    public String getPassword() {
        return mPrefs.getString(SP_PASSWORD, "");
    }

    @Override
    public void putPhonePassword(String phone, String password) {
        // Phone and password are written as two separate edits, each with its own apply.
        mPrefs.edit().putString(SP_PHONE, phone).apply();
        mPrefs.edit().putString(SP_PASSWORD, password).apply();
    }

    @Override
    public void putUserLocation(String location) {
        mPrefs.edit().putString(SP_USER_MOB_LOCATION, location).apply();
    }
}
