// Stand-in for Tencent's MMKV (a native key-value store): the default instance keeps its values in
// the application's SharedPreferences file "mmkv.default".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV defaultInstance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            Context app = com.blankj.utilcode.util.Utils.getApp();
            defaultInstance = new MMKV(app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).commit();
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).commit();
        return true;
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).commit();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
