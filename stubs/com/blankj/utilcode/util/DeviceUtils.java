// Stand-in for utilcode's DeviceUtils: getABIs, getManufacturer, getModel, getSDKVersionCode,
// getSDKVersionName and isTablet.
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String[] getABIs() {
        return Build.SUPPORTED_ABIS;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isTablet() {
        return (Utils.getApp().getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
                >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
