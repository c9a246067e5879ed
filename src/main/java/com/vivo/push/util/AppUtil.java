package com.vivo.push.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.vivo.push.model.ClientModel;
import com.vivo.push.restructure.callback.MessageSource;

import java.util.List;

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

    /**
     * The push service package this client goes through: of the packages the source lists, the one
     * with the highest version; null when it lists none (or may not look yet).
     */
    public static ClientModel getClientModel(Context context, MessageSource source) {
        List<String> packages = source == null ? null : source.getServicePackages(context);
        if (packages == null) {
            return null;
        }
        String best = null;
        int bestVersion = -1;
        for (String pkg : packages) {
            int version = getVersionCode(context, pkg);
            if (best == null || version > bestVersion) {
                best = pkg;
                bestVersion = version;
            }
        }
        if (best == null) {
            return null;
        }
        boolean disabled = false;
        try {
            disabled = !context.getPackageManager().getApplicationInfo(best, 0).enabled;
        } catch (Exception ignored) {
        }
        return new ClientModel(best, bestVersion, disabled);
    }

    /** Whether the package is this app's own. */
    public static boolean isTargetPackage(Context context, String packageName) {
        return context != null && context.getPackageName().equals(packageName);
    }

    /** Whether this runs in the app's main process (named as the package). */
    public static boolean isInAppProcess(Context context) {
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    /** Whether the package has a running process. */
    public static boolean isAppActive(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName != null && process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
