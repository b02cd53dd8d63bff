package com.gartara.jhome.activity.ble.preference;

import com.lormerel.h5.preference.PreferenceManager;

/**
 * The app's named stores: the h5 library's preference clients, seen through the app's interface.
 */
public class PreferenceClient {

    /**
     * Each call gives a new wrapper over the h5 library's client of that name. The reads and
     * writes go straight through to that client.
     */
    public static IPreferenceClient preference(String name) {
        com.lormerel.h5.preference.IPreferenceClient client = PreferenceManager.getInstance().getClient(name);
        return new IPreferenceClient() {
            @Override
            public <T> T getObject(String key, Class<T> type) {
                return client.getObject(key, type);
            }

            @Override
            public void set(String key, Object obj) {
                client.set(key, obj);
            }
        };
    }
}
