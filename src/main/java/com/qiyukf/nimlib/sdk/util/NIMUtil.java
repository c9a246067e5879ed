package com.qiyukf.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * Small helpers the SDK shares: the current process name, empty checks, the default cache dir.
 */
public final class NIMUtil {

    private NIMUtil() {
    }

    public static String getProcessName() {
        String name = Application.getProcessName();
        if (name != null) {
            return name;
        }
        return String.valueOf(Process.myPid());
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** The SDK's folder in the app's external cache dir, else in its internal cache dir. */
    public static String getNimDefaultCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "nim");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
