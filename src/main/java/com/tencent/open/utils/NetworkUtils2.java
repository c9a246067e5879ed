package com.tencent.open.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.open.device.NetworkUtil2;

/** The current network as the QQ open SDK reports it. */
public final class NetworkUtils2 {
    private static final NetworkUtils2 INSTANCE = new NetworkUtils2();

    private NetworkUtils2() {
    }

    public static NetworkUtils2 getInstance() {
        return INSTANCE;
    }

    /** The connected network, or null. */
    static NetworkInfo active(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The apn type name (NetworkUtil2). */
    public String getNetworkType(Context context) {
        return NetworkUtil2.getNetworkType(context);
    }

    /** "wifi", the mobile network's name, or "" when offline. */
    public String getNetworkName(Context context) {
        NetworkInfo info = active(context);
        if (info == null) return "";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : String.valueOf(info.getExtraInfo());
    }

    /** Type and subtype of the connected network, e.g. "MOBILE/LTE". */
    public String getNetworkInfo(Context context) {
        NetworkInfo info = active(context);
        if (info == null) return "";
        return info.getTypeName() + "/" + info.getSubtypeName();
    }
}
