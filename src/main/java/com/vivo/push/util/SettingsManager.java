package com.vivo.push.util;

import android.content.Context;

import com.vivo.push.channel.SettingsReader;

/**
 * Holds the reader of the push service's settings for the client; update starts a fresh reader,
 * so the next read queries the service's settings again instead of the kept copy.
 */
public final class SettingsManager {
    private static volatile SettingsManager instance;

    private final Context context;
    private volatile SettingsReader reader;

    private SettingsManager(Context context) {
        this.context = context;
        this.reader = new SettingsReader(context);
    }

    public static SettingsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public void update() {
        reader = new SettingsReader(context);
    }
}
