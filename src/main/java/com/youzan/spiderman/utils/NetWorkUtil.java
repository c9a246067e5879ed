package com.youzan.spiderman.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetWorkUtil {
    public static final String STATE_WIFI = "wifi";
    public static final String STATE_MOBILE = "mobile";
    public static final String STATE_NONE = "none";

    private NetWorkUtil() {
    }

    public static boolean hasNetworkPermission(Context context) {
        return context != null
                && context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    /** wifi, mobile or none. */
    public static String getConnectionStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return STATE_NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATE_WIFI : STATE_MOBILE;
    }
}
