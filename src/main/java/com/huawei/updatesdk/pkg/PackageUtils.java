/*
 * Package-manager queries for the update SDK: an app's version code, installer, meta-data and
 * matching activities, system-app classification, a boolean read from a package's own content
 * provider, and background deletion of the download cache. System-app detection uses two reflected
 * values: a static int read from a class looked up by name, and an instance field of
 * ApplicationInfo. Each is resolved once and cached in static fields behind a looked-up flag, so a
 * failed lookup is not retried. Log tags, messages, keys and names come from decode over the
 * class's short table. Most methods catch exceptions and return 0, false or null instead of
 * throwing.
 */
package com.huawei.updatesdk.pkg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.updatesdk.core.base.AppLog;
import com.huawei.updatesdk.util.FileUtils;
import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.download.DownloadConnectionFactory;
import com.huawei.updatesdk.executor.ThreadPools;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class PackageUtils {
    private static boolean systemFlagLoaded;
    private static boolean systemFlagFieldLooked;
    private static Integer systemFlagValue;
    private static Field systemFlagField;
    private static short[] encoded = {2668, 2685, 2685, 2666, 2668, 2657, 2657, 2664, 2687, 2676, 2642, 2686, 2680, 2685,
            2685, 2658, 2687, 2681, 2642, 2667, 2680, 2659, 2670, 2681, 2660, 2658, 2659, 1296, 1298, 1283, 1334, 1296,
            1338, 1298, 1283, 1302, 1331, 1302, 1283, 1302, 1367, 1302, 1287, 1287, 1296, 1302, 1307, 1307, 1298, 1285,
            1294, 1320, 1284, 1282, 1287, 1287, 1304, 1285, 1283, 1320, 1297, 1282, 1305, 1300, 1283, 1310, 1304, 1305,
            1367, 1357, 1367, 6296, 6313, 6315, 6307, 6313, 6319, 6317, 6301, 6332, 6305, 6308, 6331, 3227, 3226, 3201,
            3285, 3219, 3226, 3200, 3227, 3217, 3279, 3285, 7080, 7065, 7067, 7059, 7065, 7071, 7069, 7085, 7052, 7057,
            7060, 7051, 3523, 3570, 3568, 3576, 3570, 3572, 3574, 3526, 3559, 3578, 3583, 3552, 5364, 5366, 5369, 5303,
            5369, 5368, 5347, 5303, 5360, 5362, 5347, 5303, 5375, 5344, 5361, 5371, 5366, 5360, 5348, 1923, 1941, 1938,
            1939, 1935, 1938, 1984, 1923, 1932, 1935, 1939, 1925, 1984, 1925, 1938, 1938, 1935, 1938, 8327, 8374, 8372,
            8380, 8374, 8368, 8370, 8322, 8355, 8382, 8379, 8356, 4286, 4274, 4275, 4265, 4280, 4275, 4265, 4327, 4338,
            4338, 6739, 6686, 6674, 6672, 6672, 6674, 6675, 6681, 6684, 6665, 6684, 6738, 6676, 6665, 6680, 6672, 6738,
            6730, 3375, 3373, 3388, 3337, 3375, 3386, 3373, 3373, 3352, 3386, 3367, 3388, 3367, 3371, 3367, 3364, 3355,
            3388, 3369, 3388, 3389, 3387, 3432, 3442, 3432, 7933, 7921, 7923, 7856, 7926, 7915, 7935, 7913, 7931, 7927,
            7856, 7923, 7935, 7918, 7922, 7931, 7856, 7928, 7922, 7935, 7929, 8110, 8108, 8125, 8068, 8104, 8121, 8101,
            8108, 8090, 8125, 8104, 8125, 8124, 8122, 8169, 8103, 8102, 8125, 8169, 8111, 8102, 8124, 8103, 8109, 8179,
            8169, 3989, 4004, 4006, 4014, 4004, 4002, 4000, 3984, 4017, 4012, 4009, 4022, 2676, 2629, 2631, 2639, 2629,
            2627, 2625, 2673, 2640, 2637, 2632, 2647, 4755, 4753, 4766, 4816, 4766, 4767, 4740, 4816, 4758, 4761, 4766,
            4756, 4816, 4761, 4766, 4739, 4740, 4753, 4764, 4764, 4757, 4738, 4816, 4736, 4763, 4759, 4830, 8076, 8075,
            8086, 8081, 8068, 8073, 8073, 8064, 8087, 8133, 8085, 8078, 8066, 8159, 8133, 911, 912, 929, 907, 902, 896,
            916, 7329, 7312, 7314, 7322, 7312, 7318, 7316, 7332, 7301, 7320, 7325, 7298, 2337, 2339, 2348, 2402, 2348,
            2349, 2358, 2402, 2340, 2347, 2348, 2342, 2402, 2346, 2357, 2308, 2350, 2339, 2341, 2353, 7095, 7046, 7044,
            7052, 7046, 7040, 7042, 7090, 7059, 7054, 7051, 7060, 2261, 2254, 2242, 2283, 2244, 2248, 2240, 2207, 2181,
            2016, 2028, 1978, 1961, 1982, 1983, 1957, 1955, 1954, 1935, 1955, 1960, 1961, 2038, 2028, 7220, 7224, 7278,
            7293, 7274, 7275, 7281, 7287, 7286, 7254, 7289, 7285, 7293, 7202, 7224, 4884, 4886, 4871, 4901, 4886, 4865,
            4864, 4890, 4892, 4893, 4880, 4892, 4887, 4886, 4937, 7762, 7779, 7777, 7785, 7779, 7781, 7783, 7767, 7798,
            7787, 7790, 7793, 477, 466, 472, 462, 467, 469, 472, 402, 479, 467, 466, 456, 473, 466, 456, 402, 460, 465,
            402, 492, 477, 479, 471, 477, 475, 473, 492, 477, 462, 463, 473, 462, 1862, 1879, 1860, 1861, 1875, 1865,
            1887, 1861, 1865, 1860, 1875, 1883, 1881, 1856, 1879, 1876, 1882, 1875, 1865, 1862, 1860, 1875, 1887, 1880,
            1861, 1858, 1879, 1882, 1882, 1875, 1874, 1865, 1879, 1862, 1885, 6642, 6632, 6623, 6654, 6647, 6618, 6635,
            6635, 6587, 6654, 6633, 6633, 6644, 6633, 6587, 6610, 6647, 6647, 6654, 6652, 6650, 6647, 6618, 6633, 6652,
            6638, 6646, 6654, 6645, 6639, 6622, 6627, 6648, 6654, 6635, 6639, 6642, 6644, 6645, 6561, 7604, 7598, 7577,
            7608, 7601, 7580, 7597, 7597, 7677, 7608, 7599, 7599, 7602, 7599, 7677, 7572, 7601, 7601, 7608, 7610, 7612,
            7601, 7580, 7614, 7614, 7608, 7598, 7598, 7576, 7589, 7614, 7608, 7597, 7593, 7604, 7602, 7603, 7655, 2923,
            2929, 2886, 2919, 2926, 2883, 2930, 2930, 2850, 2919, 2928, 2928, 2925, 2928, 2850, 2881, 2926, 2915, 2929,
            2929, 2892, 2925, 2934, 2884, 2925, 2935, 2924, 2918, 2887, 2938, 2913, 2919, 2930, 2934, 2923, 2925, 2924,
            2872, 7489, 7515, 7532, 7501, 7492, 7529, 7512, 7512, 7432, 7501, 7514, 7514, 7495, 7514, 7432, 7526, 7495,
            7547, 7517, 7499, 7488, 7534, 7489, 7501, 7492, 7500, 7533, 7504, 7499, 7501, 7512, 7516, 7489, 7495, 7494,
            7442, 9827, 9798, 9810, 9815, 9794, 9811, 9829, 9842, 9853, 9750, 9815, 9809, 9833, 9797, 9795, 9798, 9798,
            9817, 9796, 9794, 9833, 9808, 9795, 9816, 9813, 9794, 9823, 9817, 9816, 9750, 9739, 9750, 7553, 7600, 7602,
            7610, 7600, 7606, 7604, 7556, 7589, 7608, 7613, 7586, 970, 1007, 1019, 1022, 1003, 1018, 972, 987, 980, 959,
            1014, 1004, 978, 1018, 1003, 1022, 987, 1022, 1003, 1022, 972, 1002, 1007, 1007, 1008, 1005, 1003, 959, 930,
            959, 4825, 4821, 4823, 4756, 4818, 4815, 4827, 4813, 4831, 4819, 4756, 4827, 4810, 4810, 4823, 4827, 4808,
            4817, 4831, 4814, 4756, 4819, 4820, 4814, 4831, 4820, 4814, 4756, 4827, 4825, 4814, 4819, 4821, 4820, 4756,
            4846, 4818, 4819, 4808, 4830, 4847, 4810, 4830, 4827, 4814, 4831, 4859, 4825, 4814, 4819, 4821, 4820, 6719,
            6693, 6661, 6691, 6694, 6694, 6713, 6692, 6690, 6658, 6713, 6686, 6719, 6679, 6694, 6694, 6764, 6774, 6848,
            6897, 6899, 6907, 6897, 6903, 6901, 6853, 6884, 6905, 6908, 6883};

    // Decodes the entries [start, end) of the table with the given XOR key.
    private static String decode(int start, int end, int key) {
        // Same XOR scheme as the other decode helpers; the char cast keeps the low 16 bits.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Reads an int stored under a fixed decoded meta-data key. A missing package, absent meta-data
     * or absent key yields 0, and lookup exceptions are logged rather than thrown.
     */
    private static int readMetaDataInt(Context context, String packageName) {
        String key = decode(0, 27, 2573);
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
                // Bundle.getInt returns 0 when the stored value is not an int.
                return appInfo.metaData.getInt(key);
            }
        } catch (Exception e) {
            AppLog.error(decode(71, 83, 6344), decode(27, 71, 1399) + e.toString());
        }
        return 0;
    }

    /**
     * Returns 0 for a non-system package, 1 when isSystemApp also matches, and 2 otherwise.
     * pkgInfo and its applicationInfo must be non-null, or a NullPointerException is thrown.
     */
    public static int getSystemAppType(PackageInfo pkgInfo) {
        int ret = 0;
        ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
        // Bit 1 is ApplicationInfo.FLAG_SYSTEM; only packages with it set are classified further.
        if ((applicationInfo.flags & 1) != 0) {
            if (isSystemApp(applicationInfo)) {
                ret = 1;
            } else {
                ret = 2;
            }
        }

        return ret;
    }

    public static PackageInfo getPackageInfoSafe(String packageName, Context context) {
        try {
            // Requests signatures along with the package info; an unknown package or any other
            // exception is logged at debug level with the name and gives null.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            ErrorLogger.debug(decode(94, 106, 7160), decode(83, 94, 3317) + packageName);
            return null;
        }
    }

    /**
     * First tests the flags against the reflected static int. If no bit matches, it tests a bit of
     * the reflected ApplicationInfo field. It returns false when both lookups failed or neither
     * test matches.
     */
    private static boolean isSystemApp(ApplicationInfo applicationInfo) {
        int systemFlagInt = 0;
        String tag = decode(106, 118, 3475);
        String errMsg = decode(118, 137, 5271);
        int flags = applicationInfo.flags;
        Integer systemInt = getSystemFlagValue();
        // When the reflected value is unavailable, systemFlagInt stays 0, so the first test cannot
        // match and only the field check remains.
        if (systemInt != null) {
            systemFlagInt |= systemInt.intValue();
        }

        if ((flags & systemFlagInt) != 0) {
            return true;
        }

        Field field = getSystemFlagField();
        if (field != null) {
            try {
                // tests bit 0x2000000 of the reflected int field
                return (field.getInt(applicationInfo) & 0x2000000) != 0;
            } catch (IllegalAccessException e) {
                // Reflective read failures are logged and fall through to false.
                ErrorLogger.error(tag, errMsg + e.toString());
            } catch (IllegalArgumentException e) {
                ErrorLogger.error(tag, errMsg + e.toString());
            }
        }
        return false;
    }

    /**
     * Builds a content URI from two decoded pieces around packageName and queries it with
     * packageName as the selection. It returns the first column of the first row parsed by
     * Boolean.parseBoolean, which is true only for "true" in any case, and false for null. Empty
     * cursors and exceptions give false.
     */
    public static boolean hasBooleanFlagFromProvider(String packageName) {
        String errMsg = decode(137, 155, 2016);
        String tag = decode(155, 167, 8407);
        boolean ret = false;

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        Context context = AppContextHolder.getInstance().getContext();
        Uri uri = Uri.parse(decode(167, 177, 4317) + packageName + decode(177, 195, 6781));
        // Skips the query when the authority resolves to no provider or to a provider of another
        // package.
        if (!FormatUtils.isUriOwnedByPackage(context, uri, packageName)) {
            return false;
        }

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, null, packageName, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(0);
                ret = Boolean.parseBoolean(value);
            }
        } catch (Exception e) {
            AppLog.error(tag, decode(195, 220, 3400) + e.toString());
        } finally {
            // The cursor is closed in finally; a failure while closing is logged but not rethrown.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                AppLog.error(tag, errMsg);
            }
        }

        return ret;
    }
//true1 false0
    public static int getMetaDataFlag(String packageName) {
        Context context = AppContextHolder.getInstance().getContext();
        PackageInfo pkgInfo = null;

        try {
            pkgInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            ErrorLogger.debug(decode(267, 279, 4037), decode(241, 267, 8137) + packageName);
            return 0;
        }

        return pkgInfo != null
                && pkgInfo.applicationInfo != null
                && pkgInfo.applicationInfo.metaData != null
                && pkgInfo.applicationInfo.metaData.containsKey(decode(220, 241, 7838)) ? 1 : 0;
    }
//获得installer
    public static String getInstallerPackage(Context context, String packageName) {
        String TAG = decode(279, 291, 2596);
        String installerPackage = null;

        try {
            installerPackage = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
            AppLog.info(TAG, decode(291, 318, 4848) + packageName);
        }

        ErrorLogger.info(TAG, decode(318, 333, 8165) + installerPackage);
        return installerPackage;
    }

    /**
     * Looks up a public field of ApplicationInfo by a decoded name. The looked-up flag is set
     * after NoSuchFieldException too, so later calls return the cached null without retrying.
     */
    public static Field getSystemFlagField() {
        if (systemFlagFieldLooked) {
            return systemFlagField;
        } else {
            try {
                systemFlagField = ApplicationInfo.class.getField(decode(333, 340, 999));
            } catch (NoSuchFieldException e) {
                ErrorLogger.error(decode(340, 352, 7409), decode(352, 372, 2370));
            }

            systemFlagFieldLooked = true;
            return systemFlagField;
        }
    }
    //getVersionCode
    public static int getVersionCode(Context context, String pkgName) {
        // Returns versionCode, or 0 for an empty name or any lookup failure; success logs the
        // name, code and version name. Because 0 also means missing, isInstalled treats a package
        // whose versionCode is 0 as not installed.
        String TAG = decode(372, 384, 7143);
        if (TextUtils.isEmpty(pkgName)) {
            return 0;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            AppLog.info(TAG, decode(384, 393, 2213) + pkgName + decode(393, 408, 1996) + packageInfo.versionCode + decode(408, 423, 7192) + packageInfo.versionName);
            return packageInfo.versionCode;
        } catch (Exception e) {
            ErrorLogger.debug(TAG, decode(423, 438, 4979) + e.toString());
            return 0;
        }
    }

    /**
     * Loads a class by decoded name and reads a declared int field from it. Each reflection
     * failure type is logged with its own message, and the loaded flag is then set, so a failure
     * stays cached as null.
     */
    public static Integer getSystemFlagValue() {
        String tag = decode(438, 450, 7682);
        if (systemFlagLoaded) {
            return systemFlagValue;
        } else {
            String className = decode(450, 482, 444);

            try {
                Class ex = Class.forName(className);
                Field field = ex.getDeclaredField(decode(482, 517, 1814));
                // Passing the Class object as the receiver works for a static field, where the
                // receiver is ignored.
                systemFlagValue = field.getInt(ex);
            } catch (NoSuchFieldException e) {
                ErrorLogger.error(tag, decode(633, 669, 7464) + e.toString());
            } catch (ClassNotFoundException e) {
                ErrorLogger.error(tag, decode(595, 633, 2818) + e.toString());
            } catch (IllegalAccessException e) {
                ErrorLogger.error(tag, decode(557, 595, 7645) + e.toString());
            } catch (IllegalArgumentException e) {
                ErrorLogger.error(tag, decode(517, 557, 6555) + e.toString());
            } catch (Exception e) {
                ErrorLogger.error(tag, e.toString());
            }

            systemFlagLoaded = true;
            return systemFlagValue;
        }
    }


    public static boolean isInstalled(Context context, String pkgName) {
        // Installed here means getVersionCode returned a value above zero.
        return getVersionCode(context, pkgName) > 0;
    }

    /** The package's name when it is installed, else "". */
    public static String getInstalledPackage(Context context, String pkgName) {
        return isInstalled(context, pkgName) ? pkgName : "";
    }

    /**
     * Tests bit 2 of the meta-data int read by readMetaDataInt. For example, 3 (binary 11) gives
     * true, 1 gives false, and a missing key gives 0 and so false. Both the raw value and the
     * result are logged.
     */
    public static boolean hasUpdateFlag(Context context, String packageName) {
        String TAG = decode(701, 713, 7633);
        int flag = readMetaDataInt(context, packageName);
        AppLog.info(TAG, decode(669, 701, 9782) + flag);
        boolean isUpdateFlag = (flag & 2) == 2;
        AppLog.info(TAG, decode(713, 743, 927) + isUpdateFlag);
        return isUpdateFlag;
    }

    public static boolean isUpdateSupported(Context context, String packageName) {
        // Needs a version code of at least 70203000 and a matching activity. The &&
        // short-circuits, so the activity query is skipped for lower versions or missing packages,
        // which report 0.
        return getVersionCode(context, packageName) >= 70203000 && hasLaunchableActivity(context, packageName);
    }

    /**
     * Builds an intent with a decoded action restricted to packageName; true when at least one
     * activity resolves, and false, after logging, on any exception.
     */
    private static boolean hasLaunchableActivity(Context context, String packageName) {
        String TAG = decode(813, 825, 6800);
        Intent intent = new Intent(decode(743, 795, 4794));
        intent.setPackage(packageName);

        try {
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            return resolveInfos.size() > 0;
        } catch (Exception e) {
            String exceptionStr = e.toString();
            AppLog.info(TAG, decode(795, 813, 6742) + exceptionStr);
            return false;
        }
    }

    public static void startCacheCleanup() {
        // Runs the deletion on ThreadPools.downloadExecutor and returns immediately without
        // waiting for it.
        ThreadPools.downloadExecutor.execute(new PackageUtils.CacheCleanTask());
    }

    /**
     * Runnable that logs a message and then recursively deletes the directory returned by
     * DownloadConnectionFactory.getCacheDir(). Its private constructor lets only PackageUtils
     * create it.
     */
    public static class CacheCleanTask
            implements Runnable {
        /**
         * The entries here are negative and are decoded with negative keys; the char cast still
         * keeps the low 16 bits of each XOR.
         */
        private static short[] encoded = {-17174, -17189, -17191, -17199, -17189, -17187, -17185, -17161, -17189, -17196,
                -17189, -17187, -17185, -17208, -17176, -17201, -17196, -17196, -17189, -17192, -17194, -17185, -19635,
                -19588, -19586, -19594, -19588, -19590, -19592, -19632, -19588, -19597, -19588, -19590, -19592, -19601,
                -19633, -19608, -19597, -19597, -19588, -19585, -19599, -19592, -19651, -19601, -19608, -19597, -19652,
                -19652, -19652, -19652};

        // Decodes the entries [start, end) of the table with the given XOR key.
        private static String decode(int start, int end, int key) {
            // Same XOR scheme as PackageUtils.decode, applied to this nested class's own table.
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        private CacheCleanTask() {
        }

        @Override
        public void run() {
            ErrorLogger.error(decode(0, 22, -17222), decode(22, 52, -19683));
            // Removes the cache directory itself along with its contents.
            FileUtils.deleteRecursive(new File(DownloadConnectionFactory.getCacheDir()));
        }
    }
}
