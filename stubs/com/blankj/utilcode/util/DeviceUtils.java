// Stand-in for utilcode's DeviceUtils under its obfuscated member names: a = getABIs,
// j = getManufacturer, k = getModel, l = getSDKVersionCode, m = getSDKVersionName,
// x = isTablet.
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String[] a() {
        return Build.SUPPORTED_ABIS;
    }

    public static String j() {
        return Build.MANUFACTURER;
    }

    public static String k() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    public static int l() {
        return Build.VERSION.SDK_INT;
    }

    public static String m() {
        return Build.VERSION.RELEASE;
    }

    public static boolean x() {
        return (Utils.getApp().getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
                >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
