package com.youzan.androidsdk.tool;

import android.content.Context;
import android.content.SharedPreferences;

/** The shop SDK's key-value store in the app's preferences (set up by YouzanSDK.init). */
public final class Preference {
    private static final String NAME = "youzan_sdk";
    private static Preference instance;
    private final SharedPreferences prefs;

    private Preference(Context context) {
        this.prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new Preference(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static Preference instance() {
        if (instance == null) {
            throw new IllegalStateException("YouzanSDK.init has not run");
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
