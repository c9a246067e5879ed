package com.huawei.hms.hatool;

import android.util.Log;

/**
 * The analytics tool's log line (the router logs an unknown policy name through it).
 */
public final class NetworkType {

    private NetworkType() {
    }

    public static void log(String tag, String msg) {
        Log.w(tag, msg);
    }
}
