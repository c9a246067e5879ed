// Stand-in for utilcode's AppUtils.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.List;

public class AppUtils {
    private AppUtils() {
    }

    private static PackageInfo info() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppVersionCode() {
        PackageInfo info = info();
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    public static String getAppVersionName() {
        PackageInfo info = info();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && p.processName.equals(Utils.getApp().getPackageName())) return true;
        }
        return false;
    }

    public static void installApp(File file) {
        if (file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }

    /**
     * Starts the app again from its launcher screen, as the only task; the process itself is
     * not killed here (the start harness and the tests run in it).
     */
    public static void relaunchApp(boolean isKillProcess) {
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(Utils.getApp().getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.getApp().startActivity(intent);
    }

    public static boolean isAppInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            return Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
