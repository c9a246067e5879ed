package com.vivo.push;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/** The fields of a PushCommand, kept in a Bundle that an intent carries. */
public class PushDataStream {
    private final Bundle bundle;

    public PushDataStream() {
        this(new Bundle());
    }

    public PushDataStream(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public static PushDataStream of(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return new PushDataStream(extras);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return bundle.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return bundle.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    public void putByteArray(String key, byte[] value) {
        bundle.putByteArray(key, value);
    }

    public byte[] getByteArray(String key) {
        return bundle.getByteArray(key);
    }

    public void putStringArrayList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return bundle.getStringArrayList(key);
    }

    /** The same as put/getStringArrayList, under the names some commands use. */
    public void putStringList(String key, ArrayList<String> value) {
        putStringArrayList(key, value);
    }

    public ArrayList<String> getStringList(String key) {
        return getStringArrayList(key);
    }

    public void putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
    }

    public Serializable getSerializable(String key) {
        return bundle.getSerializable(key);
    }
}
