/*
 * Builds and caches a User-Agent string. It joins fixed decoded parts, the device brand, an agent
 * tag from SourceFactory, the app's package name and its version name, with a decoded separator
 * between them. The first successful call stores the result in a static field, and later calls
 * return it unchanged. A failure logs and returns null and leaves the cache empty, so the next
 * call builds it again.
 */
package com.huawei.updatesdk.executor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.probe.SourceFactory;

public final class UserAgent {

    /**
     * Stays null until a build succeeds, and is never cleared afterwards.
     */
    private static String cachedUserAgent;

    /**
     * 获取User-Agent
     *
     * @return User-Agent
     */
    public static String getUserAgent() {
        // The separator is decoded before the cache check, so this runs on every call.
        String separator = decode(0, 2, 2520);
        if (null != cachedUserAgent) {
            return cachedUserAgent;
        }
        Context context = AppContextHolder.getInstance().getContext();
        try {
            StringBuilder stringBuilder = new StringBuilder(decode(2, 11, 1316));
            stringBuilder.append(separator);
            stringBuilder.append(decode(11, 20, 448));

            String brand = Build.BRAND;
            // An empty or null Build.BRAND is replaced by a fixed decoded name, so the brand slot
            // is never blank.
            if (TextUtils.isEmpty(brand)) {
                brand = decode(20, 25, 6872);
            }

            stringBuilder.append(separator);
            stringBuilder.append(brand);
            stringBuilder.append(separator);
            stringBuilder.append(SourceFactory.getInstance().getAgentTag());
            stringBuilder.append(separator);
            stringBuilder.append(context.getPackageName());

            // getPackageInfo throws NameNotFoundException for an unknown package; the catch below
            // logs it and the method returns null.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // When pi is null, the version and the separator before it are left out.
            if (pi != null) {
                stringBuilder.append(separator);
                stringBuilder.append(pi.versionName);
            }

            cachedUserAgent = stringBuilder.toString();
            return cachedUserAgent;
        } catch (Exception e) {
            String logTemplate = decode(25, 40, 388) + e.toString();
            ErrorLogger.error(decode(40, 58, 7951), logTemplate);
        }
        // Reached only after an exception, so callers must handle a null User-Agent.
        return null;
    }

    /**
     * 解码
     *
     * @param begin 起始点
     * @param end 截止点
     * @param key 解码key
     * @return 解码结果
     */
    private static String decode(int begin, int end, int key) {
        // XORs each entry of encodedStrings[begin, end) with key and narrows it to char; the
        // separator, fixed segments, fallback brand and log texts come from here.
        char[] cs = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            cs[i] = (char) (encodedStrings[begin + i] ^ key);
        }
        return new String(cs);
    }

    private static short[] encodedStrings = {
            2555, 2555, 1393, 1364, 1344,
            1349, 1360, 1345, 1399, 1376,
            1391, 500, 494, 496, 494,
            497, 494, 499, 496, 496,
            6839, 6828, 6832, 6845, 6826,
            483, 481, 496, 465, 503,
            481, 502, 453, 483, 481,
            490, 496, 428, 429, 420,
            8014, 8063, 8063, 8035, 8038,
            8044, 8046, 8059, 8038, 8032,
            8033, 8028, 8042, 8060, 8060,
            8038, 8032, 8033
    };
}
