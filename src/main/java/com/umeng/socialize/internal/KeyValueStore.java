package com.umeng.socialize.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.utils.ContextUtil;

/** The SDK's string store, kept in the app's shared preferences. */
public final class KeyValueStore {
    private static final String NAME = "umeng_socialize";
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ContextUtil.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
