package com.qiyukf.nimlib.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers that never throw: a failed parse or a missing/mistyped key gives null (or 0,
 * false), a failed put leaves the object as it was.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parseObject(String json) {
        return parse(json);
    }

    public static JSONArray parseArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(JSONArray array, int index) {
        try {
            return array.getString(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(JSONObject json, String key) {
        try {
            return json.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLong(JSONObject json, String key) {
        try {
            return json.getLong(key);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double getDouble(JSONObject json, String key) {
        try {
            return json.getDouble(key);
        } catch (Exception e) {
            return 0d;
        }
    }

    public static boolean getBoolean(JSONObject json, String key) {
        try {
            return json.getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    public static Object getValue(JSONObject json, String key) {
        try {
            return json.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        try {
            return json.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return getJsonObject(json, key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        try {
            return json.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return getJsonArray(json, key);
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int index) {
        try {
            return array.getJSONObject(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return getJsonObjectAt(array, index);
    }

    public static JSONObject getObject(JSONArray array, int index) {
        return getJsonObjectAt(array, index);
    }

    public static JSONArray getJSONArray(JSONArray array, int index) {
        try {
            return array.getJSONArray(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void put(JSONObject json, String key, String value) {
        put(json, key, (Object) value);
    }

    public static void put(JSONObject json, String key, JSONArray value) {
        put(json, key, (Object) value);
    }

    public static void put(JSONObject json, String key, int value) {
        put(json, key, Integer.valueOf(value));
    }

    public static void put(JSONObject json, String key, long value) {
        put(json, key, Long.valueOf(value));
    }

    public static void put(JSONObject json, String key, boolean value) {
        put(json, key, Boolean.valueOf(value));
    }

    public static void putString(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putInt(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putLong(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void put(JSONArray array, JSONObject value) {
        array.put(value);
    }

    public static void add(JSONArray array, JSONObject value) {
        array.put(value);
    }

    public static void addObject(JSONArray array, JSONObject value) {
        array.put(value);
    }
}
