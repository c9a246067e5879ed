/*
 * Wraps a PLSharedPreferences file named by prefName plus the package name, and a static map
 * shares one instance per name across all stores. Each accessor checks for a null backing instance
 * and then locks on it, so stores over the same file take turns. On construction, the stored app
 * version code is compared with the installed one, and the whole file is cleared when they differ.
 */
package com.huawei.hms.framework.network.grs.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreferenceStore {
    private static short[] encoded = {9021, 9023, 9006, 9082, 9002, 9009, 9021, 9012, 9019, 9015, 9023, 9082, 9020, 9000,
            9013, 9015, 9082, 9017, 9013, 9012, 9006, 9023, 8994, 9006, 9082, 9011, 9001, 8993, 9087, 9001, 8999, 9312,
            9292, 9293, 9303, 9286, 9307, 9303, 9323, 9292, 9295, 9287, 9286, 9297, 9229, 9284, 9286, 9303, 9314, 9299,
            9299, 9312, 9292, 9293, 9303, 9286, 9307, 9303, 9227, 9226, 9219, 9285, 9297, 9292, 9294, 9219, 9316, 9329,
            9328, 9219, 9290, 9296, 9241, 8179, 8160, 8183, 8182, 8172, 8170, 8171, 2522, 2507, 2507, 2459, 2509, 2526,
            2505, 2504, 2514, 2516, 2517, 2459, 2520, 2515, 2522, 2517, 2524, 2526, 2527, 2458, 2459, 2516, 2519, 2527,
            2459, 2509, 2526, 2505, 2504, 2514, 2516, 2517, 2496, 2462, 2504, 2502, 2459, 2522, 2517, 2527, 2459, 2517,
            2526, 2508, 2459, 2509, 2526, 2505, 2504, 2514, 2516, 2517, 2496, 2462, 2504, 2502, 8970, 8968, 8985, 9037,
            8972, 8989, 8989, 9037, 8987, 8968, 8991, 8990, 8964, 8962, 8963, 9037, 8971, 8972, 8964, 8961, 8968, 8969,
            9037, 8972, 8963, 8969, 9037, 8974, 8972, 8985, 8974, 8965, 9037, 8995, 8972, 8960, 8968, 8995, 8962, 8985,
            9003, 8962, 8984, 8963, 8969, 9000, 8981, 8974, 8968, 8989, 8985, 8964, 8962, 8963, 3648};
    private static String TAG = decode(190, 191, 3619);

    // 按文件名共享的PLSharedPreferences实例
    private static final Map<String, PLSharedPreferences> instances = new ConcurrentHashMap<>(16);

    /**
     * Taken from the static map when the composite name was seen before, so it may be shared with
     * other PreferenceStore objects.
     */
    private final PLSharedPreferences preferences;

    /**
     * The composite name is prefName + packageName; for example prefName "p" in package "x.y"
     * gives "px.y", which serves as both the map key and the file name.
     */
    public PreferenceStore(Context context, String prefName) {
        String packageName = context.getPackageName();
        Logger.d(TAG, decode(0, 31, 9050), packageName);
        if (instances.containsKey(prefName + packageName)) {
            preferences = instances.get(prefName + packageName);
        } else {
            preferences = new PLSharedPreferences(context, prefName + packageName);
            instances.put(prefName + packageName, preferences);
        }
        // Runs on every construction, even when the backing instance was reused.
        checkAppVersion(context);
    }

    /**
     * Uses ContextHolder's app context when it is set. A failed package lookup returns and leaves
     * the file unchanged. Any mismatch, including a first run where the stored default is empty,
     * clears the file and then writes the current code; the write has to come after clear or it
     * would be erased.
     */
    private void checkAppVersion(Context context) {
        Context appContext = context;
        Logger.i(TAG, decode(31, 73, 9251) + ContextHolder.getAppContext());
        if (ContextHolder.getAppContext() != null) {
            appContext = ContextHolder.getAppContext();
        }
        String code;
        try {
            code = Long.toString(
                appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0x4000).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, decode(136, 190, 9069));
            return;
        }
        String keyVer = decode(73, 80, 8069);

        String localVersion = getString(keyVer, "");
        if (!code.equals(localVersion)) {
            Logger.i(TAG, decode(80, 136, 2491), localVersion, code);
            clear();
            putString(keyVer, code);
        }
    }

    public String getString(String key, String defValue) {
        // A null backing instance makes every accessor fall back to the default, an empty map or
        // no action.
        if (preferences == null) {
            return defValue;
        }
        synchronized (this.preferences) {
            return preferences.getString(key, defValue);
        }
    }

    public Map<String, ?> getAll() {
        if (preferences == null) {
            return new HashMap<>();
        }
        synchronized (preferences) {
            return preferences.getAll();
        }
    }

    public void remove(String urlCacheKey) {
        if (preferences == null) {
            return;
        }
        synchronized (preferences) {
            preferences.remove(urlCacheKey);
        }

    }

    public void clear() {
        if (preferences == null) {
            return;
        }
        synchronized (preferences) {
            preferences.clear();
        }
    }


    public void putString(String key, String value) {
        if (preferences == null) {
            return;
        }
        synchronized (preferences) {
            preferences.putString(key, value);
        }
    }

    /**
     * Returns end - start chars, each taken from the table at start + i and XORed with key.
     */
    private static String decode(final int start, final int end, final int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            char c = (char) (encoded[start + i] ^ key);
            chars[i] = c;
        }
        return new String(chars);
    }
}
