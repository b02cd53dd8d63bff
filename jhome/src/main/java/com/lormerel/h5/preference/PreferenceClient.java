/*
 * Stores values in the private SharedPreferences file named at construction: primitives and
 * strings go in directly, and other objects go in as JSON written and read with one shared Gson.
 * Every write goes through an editor and apply, so later reads see the change at once while the
 * disk write happens in the background.
 */
package com.lormerel.h5.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lormerel.h5.BaseApplication;

import java.util.Map;

/**
 * One named store: the SharedPreferences file of that name; objects are kept as Gson JSON.
 */
class PreferenceClient implements IPreferenceClient {
    private static final Gson GSON = new Gson();
    private final SharedPreferences mPreferences;

    PreferenceClient(String name) {
        // Needs BaseApplication.onCreate to have run first; before that, getAppContext returns
        // null and this line throws a NullPointerException.
        mPreferences = BaseApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public <T> T getObject(String name, Class<T> type) {
        // A missing entry gives null, and JSON that does not parse as type also gives null through
        // the catch below.
        String json = mPreferences.getString(name, null);
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public void set(String name, boolean value) {
        mPreferences.edit().putBoolean(name, value).apply();
    }

    @Override
    public void set(String name, int value) {
        mPreferences.edit().putInt(name, value).apply();
    }

    @Override
    public void set(String name, long value) {
        mPreferences.edit().putLong(name, value).apply();
    }

    /**
     * A null object removes the entry.
     */
    @Override
    public void set(String name, Object obj) {
        if (obj == null) {
            remove(name);
        } else {
            mPreferences.edit().putString(name, GSON.toJson(obj)).apply();
        }
    }

    @Override
    public void set(String name, String value) {
        mPreferences.edit().putString(name, value).apply();
    }

    @Override
    public boolean get(String name, boolean defValue) {
        return mPreferences.getBoolean(name, defValue);
    }

    @Override
    public int get(String name, int defValue) {
        return mPreferences.getInt(name, defValue);
    }

    /**
     * Reading a key stored with another type, for example an int read as a float, makes
     * SharedPreferences throw ClassCastException.
     */
    @Override
    public float get(String name, float defValue) {
        return mPreferences.getFloat(name, defValue);
    }

    @Override
    public long get(String name, long defValue) {
        return mPreferences.getLong(name, defValue);
    }

    @Override
    public String get(String name, String defValue) {
        return mPreferences.getString(name, defValue);
    }

    @Override
    public Map<String, ?> getAll() {
        return mPreferences.getAll();
    }

    @Override
    public void remove(String name) {
        mPreferences.edit().remove(name).apply();
    }

    @Override
    public void clear() {
        // Clears every entry of this named file, not only those this client wrote.
        mPreferences.edit().clear().apply();
    }
}
