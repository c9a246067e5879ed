/*
 * Finds out once per process whether the Harmony bundle layer can be used, and then answers
 * package and device questions through BundleAdapter. Every public method first calls
 * checkHarmonyEnvironment, which caches its answer in two static flags. When that check fails,
 * each method returns a neutral fallback (0, "", false or the unchanged PackageInfo). Most adapter
 * calls catch Throwable, log it and fall back the same way. The first check reads
 * AppContextHolder's context, so that context must be set before any public method runs.
 */
package com.huawei.updatesdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.android.content.pm.ApplicationInfoEx;
import com.huawei.ohos.localability.BundleAdapter;
import com.huawei.ohos.localability.base.BundleInfo;
import com.huawei.ohos.localability.base.DeviceInfo;
import com.huawei.updatesdk.core.base.AppLog;
import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.pkg.PackageUtils;

import java.lang.reflect.Field;
import java.util.Optional;

public class BundleCompat {
    /**
     * Latches after the first successful check in checkHarmonyEnvironment and is never reset, so
     * harmonyEnabled is computed only once.
     */
    private static boolean harmonyChecked = false;
    private static boolean harmonyEnabled = false;

    /**
     * Reads the target SDK from the second element of the Pair BundleAdapter returns. It returns 0
     * when the environment is off, when the pair is null, or when anything is thrown, including a
     * failed Integer cast.
     */
    public static int getTargetSdkVersion(String packageName) {
        String tag = decrypt(234, 246, 3749);
        try {
            if (checkHarmonyEnvironment()) {
                Pair sdkVersionInfo = BundleAdapter.getSdkVersionInfo(packageName);
                if (sdkVersionInfo != null) {
                    return ((Integer) sdkVersionInfo.second).intValue();
                }
                AppLog.error(tag, decrypt(246, 288, 2437));
            }
        } catch (Throwable unused) {
            AppLog.error(tag, decrypt(288, 317, 4375));
        }
        return 0;
    }

    /**
     * Overwrites versionName, versionCode and targetSdkVersion in place on the caller's object and
     * returns that same instance. The object and its applicationInfo must be non-null whenever
     * bundle info is found.
     */
    public static PackageInfo applyHarmonyInfo(PackageInfo packageInfo) {
        if (!checkHarmonyEnvironment()) {
            return packageInfo;
        }
        BundleInfo bundleInfo = getBundleInfo(packageInfo.packageName);
        if (bundleInfo != null) {
            packageInfo.versionName = bundleInfo.getVersionName();
            packageInfo.versionCode = bundleInfo.getVersionCode();
            // The SDK comes from a separate adapter lookup, so if that lookup fails, 0 is written
            // here even though the version fields were updated.
            packageInfo.applicationInfo.targetSdkVersion = getTargetSdkVersion(packageInfo.packageName);
            // baseRevisionCode exists only from API 22, so it is set, to the bundle's version
            // code, only for multi-framework bundles on such devices.
            if (bundleInfo.isMultiFrameworkBundle() && Build.VERSION.SDK_INT >= 22) {
                packageInfo.baseRevisionCode = packageInfo.versionCode;
            }
        }
        return packageInfo;
    }

    /**
     * Returns null below API 24 because BundleAdapter hands back a java.util.Optional, which needs
     * that level. It also returns null when the environment check fails, when the Optional is
     * empty, or when anything is thrown.
     */
    private static BundleInfo getBundleInfo(String packageName) {
        try {
            if (!checkHarmonyEnvironment() || Build.VERSION.SDK_INT < 24) {
                return null;
            }
            Optional bundleInfo = BundleAdapter.getBundleInfo(packageName, 0);
            if (bundleInfo.isPresent()) {
                return (BundleInfo) bundleInfo.get();
            }
            return null;
        } catch (Throwable th) {
            AppLog.error(decrypt(34, 46, 9504), decrypt(0, 30, 7152) + packageName + decrypt(30, 34, 8041) + th.toString());
            return null;
        }
    }

    /**
     * Used only by getDeviceType; any Throwable from the adapter becomes null after logging.
     */
    private static DeviceInfo getDeviceInfo() {
        try {
            return BundleAdapter.getDeviceInfo();
        } catch (Throwable unused) {
            AppLog.error(decrypt(46, 63, 2284), decrypt(63, 82, 6104));
            return null;
        }
    }

    public static String getDeviceType() {
        if (!checkHarmonyEnvironment()) {
            return "";
        }
        DeviceInfo deviceInfo = getDeviceInfo();
        return deviceInfo != null ? deviceInfo.getDeviceType() : "";
    }

    /**
     * An empty or null name short-circuits to false before the adapter is touched.
     */
    public static boolean isHarmonyApp(String packageName) {
        if (!checkHarmonyEnvironment() || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return BundleAdapter.isHarmonyApp(packageName);
        } catch (Throwable unused) {
            AppLog.error(decrypt(354, 366, 8528), decrypt(366, 387, 9762));
            return false;
        }
    }

    /**
     * Enables the environment only if the host app's own package carries the Huawei flag and
     * BundleAdapter can be instantiated. If getting the context throws, the latch is not set and
     * the check runs again on the next call.
     */
    private static boolean checkHarmonyEnvironment() {
        if (!harmonyChecked) {
            boolean enabled = true;
            if (!hasHwFlag(AppContextHolder.getInstance().getContext(), AppContextHolder.getInstance().getContext().getPackageName()) || !isBundleAdapterAvailable()) {
                enabled = false;
            }
            harmonyEnabled = enabled;
            harmonyChecked = true;
        }
        return harmonyEnabled;
    }

    // Reads a flag constant by reflection and checks it against the app's Huawei flags
    private static boolean hasHwFlag(Context context, String packageName) {
        // Tag, class name, field name and messages are all decoded from STRINGS at call time.
        String tag = decrypt(82, 94, 388);
        String className = decrypt(94, 131, 1091);
        try {
            Class flagClass = Class.forName(className);
            Field declaredField = flagClass.getDeclaredField(decrypt(131, 150, 7274));
            ApplicationInfo applicationInfo = null;
            PackageInfo packageInfo = PackageUtils.getPackageInfoSafe(packageName, context);
            if (packageInfo != null) {
                applicationInfo = packageInfo.applicationInfo;
            }
            if (applicationInfo != null) {
                int hwFlags = new ApplicationInfoEx(applicationInfo).getHwFlags();
                // The field is read as a static int, so the object argument passed to getInt is
                // ignored.
                int flag = declaredField.getInt(flagClass);
                // All bits of the flag must be present. For example, hwFlags 0b0110 with flag
                // 0b0010 gives true, and with flag 0b1001 gives false.
                return (hwFlags & flag) == flag;
            }
            // Reached only when no application info could be fetched, and then falls through to
            // false.
            AppLog.info(tag, decrypt(150, 183, 7904) + packageName);
        } catch (Throwable th) {
            AppLog.error(tag, decrypt(183, 220, 9326) + packageName + decrypt(220, 234, 7932) + th.toString());
        }
        return false;
    }

    /**
     * Constructing an instance proves the class loads and links. Catching Throwable also covers
     * errors such as NoClassDefFoundError, which are not Exceptions.
     */
    private static boolean isBundleAdapterAvailable() {
        try {
            new BundleAdapter();
            return true;
        } catch (Throwable unused) {
            AppLog.error(decrypt(317, 329, 4346), decrypt(329, 354, 537));
            return false;
        }
    }

    // Decodes an XOR-obfuscated string stored in STRINGS
    private static String decrypt(int start, int end, int key) {
        // Each short is XORed with key and cut to a char. start is inclusive and end exclusive, so
        // the result has end - start characters.
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Every call site passes a start/end slice and its own key. The slices must stay inside this
     * array or decrypt throws.
     */
    private static short[] STRINGS = {7063, 7061, 7044, 7120, 7090, 7045, 7070, 7060, 7068, 7061, 7097, 7070, 7062, 7071, 7120, 7061, 7048, 7059, 7061, 7040, 7044, 7065, 7071, 7070, 7132, 7120, 7040, 7067, 7063, 7114, 8005, 8009, 7948, 8019, 9576, 9537, 9554, 9549, 9551, 9550, 9561, 9589, 9556, 9545, 9548, 9555, 2212, 2189, 2206, 2177, 2179, 2178, 2197, 2216, 2185, 2202, 2181, 2191, 2185, 2213, 2178, 2186, 2179, 6079, 6077, 6060, 6136, 6044, 6077, 6062, 6065, 6075, 6077, 6033, 6070, 6078, 6071, 6136, 6078, 6073, 6065, 6068, 460, 485, 502, 489, 491, 490, 509, 465, 496, 493, 488, 503, 1058, 1069, 1063, 1073, 1068, 1066, 1063, 1133, 1056, 1068, 1069, 1079, 1062, 1069, 1079, 1133, 1075, 1070, 1133, 1026, 1057, 1072, 1026, 1075, 1075, 1071, 1066, 1056, 1058, 1079, 1066, 1068, 1069, 1034, 1069, 1061, 1068, 7226, 7211, 7224, 7225, 7215, 7221, 7203, 7225, 7221, 7216, 7203, 7214, 7211, 7204, 7215, 7221, 7211, 7226, 7201, 7809, 7824, 7824, 7820, 7817, 7811, 7809, 7828, 7817, 7823, 7822, 7849, 7822, 7814, 7823, 7872, 7817, 7827, 7872, 7822, 7829, 7820, 7820, 7872, 7814, 7823, 7826, 7872, 7824, 7819, 7815, 7898, 7872, 9223, 9245, 9254, 9231, 9244, 9219, 9217, 9216, 9239, 9260, 9239, 9254, 9241, 9256, 9218, 9231, 9225, 9294, 9227, 9238, 9229, 9227, 9246, 9242, 9223, 9217, 9216, 9294, 9224, 9217, 9244, 9294, 9246, 9221, 9225, 9300, 9294, 7888, 7900, 7816, 7828, 7822, 7827, 7819, 7837, 7838, 7824, 7833, 7900, 7878, 7900, 3821, 3780, 3799, 3784, 3786, 3787, 3804, 3824, 3793, 3788, 3785, 3798, 2549, 2532, 2540, 2551, 2469, 2540, 2550, 2469, 2539, 2544, 2537, 2537, 2469, 2530, 2528, 2545, 2509, 2532, 2551, 2536, 2538, 2539, 2556, 2518, 2529, 2542, 2515, 2528, 2551, 2550, 2540, 2538, 2539, 2508, 2539, 2531, 2538, 2469, 2531, 2532, 2540, 2537, 4464, 4466, 4451, 4447, 4470, 4453, 4474, 4472, 4473, 4462, 4420, 4467, 4476, 4417, 4466, 4453, 4452, 4478, 4472, 4473, 4446, 4473, 4465, 4472, 4407, 4465, 4470, 4478, 4475, 4274, 4251, 4232, 4247, 4245, 4244, 4227, 4271, 4238, 4243, 4246, 4233, 631, 630, 621, 569, 592, 631, 621, 636, 638, 619, 632, 621, 636, 569, 593, 632, 619, 628, 630, 631, 608, 586, 637, 626, 569, 8472, 8497, 8482, 8509, 8511, 8510, 8489, 8453, 8484, 8505, 8508, 8483, 9797, 9799, 9814, 9730, 9803, 9809, 9834, 9795, 9808, 9807, 9805, 9804, 9819, 9827, 9810, 9810, 9730, 9796, 9795, 9803, 9806};
}
