/*
 * Resolves a persistent device identifier by trying three stores in a fixed order (preferences,
 * then system settings, then a file under the storage directory) and accepting the first value
 * that passes StringUtils2.matchesPatternOne. If none passes, it builds a new id from an optional
 * IMEI, the secure setting, a random UUID and the current time, and reports those inputs through
 * ReportRequest. Whichever id wins is written back through persistId. The static idSource is
 * shared state that getDeviceId sets before storing, and persistId reads it to decide which stores
 * to rewrite. persistId then calls clearStoredIds, which blanks one settings key, deletes one file
 * and nulls the stringCommitD preference.
 */
package cn.jiguang.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.report3.ReportRequest;
import cn.jiguang.startup.PushBootstrap;

import java.io.File;
import java.util.UUID;

public class DeviceIdProvider {

    // Where the current id came from: 0 newly generated, 1 system settings, 2 external file, 3 preferences
    public static int idSource = 1;

    /**
     * The cached id flows from one stage to the next: each lookup replaces cachedId. If a lookup
     * returns null, the next stage runs. The file result is also passed to getImeiCached on API
     * levels below 23.
     */
    public static String getDeviceId(Context context) {
        String cachedId = getCachedId(context);
        int source;
        if (StringUtils2.matchesPatternOne(cachedId)) {
            source = 3;
        } else {
            cachedId = readIdFromSettings(context, cachedId);
            if (StringUtils2.matchesPatternOne(cachedId)) {
                source = 1;
            } else {
                cachedId = loadIdFromFile(context);
                // Only a value that fails the check at every stage reaches generation. An empty or
                // null file result lands here too.
                if (!StringUtils2.matchesPatternOne(cachedId)) {
                    String imei;
                    // From API 23 on, no IMEI is read. The digest input is then just the secure
                    // setting, the UUID and the millisecond time joined, e.g. secureId + uuid +
                    // "1700000000000".
                    if (Build.VERSION.SDK_INT < 23) {
                        imei = DeviceInfo2.getInstance().getImeiCached(context, cachedId);
                    } else {
                        imei = "";
                    }
                    String secureAndroidId = DeviceInfo2.getInstance().getSecureSetting(context);
                    String uuid = UUID.randomUUID().toString();
                    long currentTimeMillis = System.currentTimeMillis();
                    String digest = StringUtils2.digestHexOfChars(imei + secureAndroidId + uuid + String.valueOf(currentTimeMillis));
                    // If digestHexOfChars yields an empty string, the UUID itself becomes the id.
                    String deviceId = TextUtils.isEmpty(digest) ? uuid : digest;
                    // idSource must be 0 before storeId so that persistId writes both the settings
                    // and file copies of a fresh id.
                    idSource = 0;
                    new ReportRequest().setSessionId(imei).setDeviceId(secureAndroidId)
                            .setPayload(uuid).setTimestamp(currentTimeMillis).setAppKey(deviceId).send(context);
                    storeId(context, deviceId);
                    return deviceId;
                }
                source = 2;
            }
        }

        // Set before storeId for the same reason: source 1 rewrites only settings, source 2 only
        // the file, and source 3 neither, while preferences are always written.
        idSource = source;
        storeId(context, cachedId);
        return cachedId;
    }

    /**
     * Empty or null ids are ignored. Otherwise alwaysWrite forces the settings and file writes
     * whatever idSource currently holds.
     */
    public static void saveId(Context context, String id) {
        if (!TextUtils.isEmpty(id)) {
            persistId(context, id, true);
        }
    }

    /**
     * The stringCommitE value is decrypted with PushBootstrap.sdkTag. Only when it is empty is the
     * stringCommitD value used, returned as stored, and an empty D value becomes null.
     */
    public static String getCachedId(Context context) {
        String storedValue = PreferenceHelper.getValue(context, PrefValue.stringCommitE());
        if (!TextUtils.isEmpty(storedValue)) {
            return CryptoUtils.decryptString(storedValue, PushBootstrap.sdkTag);
        }
        String fallbackValue = PreferenceHelper.getValue(context, PrefValue.stringCommitD());
        return TextUtils.isEmpty(fallbackValue) ? null : fallbackValue;
    }

    /**
     * Returns null when the permission check fails or both keys come back empty. The first key's
     * value is decrypted, and the second key's value is returned unchanged.
     */
    private static String readIdFromSettings(Context context, String fallback) {
        if (PermissionChecker.isPermissionGranted(context, decode(39, 72, 5338))) {
            String result = readSettingString(context, fallback, decode(72, 77, 5063));
            if (!TextUtils.isEmpty(result)) {
                return CryptoUtils.decryptString(result, PushBootstrap.sdkTag);
            }
            result = readSettingString(context, fallback, decode(77, 80, 2385));
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns defaultValue only if Settings.System.getString throws. A missing key yields whatever
     * getString returns, not the default.
     */
    private static String readSettingString(Context context, String defaultValue, String key) {
        String result = defaultValue;
        try {
            result = Settings.System.getString(context.getContentResolver(), key);
        } catch (Throwable th) {
            Logger2.l(decode(0, 13, 3847), decode(13, 39, 9934));
        }
        return result;
    }

    /**
     * Each step swallows its own exceptions, so a failure in the settings or file step still lets
     * the stringCommitD preference be cleared at the end.
     */
    private static void clearStoredIds(Context context) {
        if (PermissionChecker.isPermissionGranted(context, decode(80, 113, 3236))) {
            try {
                Settings.System.putString(context.getContentResolver(), decode(113, 116, 6390), "");
            } catch (Throwable th) {
            }
        }
        // The file is deleted only when isAndroidQ reports false and the permission is granted. It
        // is also skipped when the storage prefix is empty.
        if (!JConstants.isAndroidQ(context, true, decode(116, 140, 5345)) &&
                PermissionChecker.isPermissionGranted(context, decode(140, 181, 5002))) {
            try {
                String prefix = DeviceInfo2.getStorageDirWithSuffix(context);
                if (!TextUtils.isEmpty(prefix)) {
                    FileStore.deleteRecursively(new File(prefix + decode(181, 195, 9188)));
                }
            } catch (Throwable th2) {
            }
        }
        PreferenceHelper.putValues(context, PrefValue.stringCommitD().setValue(null));
    }

    private static void storeId(Context context, String id) {
        persistId(context, id, false);
    }

    /**
     * The id is encrypted once, and that same string goes to every store. The stringCommitE
     * preference is written on every call, and clearStoredIds runs after each persist.
     */
    private static void persistId(Context context, String id, boolean alwaysWrite) {
        String encoded = CryptoUtils.encryptString(id, PushBootstrap.sdkTag);
        if (alwaysWrite || idSource == 1 || idSource == 0) {
            writeSettingsId(context, encoded);
        }
        if (alwaysWrite || idSource == 2 || idSource == 0) {
            writeFileId(context, encoded);
        }
        PreferenceHelper.putValues(context, PrefValue.stringCommitE().setValue(encoded));
        clearStoredIds(context);
    }

    /**
     * Returns null without touching the file system when isAndroidQ is true or the permission is
     * missing. As with the settings lookup, the first path's content is decrypted and the second's
     * is returned as read.
     */
    private static String loadIdFromFile(Context context) {
        if (JConstants.isAndroidQ(context, true, decode(195, 222, 3126))) {
            return null;
        }
        if (!PermissionChecker.isPermissionGranted(context, decode(222, 262, 4807))) {
            return null;
        }
        String stored = readFileLine(context, decode(262, 264, 4705));
        if (!TextUtils.isEmpty(stored)) {
            return CryptoUtils.decryptString(stored, PushBootstrap.sdkTag);
        }
        String fallback = readFileLine(context, decode(264, 278, 6907));
        return TextUtils.isEmpty(fallback) ? null : fallback;
    }

    /**
     * Returns the value only when putString reports success. A missing permission, a false result
     * or a thrown exception all give null.
     */
    private static String writeSettingsId(Context context, String value) {
        if (!PermissionChecker.isPermissionGranted(context, decode(278, 311, 6730))) {
            return null;
        }
        try {
            if (Settings.System.putString(context.getContentResolver(), decode(311, 316, 8907), value)) {
                return value;
            }
            return null;
        } catch (Throwable th) {
            Logger2.l(decode(316, 329, 2549), decode(329, 351, 7949));
            return null;
        }
    }

    /**
     * When isAndroidQ is true, the value is returned as though written, though no file is touched.
     * Null means the permission was missing, the storage prefix was empty, or writing threw.
     */
    private static String writeFileId(Context context, String value) {
        if (JConstants.isAndroidQ(context, true, decode(351, 375, 2906))) {
            return value;
        }
        if (!PermissionChecker.isPermissionGranted(context, decode(375, 416, 4680))) {
            return null;
        }
        try {
            String prefix = DeviceInfo2.getStorageDirWithSuffix(context);
            if (!TextUtils.isEmpty(prefix)) {
                FileStore.writeEncodedFile(new File(prefix + decode(416, 418, 25)), value);
                return value;
            }
            Logger2.l(decode(418, 431, 2376), decode(431, 457, 1507));
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Reads the file at prefix plus relativePath and keeps the text before the first occurrence of
     * the one-character separator, trimmed. For example, a separator at index 5 returns
     * substring(0, 5).trim(), and a missing separator returns the whole content trimmed. Returns
     * null when the prefix is empty or readFileText returns null.
     */
    private static String readFileLine(Context context, String relativePath) {
        String id;
        String prefix = DeviceInfo2.getStorageDirWithSuffix(context);
        if (TextUtils.isEmpty(prefix)) {
            Logger2.l(decode(458, 471, 8797), decode(471, 497, 5022));
            return null;
        }
        String content = FileStore.readFileText(new File(prefix + relativePath));
        if (content == null) {
            return null;
        }
        int newline = content.indexOf(decode(457, 458, 4199));
        if (newline < 0) {
            id = content.trim();
        } else {
            id = content.substring(0, newline).trim();
        }
        return id;
    }


    // XOR-obfuscated string table, read through decode()
    private static short[] encodedData = new short[] {
            3907, 3938, 3953, 3950, 3940, 3938, 3918, 3939, 3922, 3955, 3950, 3947, 3956, 9869,
            9903, 9888, 9966, 9888, 9889, 9914, 9966, 9916, 9899, 9903, 9898, 9966, 9896, 9916, 9889, 9891, 9966, 9917,
            9899, 9914, 9914, 9895, 9888, 9897, 9917, 5307, 5300, 5310, 5288, 5301, 5299, 5310, 5364, 5290, 5311, 5288,
            5303, 5299, 5289, 5289, 5299, 5301, 5300, 5364, 5261, 5256, 5267, 5262, 5279, 5253, 5257, 5279, 5262, 5262,
            5267, 5268, 5277, 5257, 5027, 5038, 5024, 5016, 5033, 2357, 2360, 2358, 3269, 3274, 3264, 3286, 3275, 3277,
            3264, 3210, 3284, 3265, 3286, 3273, 3277, 3287, 3287, 3277, 3275, 3274, 3210, 3315, 3318, 3309, 3312, 3297,
            3323, 3319, 3297, 3312, 3312, 3309, 3306, 3299, 3319, 6290, 6303, 6289, 5263, 5262, 5269, 5313, 5270, 5267,
            5256, 5269, 5252, 5313, 5253, 5252, 5271, 5256, 5250, 5252, 5288, 5253, 5313, 5269, 5262, 5313, 5298, 5285,
            5099, 5092, 5102, 5112, 5093, 5091, 5102, 5028, 5114, 5103, 5112, 5095, 5091, 5113, 5113, 5091, 5093, 5092,
            5028, 5085, 5080, 5059, 5086, 5071, 5077, 5071, 5074, 5086, 5071, 5080, 5060, 5067, 5062, 5077, 5081, 5086,
            5061, 5080, 5067, 5069, 5071, 9162, 9108, 9105, 9111, 9100, 9147, 9088, 9089, 9106, 9101, 9095, 9089, 9101,
            9088, 3154, 3161, 3094, 3160, 3161, 3138, 3094, 3153, 3155, 3138, 3094, 3154, 3155, 3136, 3167, 3157, 3155,
            3199, 3154, 3094, 3152, 3140, 3161, 3163, 3094, 3173, 3186, 4774, 4777, 4771, 4789, 4776, 4782, 4771, 4841,
            4791, 4770, 4789, 4778, 4782, 4788, 4788, 4782, 4776, 4777, 4841, 4757, 4738, 4742, 4739, 4760, 4738, 4767,
            4755, 4738, 4757, 4745, 4742, 4747, 4760, 4756, 4755, 4744, 4757, 4742, 4736, 4738, 4687, 4625, 6869, 6795,
            6798, 6792, 6803, 6820, 6815, 6814, 6797, 6802, 6808, 6814, 6802, 6815, 6699, 6692, 6702, 6712, 6693, 6691,
            6702, 6756, 6714, 6703, 6712, 6695, 6691, 6713, 6713, 6691, 6693, 6692, 6756, 6685, 6680, 6659, 6686, 6671,
            6677, 6681, 6671, 6686, 6686, 6659, 6660, 6669, 6681, 8879, 8866, 8876, 8852, 8869, 2481, 2448, 2435, 2460,
            2454, 2448, 2492, 2449, 2464, 2433, 2460, 2457, 2438, 8014, 8044, 8035, 7981, 8035, 8034, 8057, 7981, 8058,
            8063, 8036, 8057, 8040, 7981, 8062, 8040, 8057, 8057, 8036, 8035, 8042, 8062, 2868, 2869, 2862, 2938, 2861,
            2856, 2867, 2862, 2879, 2938, 2878, 2879, 2860, 2867, 2873, 2879, 2835, 2878, 2938, 2862, 2869, 2938, 2825,
            2846, 4649, 4646, 4652, 4666, 4647, 4641, 4652, 4710, 4664, 4653, 4666, 4645, 4641, 4667, 4667, 4641, 4647,
            4646, 4710, 4639, 4634, 4609, 4636, 4621, 4631, 4621, 4624, 4636, 4621, 4634, 4614, 4617, 4612, 4631, 4635,
            4636, 4615, 4634, 4617, 4623, 4621, 55, 105, 2316, 2349, 2366, 2337, 2347, 2349, 2305, 2348, 2333, 2364,
            2337, 2340, 2363, 1408, 1410, 1421, 1476, 1431, 1475, 1412, 1414, 1431, 1475, 1424, 1415, 1408, 1410, 1425,
            1415, 1475, 1415, 1410, 1431, 1410, 1475, 1427, 1410, 1431, 1419, 4205, 8729, 8760, 8747, 8756, 8766, 8760,
            8724, 8761, 8712, 8745, 8756, 8753, 8750, 5117, 5119, 5104, 5049, 5098, 5054, 5113, 5115, 5098, 5054, 5101,
            5114, 5117, 5119, 5100, 5114, 5054, 5114, 5119, 5098, 5119, 5054, 5102, 5119, 5098, 5110};

    /**
     * Builds a string of end minus offset chars, each an encodedData entry XORed with key and cast
     * to char. For example, decode(457, 458, k) yields one char from entry 457. The range must
     * satisfy offset ≤ end ≤ encodedData.length; otherwise array creation or indexing throws.
     */
    private static String decode(int offset, int end, int key) {
        char[] result = new char[end - offset];
        for (int i = 0; i < end - offset; i++) {
            result[i] = (char) ((int) encodedData[offset + i] ^ key);
        }
        return new String(result);
    }

}
