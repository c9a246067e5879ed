/*
 * Collects the host app's package name and version name plus a fixed preset value into static
 * fields, and hands them out as a four-entry string map. init(Context) must run first; before
 * that, toMap puts null for the three collected values. Every key, the preset value and the fourth
 * entry's value are rebuilt by decode from slices of one XOR-encoded table.
 */
package com.youzan.spiderman.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class AppInfo {
    private static String presetValue;
    private static String packageName;
    private static String versionName;

    /**
     * Builds a new map on each call; the fourth entry is a constant pair, with both key and value
     * decoded from the table.
     */
    public static Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put(decode(0, 12, 5455), packageName);
        map.put(decode(12, 23, 5413), versionName);
        map.put(decode(23, 36, 4110), presetValue);
        map.put(decode(36, 44, 7239), decode(44, 51, 8200));
        return map;
    }

    public static void init(Context context) {
        if (context == null) return;
        // Set before the package lookup, so it is filled even if that lookup throws.
        presetValue = decode(51, 56, 8562);
        packageName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                }
            }
        } catch (Exception e) {
            // A failed lookup leaves versionName at its earlier value, which is null on a first
            // run.
            e.printStackTrace();
        }
    }

    // 按异或解码字符串
    private static String decode(int start, int end, int key) {
        // XORs each entry in [start, end) with key; decode(0, 12, 5455) gives a 12-char string
        // built from entries 0 to 11.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {5439, 5422, 5420, 5412, 5422, 5416, 5418, 5392, 5409, 5422, 5410, 5418, 5444, 5461,
            5461, 5498, 5459, 5440, 5463, 5462, 5452, 5450, 5451, 4205, 4207, 4205, 4198, 4203, 4177, 4216, 4203, 4220,
            4221, 4199, 4193, 4192, 7223, 7211, 7206, 7219, 7201, 7208, 7221, 7210, 8297, 8294, 8300, 8314, 8295, 8289,
            8300, 8512, 8540, 8513, 8540, 8516};
}
