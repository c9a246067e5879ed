/*
 * Resolves and caches two per-process strings for the app, an app key and a channel. Each getter
 * first asks f (f.c() or f.d(context)). Only when that gives nothing does it read the manifest's
 * application meta-data through getMetaValue, using a key built by decodeString. Results stay in
 * static fields, so later calls skip the lookups; the fields are not synchronized. Any failure
 * during lookup is swallowed, and the current cached value is returned.
 */
package cn.jiguang.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import cn.jiguang.bridge.f;

/**
 * 应用信息工具类
 */
public class AppInfo {

    /**
     * Starts empty, so the first call treats it as unresolved; if every source yields empty, each
     * later call retries.
     */
    private static String cachedAppKey = "";
    /**
     * Null means not yet resolved; once non-null, even empty, getChannel returns it without
     * looking again.
     */
    private static String cachedChannel;

    private static short[] xorTable = {};

    /**
     * Builds a string of end - start chars, each one the xorTable entry from start onward XORed
     * with xorKey and narrowed to char; end below start throws NegativeArraySizeException.
     */
    private static String decodeString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (xorTable[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * 获取应用的 AppKey
     *
     * @param context 上下文
     * @return AppKey
     */
    public static String getAppKey(Context context) {
        if (TextUtils.isEmpty(cachedAppKey)) {
            // A non-empty value from f.c() is kept and the manifest is never read.
            cachedAppKey = f.c();
        }
        if (TextUtils.isEmpty(cachedAppKey)) {
            try {
                if (context != null) {

                    // GET_META_DATA is needed for metaData to be filled; a missing package throws
                    // and lands in the Throwable catch below.
                    ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (app != null) {
                        Bundle bundle = app.metaData;
                        if (bundle != null) {
                            cachedAppKey = getMetaValue(bundle, decodeString(0, 12, 0x23c));
                            if (!TextUtils.isEmpty(cachedAppKey)) {
                                // The stored key is lowercased with the default locale, so callers
                                // see it in lowercase.
                                cachedAppKey = cachedAppKey.toLowerCase(Locale.getDefault());
                            }
                        }
                    }
                } else {
                    // With no context the two decoded strings go to av.b.b and the key stays empty
                    // or null.
                    cn.jiguang.av.b.b(decodeString(12, 27, 0x103f), decodeString(27, 54, 0xe2d));
                }
            } catch (Throwable e) {
            }
        }
        // Null is possible when f.c() returned null and no meta-data value replaced it.
        return cachedAppKey;
    }

    /**
     * Uses toString on any stored type, so an integer meta-data value 123 comes back as "123";
     * returns null for a missing bundle or key.
     */
    public static String getMetaValue(Bundle bundle, String key) {
        if (bundle == null)
            return null;
        Object obj = bundle.get(key);
        if (obj == null)
            return null;
        return obj.toString();
    }

    /**
     * 获取应用的 渠道信息
     *
     * @param context 上下文
     * @return Channel
     */
    public static String getChannel(Context context) {
        if (cachedChannel == null) {
            if (context != null) {
                try {
                    // A non-null result here skips the meta-data branch and is not passed through
                    // removePatternMatches.
                    cachedChannel = f.d(context);
                    String channel;
                    if (null != cachedChannel) {
                        channel = decodeString(69, 90, 0x2760) + cachedChannel;
                    } else {
                        ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        if (app != null) {
                            Bundle bundle = app.metaData;
                            if (bundle != null) {
                                cachedChannel = getMetaValue(bundle, decodeString(90, 103, 0xb11));
                                if (!TextUtils.isEmpty(cachedChannel)) {
                                    // Only a non-empty meta-data value is filtered; null or empty
                                    // is cached as is.
                                    cachedChannel = StringCodec.removePatternMatches(cachedChannel);
                                }
                            }
                        }
                        channel = decodeString(103, 122, 0x69d) + cachedChannel;
                    }
                    // The string composed in either branch goes to av.b.c along with another
                    // decoded label.
                    cn.jiguang.av.b.c(decodeString(54, 69, 0x19b4), channel);
                } catch (Throwable throwable) {

                }
            }
        }
        return cachedChannel;
    }
}
