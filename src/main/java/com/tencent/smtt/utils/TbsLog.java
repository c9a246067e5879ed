package com.tencent.smtt.utils;

import android.util.Log;

/** Log of the TBS SDK. */
public final class TbsLog {
    private TbsLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
