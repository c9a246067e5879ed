package com.youzan.androidsdk;

import android.util.Log;

/** Log of the shop SDK; info lines only in debug mode (YouzanSDK.isDebug). */
public final class YouzanLog {
    private static final String TAG = "YouzanSDK";
    static boolean debug = false;

    private YouzanLog() {
    }

    public static void i(String message) {
        if (debug) Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
