package com.rallerel.open.xweb.utils;

import com.google.gson.Gson;

/**
 * JSON转换
 */
public class JsonUtil {

    public static final Gson GSON = new Gson();

    /**
     * Null for an empty string; a malformed one throws JsonSyntaxException.
     */
    public static Object jsonStringToGenericObject(String json, Class<?> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }
}
