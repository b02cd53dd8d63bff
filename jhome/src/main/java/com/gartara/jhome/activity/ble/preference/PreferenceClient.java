package com.gartara.jhome.activity.ble.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartara.jhome.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * IPreferenceClient on the SharedPreferences file of the same name, objects as Gson JSON. One
 * client per name.
 */
public class PreferenceClient implements IPreferenceClient {
    private static final Map<String, PreferenceClient> CLIENTS = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final SharedPreferences mPreferences;

    public static synchronized IPreferenceClient preference(String name) {
        PreferenceClient client = CLIENTS.get(name);
        if (client == null) {
            client = new PreferenceClient(name);
            CLIENTS.put(name, client);
        }
        return client;
    }

    private PreferenceClient(String name) {
        mPreferences = MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public <T> T getObject(String name, Class<T> type) {
        String json = mPreferences.getString(name, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public void set(String name, Object obj) {
        if (obj == null) {
            mPreferences.edit().remove(name).apply();
        } else {
            mPreferences.edit().putString(name, GSON.toJson(obj)).apply();
        }
    }
}
