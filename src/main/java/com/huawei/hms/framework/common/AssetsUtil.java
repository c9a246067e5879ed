package com.huawei.hms.framework.common;

import android.content.Context;

import java.io.IOException;

/**
 * Lists the app's asset folders.
 */
public final class AssetsUtil {
    private AssetsUtil() {
    }

    /**
     * The names in the asset folder, or an empty array when it cannot be listed.
     */
    public static String[] list(Context context, String path) {
        if (context == null) {
            return new String[0];
        }
        try {
            String[] names = context.getAssets().list(path);
            return names == null ? new String[0] : names;
        } catch (IOException e) {
            Logger.w("AssetsUtil", "list assets failed", e);
            return new String[0];
        }
    }
}
