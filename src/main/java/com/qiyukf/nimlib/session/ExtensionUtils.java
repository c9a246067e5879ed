package com.qiyukf.nimlib.session;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Helpers for the app-defined extensions (JSON objects) that messages, users and sessions carry.
 */
public final class ExtensionUtils {

    private ExtensionUtils() {
    }

    /** The extension JSON as a map; null for a null, empty or unreadable extension. */
    public static Map<String, Object> jsonToMap(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
