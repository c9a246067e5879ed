package com.qiyukf.httpdns.util;

import android.content.Context;

import com.qiyukf.httpdns.HttpDnsManager;

/**
 * The current network under the name that keys the HTTP-DNS caches ("wifi", "4g", ...).
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {
    }

    public static String getCurrentNetwork() {
        Context context = HttpDnsManager.getInstance().getAppContext();
        if (context == null || !com.qiyukf.nimlib.util.NetworkUtils2.isNetworkConnected(context)) {
            return "none";
        }
        return com.qiyukf.nimlib.util.NetworkUtils2.getNetworkTypeName(context);
    }

    public static String getCurrentNetType() {
        return getCurrentNetwork();
    }

    public static String getNetType() {
        return getCurrentNetwork();
    }

    public static boolean isNetworkUnavailable() {
        Context context = HttpDnsManager.getInstance().getAppContext();
        return context == null || !com.qiyukf.nimlib.util.NetworkUtils2.isNetworkAvailable(context);
    }
}
