package com.youzan.spiderman.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJson(Object value, Type type) {
        return GSON.toJson(value, type);
    }
}
