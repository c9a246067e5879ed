package com.vivo.push.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The vivo push client's own store on this phone (reg id, secret, flags): the app's preferences. */
public final class DeviceContext {
    private final SharedPreferences prefs;

    public DeviceContext(Context context) {
        prefs = context.getSharedPreferences("com.vivo.push.device", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
