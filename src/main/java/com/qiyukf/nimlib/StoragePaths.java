/*
 * Derives per-app-key data and cache directory paths from the Android context and publishes them
 * in static fields. init is skipped for a null context or key, and for a key equal to the last one
 * applied. Otherwise both paths are rebuilt from the context and given the key as a suffix.
 */
package com.qiyukf.nimlib;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;

import java.io.File;

/**
 * 存储路径设置
 */
public final class StoragePaths {
    public static String dataPath;
    public static String cachePath;
    private static String appKey;

    /**
     * Masked path pieces and log text, sliced by the unmask calls in init.
     */
    private static short[] masked = {4984, 4915, 4918, 4899, 4918, 4984, 4915, 4918, 4899, 4918, 4984, 2215, 2283, 2281, 2283, 2272, 2285, 1191, 7505, 7508, 7489, 7508, 7477, 7225, 7176, 7176, 7228, 7185, 7178, 2638, 2636, 2638, 2629, 2632, 2605};

    // 还原混淆的字符串
    private static String unmask(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (masked[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void init(Context context, String appKey) {
        if (context == null || appKey == null) {
            return;
        }
        // Repeating the same key is a no-op, so the paths do not get the key appended twice.
        if (StoragePaths.appKey != null && StoragePaths.appKey.equals(appKey)) {
            return;
        }
        try {
            // Each new key re-derives the base from dataDir, so switching keys replaces the suffix
            // rather than stacking it.
            dataPath = context.getApplicationInfo().dataDir;
            if (TextUtils.isEmpty(dataPath)) {
                // Fallback base made of a fixed prefix plus the package name, used when dataDir is
                // empty.
                dataPath = unmask(0, 11, 4951) + context.getPackageName();
            }

            // With no cache dir from the context, a fallback directory under the same prefix is
            // used and created with mkdir, which creates only the last path level.
            if (context.getCacheDir() == null) {
                cachePath = unmask(0, 11, 4951) + context.getPackageName() + unmask(11, 17, 2184);
                File file = new File(cachePath);
                if (!file.exists()) {
                    file.mkdir();
                }
            } else {
                cachePath = context.getCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception above, appending a one-character separator and the key to
        // whatever base was set.
        dataPath += unmask(17, 18, 1160) + appKey;
        cachePath += unmask(17, 18, 1160) + appKey;
        StoragePaths.appKey = appKey;
        LogFacade.error(unmask(23, 29, 7288), unmask(18, 23, 7445) + dataPath);
        LogFacade.error(unmask(23, 29, 7288), unmask(29, 35, 2573) + cachePath);
    }
}
