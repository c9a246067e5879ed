package com.tencent.open.utils;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    /** The app's channel: the manifest meta-data "CHANNEL", else "". */
    public static String getChannel(Context context) {
        String channel = PhoneInfoUtils.getMetaData(context, "CHANNEL");
        return channel == null ? "" : channel;
    }

    public static boolean isWifi(Context context) {
        return "wifi".equals(NetworkUtils2.getInstance().getNetworkName(context));
    }
}
