package com.huawei.hms.framework.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The HMS network framework's named preference file (the GRS cache keeps its server addresses in
 * it). Writes are applied at once.
 */
public class PLSharedPreferences {
    private final SharedPreferences sp;

    public PLSharedPreferences(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
