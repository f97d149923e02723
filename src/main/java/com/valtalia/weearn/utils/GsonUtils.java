/*
 * Converts objects to and from JSON with one shared Gson instance; the TypeToken overload keeps
 * generic element types that a Class argument loses to erasure.
 */
package com.valtalia.weearn.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 工具类
 */
public class GsonUtils {

    private static Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * 泛型类型，如 new TypeToken<List<Category>>() {}
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
