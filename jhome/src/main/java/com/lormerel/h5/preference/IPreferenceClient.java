/*
 * Declares a named key/value preference store: typed setters, typed getters that fall back to a
 * caller-given default, object lookup by class, a bulk read, and removal of one key or of all
 * keys. The two constants name the global and the product stores.
 */
package com.lormerel.h5.preference;

import java.util.Map;

public interface IPreferenceClient {
    String GLOBAL_NAME = "xj-global-pref";//全局配置名称
    String PRODUCT_NAME = "xj-product-pref";//产品配置名称

    <T> T getObject(String name, Class<T> type);

    void set(String name, boolean value);

    void set(String name, int value);

    void set(String name, long value);

    void set(String name, Object obj);

    void set(String name, String value);

    boolean get(String name, boolean defValue);

    int get(String name, int defValue);

    float get(String name, float defValue);

    long get(String name, long defValue);

    String get(String name, String defValue);

    Map<String, ?> getAll();

    void remove(String name);

    void clear();
}
