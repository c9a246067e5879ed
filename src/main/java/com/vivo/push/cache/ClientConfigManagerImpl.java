package com.vivo.push.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The vivo push client's settings for this app, kept in its preferences: whether push is on. */
public final class ClientConfigManagerImpl {
    private static volatile ClientConfigManagerImpl instance;
    private final SharedPreferences prefs;

    private ClientConfigManagerImpl(Context context) {
        prefs = context.getSharedPreferences("com.vivo.push.client_config", Context.MODE_PRIVATE);
    }

    public static ClientConfigManagerImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (ClientConfigManagerImpl.class) {
                if (instance == null) {
                    instance = new ClientConfigManagerImpl(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public boolean isEnablePush() {
        return prefs.getBoolean("enable_push", true);
    }

    public void setEnablePush(boolean enabled) {
        prefs.edit().putBoolean("enable_push", enabled).apply();
    }

    /** Whether the client logs in debug mode (kept here). */
    public boolean isDebug() {
        return prefs.getBoolean("debug", false);
    }

    /** Keeps the debug mode the push service sends (1: on) and answers it. */
    public boolean isDebug(int value) {
        boolean on = value == 1;
        prefs.edit().putBoolean("debug", on).apply();
        return on;
    }

    /** Forgets the push on/off kept here (push counts as on again). */
    public void clearPush() {
        prefs.edit().remove("enable_push").apply();
    }
}
