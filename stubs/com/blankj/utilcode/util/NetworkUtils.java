// Stand-in for utilcode's NetworkUtils: isConnected, read from ConnectivityManager.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Whether the app has a connected network. */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the network is available; here, whether the app has a connected network. */
    public static boolean isAvailable() {
        return isConnected();
    }
}
