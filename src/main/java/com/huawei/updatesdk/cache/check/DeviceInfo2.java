/*
 * Collects device and app facts for the update code: system properties read through reflection,
 * installed feature lists, display size and density, locale and language tags, package version
 * data, and a numeric device type. Class, method, property and feature names, separators and log
 * tags are stored as one short array and rebuilt by decrypt from a start index, end index and key,
 * so that table must be filled before anything decodes from it. Two results are cached in static
 * fields, the joined feature list and the device type, and the singleton reads two properties once
 * in its constructor. Reflection and vendor calls are wrapped so that failures give defaults
 * instead of exceptions.
 */
package com.huawei.updatesdk.cache.check;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.app.PackageManagerEx;
import com.huawei.system.BuildEx;
import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.core.base.AppLog;
import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.util.StringDeobfuscator;
import com.huawei.updatesdk.util.StringJoiner;
import com.huawei.updatesdk.pkg.EmuiVersionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceInfo2 {
    /**
     * Cached result of getDeviceType; -1 means not yet computed, because every computed type is 0
     * or above (0, 1, 2, 3, 4 or 7).
     */
    private static int deviceType = -1;
    /**
     * Declared above instance and the public constants because Java runs static initializers in
     * text order; placed lower, it would still be null when the constructor and those constants
     * decode from it. Each decrypt call names the half-open slice from start up to but not
     * including end.
     */
    private static short[] encryptedStrings = {2987, 2998, 3063, 2985, 2987, 2998, 3005, 2988, 3002, 2989, 3063, 3003, 2987, 3000,
            2999, 3005, 10809, 10790, 10766, 10786, 10802, 10879, 10785, 10787, 10814, 10805, 10788, 10802, 10789,
            10879, 10788, 10786, 10804, 10771, 10787, 10800, 10815, 10805, 10770, 10788, 10786, 10789, 2760, 2775, 2815,
            2771, 2755, 2702, 2754, 2773, 2761, 2764, 2756, 2702, 2767, 2771, 2702, 2753, 2768, 2761, 2774, 2757, 2770,
            2771, 2761, 2767, 2766, 5349, 5368, 5305, 5370, 5366, 5351, 5371, 5362, 5305, 5362, 5369, 5366, 5365, 5371,
            5362, 7079, 7098, 7163, 7095, 7072, 7100, 7097, 7089, 7163, 7075, 7088, 7079, 7078, 7100, 7098, 7099, 7163,
            7092, 7079, 7102, 3458, 3469, 3463, 3473, 3468, 3466, 3463, 3533, 3468, 3472, 3533, 3504, 3482, 3472, 3479,
            3462, 3470, 3507, 3473, 3468, 3475, 3462, 3473, 3479, 3466, 3462, 3472, 5102, 5100, 5117, 5056, 5095, 5117,
            4827, 4858, 4841, 4854, 4860, 4858, 4810, 4843, 4854, 4851, 3257, 3204, 3231, 3225, 3212, 3208, 3221, 3219,
            3218, 3292, 3211, 3220, 3221, 3216, 3225, 3292, 3227, 3225, 3208, 3208, 3221, 3218, 3227, 3292, 3215, 3205,
            3215, 3208, 3225, 3217, 3292, 3212, 3214, 3219, 3212, 3225, 3214, 3208, 3205, 3270, 3292, 3318, 5834, 5829,
            5839, 5849, 5828, 5826, 5839, 5765, 5828, 5848, 5765, 5880, 5842, 5848, 5855, 5838, 5830, 5883, 5849, 5828,
            5851, 5838, 5849, 5855, 5826, 5838, 5848, 434, 432, 417, 9599, 9566, 9549, 9554, 9560, 9566, 9582, 9551,
            9554, 9559, 3589, 3640, 3619, 3621, 3632, 3636, 3625, 3631, 3630, 3680, 3639, 3624, 3625, 3628, 3621, 3680,
            3623, 3621, 3636, 3636, 3625, 3630, 3623, 3680, 3635, 3641, 3635, 3636, 3621, 3629, 3680, 3632, 3634, 3631,
            3632, 3621, 3634, 3636, 3641, 3706, 3680, 9634, 9637, 9634, 9663, 9603, 9660, 9615, 9646, 9661, 9634, 9640,
            9646, 9613, 9646, 9642, 9663, 9662, 9657, 9646, 9656, 9713, 9707, 6042, 6075, 6056, 6071, 6077, 6075, 6027,
            6058, 6071, 6066, 6562, 6573, 6567, 6577, 6572, 6570, 6567, 6637, 6572, 6576, 6637, 6544, 6586, 6576, 6583,
            6566, 6574, 6547, 6577, 6572, 6579, 6566, 6577, 6583, 6570, 6566, 6576, 2504, 2506, 2523, 2541, 2496, 2496,
            2499, 2506, 2510, 2497, 132, 165, 182, 169, 163, 165, 149, 180, 169, 172, 7365, 7416, 7395, 7397, 7408,
            7412, 7401, 7407, 7406, 7328, 7415, 7400, 7401, 7404, 7397, 7328, 7399, 7397, 7412, 7412, 7401, 7406, 7399,
            7328, 7411, 7417, 7411, 7412, 7397, 7405, 7328, 7408, 7410, 7407, 7408, 7397, 7410, 7412, 7417, 7354, 7328,
            3997, 3985, 3984, 3992, 3991, 3993, 4048, 7489, 7436, 7424, 7425, 7433, 7430, 7432, 7489, 7932, 7906, 7909,
            7919, 7908, 7932, 3292, 3280, 3282, 3217, 3287, 3274, 3294, 3272, 3290, 3286, 3217, 3276, 3270, 3276, 3275,
            3290, 3282, 3217, 3325, 3274, 3286, 3283, 3291, 3322, 3271, 6778, 6775, 6765, 6766, 6770, 6783, 6759, 528,
            994, 3621, 3626, 3616, 3638, 3627, 3629, 3616, 3690, 3628, 3621, 3638, 3616, 3635, 3621, 3638, 3617, 3690,
            3632, 3645, 3636, 3617, 3690, 3621, 3633, 3632, 3627, 3625, 3627, 3632, 3629, 3634, 3617, 9024, 9053, 8988,
            9026, 9024, 9053, 9046, 9031, 9041, 9030, 8988, 9041, 9026, 9031, 8988, 9043, 9040, 9051, 4704, 4723, 4716,
            4663, 4661, 3661, 3649, 3651, 3584, 3654, 3675, 3663, 3673, 3659, 3655, 3584, 3677, 3649, 3656, 3674, 3673,
            3663, 3676, 3659, 3584, 3656, 3659, 3663, 3674, 3675, 3676, 3659, 3677, 3584, 3661, 3663, 3676, 8569, 8562,
            8394, 8396, 4154, 1827, 1794, 1809, 1806, 1796, 1794, 1842, 1811, 1806, 1803, 1243, 1239, 1237, 1174, 1247,
            1239, 1239, 1247, 1236, 1245, 1174, 1241, 1238, 1244, 1226, 1239, 1233, 1244, 1174, 1247, 1227, 1246, 1174,
            1236, 1239, 1247, 1233, 1238, 9012, 9016, 9018, 9081, 9008, 9016, 9016, 9008, 9019, 9010, 9081, 9014, 9017,
            9011, 8997, 9016, 9022, 9011, 9081, 9008, 8996, 9009, 2616, 2612, 2614, 2677, 2620, 2612, 2612, 2620, 2615,
            2622, 2677, 2618, 2613, 2623, 2601, 2612, 2610, 2623, 2677, 2620, 2614, 2600, 9896, 9908, 9904, 9906, 9913,
            9912, 2855, 2875, 2898, 2847, 2845, 2838, 2839, 2888, 2898, 4684, 4717, 4734, 4705, 4715, 4717, 4701, 4732,
            4705, 4708, 6896, 6908, 6910, 6845, 6907, 6886, 6898, 6884, 6902, 6906, 6845, 6880, 6908, 6901, 6887, 6884,
            6898, 6881, 6902, 6845, 6901, 6902, 6898, 6887, 6886, 6881, 6902, 6880, 6845, 6904, 6906, 6903, 6883, 6898,
            6903, 3404, 3395, 3401, 3423, 3394, 3396, 3401, 3331, 3397, 3404, 3423, 3401, 3418, 3404, 3423, 3400, 3331,
            3417, 3412, 3421, 3400, 3331, 3418, 3404, 3417, 3406, 3397, 3727, 3715, 3713, 3778, 3716, 3737, 3725, 3739,
            3721, 3717, 3778, 3725, 3714, 3720, 3742, 3715, 3717, 3720, 3778, 3738, 3717, 3721, 3739, 3778, 3771, 3717,
            3714, 3720, 3715, 3739, 3745, 3725, 3714, 3725, 3723, 3721, 3742, 3753, 3732, 3784, 3744, 3725, 3733, 3715,
            3737, 3736, 3772, 3725, 3742, 3725, 3713, 3743, 3753, 3732, 3897, 3893, 3895, 3956, 3890, 3891, 3890, 3893,
            3892, 3893, 3880, 3956, 3899, 3892, 3902, 3880, 3893, 3891, 3902, 3956, 3884, 3891, 3903, 3885, 3956, 3853,
            3891, 3892, 3902, 3893, 3885, 3863, 3899, 3892, 3899, 3901, 3903, 3880, 3871, 3874, 3966, 3862, 3899, 3875,
            3893, 3887, 3886, 3850, 3899, 3880, 3899, 3895, 3881, 3871, 3874, 2947, 2965, 2948, 2996, 2969, 2947, 2944,
            2972, 2961, 2953, 2979, 2969, 2964, 2965, 3005, 2975, 2964, 2965, 6200, 6190, 6207, 6172, 6178, 6181, 6191,
            6180, 6204, 6159, 6178, 6200, 6203, 6183, 6186, 6194, 6168, 6178, 6191, 6190, 6150, 6180, 6191, 6190, 6251,
            6190, 6195, 6184, 6190, 6203, 6207, 6178, 6180, 6181, 6257, 6251, 3396, 3429, 3446, 3433, 3427, 3429, 3413,
            3444, 3433, 3436};
    /**
     * Built eagerly during class initialization, so its constructor's two property reads happen
     * the first time the class is touched.
     */
    private static DeviceInfo2 instance = new DeviceInfo2();
    /**
     * Joined feature text from getSystemFeatures; null until the first call builds it.
     */
    private static String cachedFeatures = null;
    /**
     * These constants are read once at class load through the reflective getters, so they keep the
     * given defaults (empty string, false, 0) for the life of the process when a lookup fails.
     */
    public static final String STRING_PROPERTY = getStringProperty(decrypt(0, 16, 3033), "");
    public static final boolean BOOLEAN_PROPERTY = getBooleanProperty(decrypt(16, 42, 10833), false);
    public static final int INT_PROPERTY = getIntProperty(decrypt(42, 67, 2720), 0);
    /**
     * Null when the vendor call throws, for example when its class is absent on the device.
     */
    public static final String OS_BRAND = getOsBrand();
    /**
     * Set to 1 only when a property read in the constructor equals 1; otherwise stays 0.
     */
    private int featureFlag = 0;
    /**
     * Raw integer from a second property; 0 when it is missing or unreadable.
     */
    private int propertyValue = 0;

    private DeviceInfo2() {
        // Any value other than exactly 1, including the default 0 after a failed read, leaves
        // featureFlag at 0.
        if (getIntProperty(decrypt(67, 82, 5271), 0) == 1) {
            featureFlag = 1;
        }
        propertyValue = getIntProperty(decrypt(82, 102, 7125), 0);
    }

    // Decodes an entry of the XOR-masked string table.
    private static String decrypt(int start, int end, int key) {
        // Each char is the table entry XORed with key; the result length is end - start, so equal
        // indices give an empty string.
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            c[i] = (char) (encryptedStrings[start + i] ^ key);
        }

        return new String(c);
    }

    public static int getIntProperty(String key, int defaultValue) {
        // Both the class name and the method name are decoded on every call; the method is looked
        // up as static taking (String, int) and invoked with a null receiver.
        String className = decrypt(102, 129, 3555);
        try {
            return (Integer) Class.forName(className).getMethod(decrypt(129, 135, 5001), String.class, int.class).invoke(null, key, defaultValue);
        } catch (Throwable th) {
            // Any Throwable is logged and the caller's default returned: a missing class or
            // method, a failed cast, or a null result, which fails unboxing inside the try.
            ErrorLogger.error(decrypt(135, 145, 4767), decrypt(145, 186, 3324), th);
            return defaultValue;
        }
    }

    public static String getSystemFeatures(Context context) {
        // Built once; later calls return the cached text even when given another Context.
        if (cachedFeatures == null) {
            List<String> features = new ArrayList<>();
            // Standard features go first, then vendor ones, and the joined order follows that;
            // names found in both sources appear twice.
            addSystemFeatures(context, features);
            addHwSystemFeatures(features);
            // Joined with a one-character separator decoded from the table.
            cachedFeatures = StringJoiner.join(features, decrypt(186, 187, 3290));
        }
        return cachedFeatures;
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            // Concatenating with the empty string turns a null versionName into the text "null";
            // only a thrown exception, such as an unknown package name, gives the empty string.
            return "" + context.getPackageManager().getPackageInfo(packageName, 16).versionName;
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getStringProperty(String key, String defaultValue) {
        // Same reflective pattern as getIntProperty, with a static method taking (String, String).
        String className = decrypt(187, 214, 5803);
        try {
            return (String) Class.forName(className).getMethod(decrypt(214, 217, 469), String.class, String.class).invoke(null, key, defaultValue);
        } catch (Throwable th) {
            // Failures, including a result that is not a String, are logged and give the caller's
            // default.
            ErrorLogger.error(decrypt(217, 227, 9531), decrypt(227, 268, 3648), th);
            return defaultValue;
        }
    }

    public static List<String> removeMatched(List<String> list, String[] patterns) {
        // Builds a new list in the original order and leaves the input as it was; with an empty
        // patterns array isMatched is true for every item, so the result is empty.
        List<String> result = new ArrayList<>();
        for (String item : list) {
            if (!isMatched(item, patterns)) {
                result.add(item);
            }
        }
        return result;
    }

    private static void addSystemFeatures(Context context, List<String> list) {
        // addFeatureNames accepts a null array, so an empty report adds nothing.
        addFeatureNames(context.getPackageManager().getSystemAvailableFeatures(), list);
    }

    private static void addHwSystemFeatures(List<String> list) {
        try {
            // The vendor class may be absent; any Throwable is caught and logged at info level,
            // leaving only the standard features in the list.
            addFeatureNames(PackageManagerEx.getHwSystemAvailableFeatures(), list);
        } catch (Throwable th) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(decrypt(268, 290, 9675));

            stringBuilder.append(th.toString());
            ErrorLogger.info(decrypt(290, 300, 6110), stringBuilder.toString());
        }
    }

    private static void addFeatureNames(FeatureInfo[] featureInfos, List<String> list) {
        if (featureInfos != null) {
            for (FeatureInfo featureInfo : featureInfos) {
                String name = featureInfo.name;
                // Entries without a name are skipped; the rest are mapped through the resolver
                // call before being added.
                if (name != null) {
                    list.add(StringDeobfuscator.resolve(name));
                }
            }
        }
    }

    private static boolean hasHwSystemFeature(String feature) {
        try {
            // Gives false instead of throwing when the vendor method is unavailable.
            return PackageManagerEx.hasHwSystemFeature(feature);
        } catch (Throwable unused) {
            return false;
        }
    }

    private static boolean getBooleanProperty(String key, boolean defaultValue) {
        String className = decrypt(300, 327, 6595);
        try {
            // Result is cast to Boolean and unboxed inside the try, so a null result also ends in
            // the default below.
            return (Boolean) Class.forName(className).getMethod(decrypt(327, 337, 2479), String.class, boolean.class).invoke(null, key, defaultValue);
        } catch (Throwable th) {
            // Logged at error level before falling back to the caller's default.
            ErrorLogger.error(decrypt(337, 347, 192), decrypt(347, 388, 7296), th);
            return defaultValue;
        }
    }

    // True when the entries ending with the marker plus the value account for every prefixed entry and every entry without the second marker.
    public static boolean isMatched(String value, String[] patterns) {
        boolean matched;
        // prefixFound is a 0/1 flag, not a count: several patterns starting with the marker still
        // add only 1.
        int prefixFound = 0;
        int otherCount = 0;
        int suffixCount = 0;
        for (String pattern : patterns) {
            // Decoded again on each pass; the value is the same every time.
            String marker = decrypt(388, 395, 4094);
            if (pattern.startsWith(marker)) {
                prefixFound = 1;
            } else if (!pattern.contains(decrypt(395, 403, 7535))) {
                // Counts patterns that neither start with the marker nor contain the second
                // decoded string.
                otherCount++;
            }
            // Checked for every pattern, including ones already counted above, so one pattern can
            // feed both sides of the final comparison.
            if (pattern.endsWith(marker + value)) {
                suffixCount++;
            }
        }
        // Worked cases: no patterns gives 0 + 0 == 0, so true; two patterns that both start with
        // the marker and end with marker+value give 1 + 0 against 2, so false; one such pattern
        // gives 1 == 1, so true.
        if (prefixFound + otherCount == suffixCount) {
            matched = true;
        } else {
            matched = false;
        }
        return matched;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = null;
        // The instanceof test also covers a null service, leaving the result null.
        Object systemService = context.getSystemService(decrypt(403, 409, 7819));

        WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
            }
        }
        // Null when no WindowManager or default display is available; the public callers turn that
        // into an empty string.
        return displayMetrics;
    }

    // Version name cut before its third dot.
    public static String getShortVersionName(Context context, String packageName) {
        String versionName = getVersionName(context, packageName);
        int cutLength = 0;
        int index = 0;
        int dotCount = 0;
        // Stops just past the third dot, so index is then one more than that dot's position.
        while (index < versionName.length() && dotCount < 3) {
            if (versionName.charAt(index) == '.') {
                dotCount++;
            }
            index++;
        }
        // Fewer than three dots leaves the name unchanged, including the empty name from a failed
        // lookup.
        if (3 == dotCount) {
            dotCount = index - 1;
            int step = 0;
            while (step < index && cutLength < dotCount) {
                step++;
                cutLength++;
            }
            versionName = versionName.substring(0, cutLength);
        }
        return versionName;
    }

    public static String getBuildDisplay() {
        // Reads a static field through reflection on a decoded class name; a null value or any
        // Throwable falls back to Build.DISPLAY.
        String className = decrypt(409, 434, 3263);
        try {
            Object value = Class.forName(className).getField(decrypt(434, 441, 6718)).get(null);
            if (value == null) {
                return Build.DISPLAY;
            }
            return value.toString();
        } catch (Throwable unused) {
            return Build.DISPLAY;
        }
    }

    public static List<String> getLanguages(Context context) {
        List<String> languages = new ArrayList<>();
        int sdkInt = Build.VERSION.SDK_INT;
        Configuration configuration = context.getResources().getConfiguration();
        // LocaleList exists from API 24; there each non-empty language code is added once, in the
        // user's preference order.
        if (sdkInt >= 24) {
            LocaleList locales = configuration.getLocales();
            for (int i = 0; i < locales.size(); i++) {
                String language = locales.get(i).getLanguage();
                if (!(TextUtils.isEmpty(language) || languages.contains(language))) {
                    languages.add(language);
                }
            }
        } else {
            // Older releases give a single entry, which is neither checked for emptiness nor
            // deduplicated.
            languages.add(configuration.locale.getLanguage());
        }
        return languages;
    }

    public static int getDeviceType() {
        int type;
        int cached = deviceType;
        // Cached after the first call; AppContextHolder must already hold a Context, since the
        // checks below call methods on it.
        if (cached >= 0) {
            return cached;
        }
        Context context = AppContextHolder.getInstance().getContext();
        // isTelevision decides first; each later check runs only while type is still 0, so the
        // first match in the order 1, 2, 3, 4, 7 wins, and a device matching none stays 0.
        if (isTelevision(context)) {
            type = 1;
        } else {
            type = 0;
        }
        if (type == 0 && isDeviceTypeTwo(context)) {
            type = 2;
        }
        if (type == 0 && isDeviceTypeThree(context)) {
            type = 3;
        }
        if (type == 0 && isDeviceTypeFour()) {
            type = 4;
        }
        if (type == 0 && isDeviceTypeSeven(context)) {
            type = 7;
        }
        // Cached even when the answer is 0.
        deviceType = type;
        return deviceType;
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        String resolution = "";
        if (metrics != null) {
            String width = String.valueOf(metrics.widthPixels);
            String height = String.valueOf(metrics.heightPixels);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(width);
            // Gives width, one decoded separator character, then height; the empty string when
            // metrics are unavailable.
            stringBuilder.append(decrypt(441, 442, 591));
            stringBuilder.append(height);
            resolution = stringBuilder.toString();
        }
        return resolution;
    }

    public static DeviceInfo2 getInstance() {
        return instance;
    }

    public static String getScreenDensity(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // densityDpi as decimal text, or empty when metrics are unavailable.
        return metrics != null ? String.valueOf(metrics.densityDpi) : "";
    }

    public static int getVersionCode(Context context) {
        try {
            // The int is formatted and parsed back, so it returns unchanged; any failure, such as
            // a missing package, gives 1 rather than 0.
            return Integer.parseInt("" + context.getPackageManager().getPackageInfo(context.getPackageName(), 16).versionCode);
        } catch (Exception unused) {
            return 1;
        }
    }

    public static String getFullLocale() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();
        String script = locale.getScript();
        String separator = decrypt(442, 443, 957);
        // The short two-part form is used only when both script and variant are empty.
        if (TextUtils.isEmpty(script) && TextUtils.isEmpty(variant)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(language);
            stringBuilder.append(separator);
            stringBuilder.append(country);
            return stringBuilder.toString();
        }
        // Otherwise all four parts are written, empty ones included, so a locale with a script but
        // no variant ends with a trailing separator after the country.
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(language);
        stringBuilder2.append(separator);
        stringBuilder2.append(script);
        stringBuilder2.append(separator);
        stringBuilder2.append(country);
        stringBuilder2.append(separator);
        stringBuilder2.append(variant);
        return stringBuilder2.toString();
    }

    private static String getOsBrand() {
        try {
            return BuildEx.getOsBrand();
        } catch (Throwable unused) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            // Unlike getVersionName, a failed lookup gives null here, while a null versionName
            // still becomes the text "null".
            return "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 16).versionName;
        } catch (Exception unused) {
            return null;
        }
    }

    private static boolean isDeviceTypeThree(Context context) {
        boolean result = false;
        // Below API 23 the feature query is skipped and the answer is false.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        if (context.getPackageManager().hasSystemFeature(decrypt(443, 475, 3652))) {
            result = true;
        }
        return result;
    }

    public static String[] getSupportedAbis() {
        String[] abis = Build.SUPPORTED_ABIS;
        // Never returns null; an absent array becomes an empty one.
        return abis != null ? abis : new String[0];
    }

    public static int getPropertyVariant() {
        // Returns 2 when the property text contains a decoded five-character substring, else 1; an
        // unreadable property reads as empty and gives 1.
        return getStringProperty(decrypt(475, 493, 9010), "").contains(decrypt(493, 498, 4609)) ? 2 : 1;
    }

    private static boolean isDeviceTypeSeven(Context context) {
        boolean result = false;
        // Same API 23 guard as isDeviceTypeThree, with a different decoded feature name.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        if (context.getPackageManager().hasSystemFeature(decrypt(498, 530, 3630))) {
            result = true;
        }
        return result;
    }

    public static String getLocaleWithScript() {
        String language;
        String script;
        String country;
        Locale locale = Locale.getDefault();
        // When there is no default locale, two decoded two-character codes are used and the script
        // is empty.
        if (locale != null) {
            language = locale.getLanguage();
            script = locale.getScript();
            country = locale.getCountry();
        } else {
            language = decrypt(530, 532, 8476);
            script = "";
            country = decrypt(532, 534, 8351);
        }
        String separator = decrypt(534, 535, 4197);
        // Unlike getFullLocale, the variant is never written; only the script chooses between the
        // two- and three-part forms.
        if (TextUtils.isEmpty(script)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(language);
            stringBuilder.append(separator);
            stringBuilder.append(country);
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(language);
        stringBuilder2.append(separator);
        stringBuilder2.append(script);
        stringBuilder2.append(separator);
        stringBuilder2.append(country);
        return stringBuilder2.toString();
    }

    // Requires all three packages to be installed and the last one to be a system app.
    public static boolean isRequiredSystemAppPresent(Context context) {
        String tag = decrypt(535, 545, 1895);
        PackageManager packageManager = context.getPackageManager();
        try {
            // The first two lookups only prove the packages exist and their results are discarded;
            // a missing package throws, is logged at debug level and gives false.
            packageManager.getPackageInfo(decrypt(545, 573, 1208), 16);
            packageManager.getPackageInfo(decrypt(573, 595, 9047), 16);
            int flags = packageManager.getPackageInfo(decrypt(595, 617, 2651), 16).applicationInfo.flags;
            // Bit 1 of applicationInfo.flags is ApplicationInfo.FLAG_SYSTEM.
            return (flags & 1) != 0;
        } catch (Exception e) {
            ErrorLogger.debug(tag, e.getMessage());
            return false;
        }
    }

    public static boolean isEmuiDevice() {
        // True when either version value reported by EmuiVersionInfo is positive.
        return EmuiVersionInfo.getInstance().getEmuiCode() > 0 || EmuiVersionInfo.getInstance().getSdkInt() > 0;
    }

    private static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(decrypt(617, 623, 9949));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decrypt(623, 632, 2930));
        // The mode is logged before the check; 4 is Configuration.UI_MODE_TYPE_TELEVISION.
        stringBuilder.append(uiModeManager.getCurrentModeType());
        AppLog.info(decrypt(632, 642, 4616), stringBuilder.toString());
        return uiModeManager.getCurrentModeType() == 4;
    }

    private static boolean isDeviceTypeFour() {
        // Goes through hasHwSystemFeature, so a failing vendor call counts as false.
        return hasHwSystemFeature(decrypt(642, 677, 6803));
    }

    private static boolean isDeviceTypeTwo(Context context) {
        // Plain PackageManager feature check with no API-level guard, unlike types 3 and 7.
        return context.getPackageManager().hasSystemFeature(decrypt(677, 704, 3373));
    }

    public int getFeatureFlag() {
        return this.featureFlag;
    }

    // Lets the window extend into the display cutout, through the vendor layout params class when present.
    public void applyCutoutMode(Window window) {
        // Acts only when the EmuiVersionInfo code is at least 21 or its SDK value is positive, and
        // only for a non-null window.
        if (EmuiVersionInfo.getInstance().getEmuiCode() >= 21 || EmuiVersionInfo.getInstance().getSdkInt() > 0) {
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                try {
                    if (Build.VERSION.SDK_INT >= 28) {
                        // Value 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; it is set before
                        // the reflective part, so it stays even if that part fails.
                        attributes.layoutInDisplayCutoutMode = 1;
                    }
                    Class<?> cls;
                    // The code value is checked before the SDK value, so a device reporting both
                    // uses the first decoded wrapper class.
                    if (EmuiVersionInfo.getInstance().getEmuiCode() > 0) {
                        cls = Class.forName(decrypt(704, 758, 3820));
                    } else if (EmuiVersionInfo.getInstance().getSdkInt() > 0) {
                        cls = Class.forName(decrypt(758, 813, 3930));
                    } else {
                        return;
                    }
                    // The wrapper is built around the same attributes object, and its decoded
                    // method is then invoked with 1.
                    Object newInstance = cls.getConstructor(WindowManager.LayoutParams.class).newInstance(attributes);
                    cls.getMethod(decrypt(813, 831, 3056), int.class).invoke(newInstance, 1);
                } catch (Throwable th) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(decrypt(831, 867, 6219));
                    stringBuilder.append(th.toString());
                    // Any reflection failure is logged at warn level instead of propagating.
                    ErrorLogger.warn(decrypt(867, 877, 3328), stringBuilder.toString());
                }
            }
        }
    }

    public int getPropertyValue() {
        return this.propertyValue;
    }
}
