package com.huawei.hms.scankit.util;

import android.util.Log;

/**
 * The scan kit's log: error and info lines go to the system log under the caller's tag.
 */
public final class Log2 {

    private Log2() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
