package com.lormerel.h5.utils;

import com.google.gson.Gson;

/**
 * One shared Gson (it is thread-safe).
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        // Gson keeps no per-call state, so one instance serves every caller.
        return GSON;
    }
}
