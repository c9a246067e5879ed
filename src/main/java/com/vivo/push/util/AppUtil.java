package com.vivo.push.util;

import android.app.ActivityManager;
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

    /** The name of the process this runs in, or null when the system does not list it. */
    public static String getCurrentProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
