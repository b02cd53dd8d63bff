package com.gartara.jhome.activity.ble.preference;

/**
 * A named store of objects kept as JSON (e.g. the product list cache "xj_data"/"product").
 */
public interface IPreferenceClient {

    /**
     * The object stored under name, or null when there is none (or it no longer parses as type).
     */
    <T> T getObject(String name, Class<T> type);

    /**
     * Stores obj under name; null removes the entry.
     */
    void set(String name, Object obj);
}
