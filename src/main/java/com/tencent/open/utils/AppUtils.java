package com.tencent.open.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AppUtils {
    private AppUtils() {
    }

    /** The app's channel: the manifest meta-data "CHANNEL", else "". */
    public static String getChannel(Context context) {
        String channel = PhoneInfoUtils.getMetaData(context, "CHANNEL");
        return channel == null ? "" : channel;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
