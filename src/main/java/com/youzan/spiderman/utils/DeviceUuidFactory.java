package com.youzan.spiderman.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A random id for this device, made once and kept in the app's preferences. */
public class DeviceUuidFactory {
    private static final String PREFS = "spiderman_device";
    private static final String KEY = "device_uuid";
    private final String uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        this.uuid = id;
    }

    public String getDeviceUuid() {
        return uuid;
    }
}
