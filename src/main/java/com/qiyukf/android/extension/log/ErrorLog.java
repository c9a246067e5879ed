package com.qiyukf.android.extension.log;

import android.util.Log;

/**
 * The service keeper's log: one line to the Android log under its own tag. Callers write their
 * detailed lines only while the tag is loggable at debug level.
 */
public final class ErrorLog {

    private static final String TAG = "ServiceKeeper";

    private ErrorLog() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg, Throwable throwable) {
        Log.d(TAG, msg, throwable);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
