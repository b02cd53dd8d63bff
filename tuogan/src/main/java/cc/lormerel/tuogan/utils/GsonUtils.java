/*
 * Wraps one shared Gson instance so all callers use the same default configuration for JSON
 * conversion.
 */
package cc.lormerel.tuogan.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    /**
     * A single instance can be shared, since Gson is thread-safe once built.
     */
    private final static Gson INSTANCE = new Gson();

    public static Gson getInstance() {
        return INSTANCE;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return INSTANCE.fromJson(json, cls);
    }

    /**
     * Use this overload for generic targets such as lists, where a Class cannot carry the element
     * type.
     */
    public static <T> T fromJson(String json, Type type) {
        return INSTANCE.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return INSTANCE.toJson(object);
    }
}
