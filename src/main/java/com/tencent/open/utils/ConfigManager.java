package com.tencent.open.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The QQ open SDK's server-given settings of an app id (null for the SDK-wide ones), kept in the
 * app's preferences; an absent number is 0 and an absent switch is false.
 */
public final class ConfigManager {
    private static final Map<String, ConfigManager> INSTANCES = new HashMap<>();
    private final SharedPreferences prefs;

    private ConfigManager(Context context, String appId) {
        this.prefs = context.getSharedPreferences("tencent_open_config" + (appId == null ? "" : "_" + appId), Context.MODE_PRIVATE);
    }

    public static synchronized ConfigManager getInstance(Context context, String appId) {
        String key = String.valueOf(appId);
        ConfigManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new ConfigManager(context, appId);
            INSTANCES.put(key, manager);
        }
        return manager;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
