package com.gartara.jhome.utils.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts parsed JSON values and beans to maps.
 */
public class DataTransformUtil {
    private static final Gson GSON = new Gson();

    /**
     * A map as it is (copied), any other object through its JSON form (a bean's fields become
     * entries); null, or an object that is no JSON object, gives null.
     */
    public static Map<Object, Object> objectToMap(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof Map) {
            // A copy, so changes to the result leave the input map alone.
            return new HashMap<Object, Object>((Map<?, ?>) object);
        }
        try {
            // Gson reads numbers into an Object map as Double, e.g. an int field 3 comes back as
            // 3.0.
            return GSON.fromJson(GSON.toJsonTree(object), new TypeToken<Map<Object, Object>>() {
            }.getType());
        } catch (RuntimeException e) {
            // Gson throws when the tree is not a JSON object, e.g. a string or an array.
            return null;
        }
    }
}
