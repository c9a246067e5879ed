package com.vivo.push.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The vivo push client's look-ups about apps on the phone. */
public final class AppUtil {
    private AppUtil() {
    }

    /** The version code of the installed package, or -1 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}
