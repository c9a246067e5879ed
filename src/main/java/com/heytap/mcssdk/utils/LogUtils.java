package com.heytap.mcssdk.utils;

import android.util.Log;

/** The HeyTap push client's log: debug lines only when debugging is on, errors always. */
public class LogUtils {
    public static final String TAG = "mcssdk";
    private static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
