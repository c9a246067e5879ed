package com.umeng.socialize.utils;

import android.content.Context;

/** Silent mode: the SDK does nothing while the app has set it. */
public final class CommonUtil {
    private static boolean silentMode = false;

    private CommonUtil() {
    }

    public static boolean isSilentMode(Context context) {
        return silentMode;
    }

    public static void setSilentMode(boolean silent) {
        silentMode = silent;
    }
}
