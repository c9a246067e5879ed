package com.vivo.push.util;

import android.content.Context;
import android.util.Log;

/**
 * The vivo push client's log. Debug lines are written only in debug mode (setDebug); the
 * client* and *ToApp forms are the lines meant for the app's developer, written under the app's
 * package.
 */
public final class PushLogger {
    private static final String TAG = "VivoPush.";
    private static volatile boolean debug;

    private PushLogger() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(TAG + tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    /** A debug line under the client's own tag. */
    public static void log(String msg) {
        debug("", msg);
    }

    public static void log(String tag, Throwable t) {
        log(tag, String.valueOf(t), t);
    }

    public static void log(String tag, String msg, Throwable t) {
        if (debug) {
            Log.d(TAG + tag, String.valueOf(msg), t);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(TAG + tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG + tag, String.valueOf(msg));
    }

    /** An error line under the client's own tag. */
    public static void error(String msg) {
        error("", msg);
    }

    public static void error(String tag, Throwable t) {
        Log.e(TAG + tag, String.valueOf(t), t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(TAG + tag, String.valueOf(msg), t);
    }

    public static void logException(String tag, Throwable t) {
        Log.e(TAG + tag, "", t);
    }

    public static void clientInfo(Context context, String msg) {
        Log.i(TAG + (context == null ? "" : context.getPackageName()), String.valueOf(msg));
    }

    public static void clientWarn(Context context, String msg) {
        Log.w(TAG + (context == null ? "" : context.getPackageName()), String.valueOf(msg));
    }

    public static void clientError(Context context, String msg) {
        Log.e(TAG + (context == null ? "" : context.getPackageName()), String.valueOf(msg));
    }

    public static void infoToApp(Context context, String msg) {
        clientInfo(context, msg);
    }

    public static void warnToApp(Context context, String msg) {
        clientWarn(context, msg);
    }
}
