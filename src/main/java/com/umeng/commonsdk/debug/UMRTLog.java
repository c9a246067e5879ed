package com.umeng.commonsdk.debug;

import android.util.Log;

/** Run-time log of the Umeng common SDK. */
public final class UMRTLog {
    private UMRTLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
