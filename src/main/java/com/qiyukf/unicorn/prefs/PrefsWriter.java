package com.qiyukf.unicorn.prefs;

import android.content.SharedPreferences;

/**
 * Writes one value into the SDK's preferences (a null string removes the key).
 */
final class PrefsWriter {

    private PrefsWriter() {
    }

    static void save(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    static void save(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    static void save(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    static void save(SharedPreferences prefs, String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }
}
