package com.umeng.socialize.utils;

import android.util.Log;

/** Log of the share SDK; the debug lines are written only while debug is on. */
public final class SLog {
    private static final String TAG = "umengsocial";
    private static boolean debug = false;

    private SLog() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void E(String message) {
        if (debug) Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }

    public static void runtimePrint(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void mutlI(String... lines) {
        if (debug) for (String line : lines) Log.i(TAG, String.valueOf(line));
    }

    public static void mutlE(String... lines) {
        for (String line : lines) Log.e(TAG, String.valueOf(line));
    }
}
