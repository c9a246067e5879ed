package com.huawei.hms.framework.common;

import android.util.Log;

/**
 * The HMS network framework's log. A message may be a format with arguments (String.format); a
 * throwable given last is written with its stack.
 */
public final class Logger {
    private static final String PREFIX = "NetworkKit_";

    private Logger() {
    }

    public static void v(String tag, Object msg, Object... args) {
        write(Log.VERBOSE, tag, msg, args);
    }

    public static void d(String tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void w(String tag, Object msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    private static void write(int priority, String tag, Object msg, Object... args) {
        String text = String.valueOf(msg);
        Throwable cause = null;
        if (args != null && args.length > 0) {
            if (args[args.length - 1] instanceof Throwable) {
                cause = (Throwable) args[args.length - 1];
            }
            try {
                text = String.format(text, args);
            } catch (RuntimeException ignored) {
            }
        }
        if (cause != null) {
            text = text + "\n" + Log.getStackTraceString(cause);
        }
        Log.println(priority, PREFIX + tag, text);
    }
}
