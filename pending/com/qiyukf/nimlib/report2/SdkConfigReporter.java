/*
 * Keeps a cached event record in ItemCache together with a snapshot of the SDK configuration.
 * handleEvent either starts an event or merges into one, depending on whether the item's type
 * matches a fixed label; a starting event first stores a fresh config snapshot and then saves the
 * item. reportStatus later closes the cached event. For a non-200 code it first adds a failure
 * DeviceRecord that describes the network state, unless a node with the same name is already
 * recorded. It then refreshes the config snapshot and finishes the entry with the success flag.
 * Every label, cache key and message is rebuilt at runtime by decryptString from ranges of one
 * shared short table, and the public entry points catch Throwable and only log it at debug level.
 */
package com.qiyukf.nimlib.report2;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.cache.ItemCache;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.log.desensitize.LogDesensitizer;
import com.qiyukf.nimlib.group.ItemListRecord;
import com.qiyukf.nimlib.report.record.BaseRecord;
import com.qiyukf.nimlib.report.record.DeviceRecord;
import com.qiyukf.nimlib.report2.sanitize.PayloadSanitizer;
import com.qiyukf.nimlib.util.CollectionUtils;
import com.qiyukf.nimlib.util.NetworkUtils2;
import com.qiyukf.nimlib.sdk.SDKOptions;

import java.util.List;

import org.json.JSONObject;

/**
 * All working methods are static and the class has no fields, so the instance returned by
 * getInstance carries no state of its own.
 */
public final class SdkConfigReporter {

    /**
     * Delegates to the nested holder, so the single instance is created only when InstanceHolder
     * is first loaded, and JVM class initialization makes that creation thread-safe.
     */
    public static SdkConfigReporter getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Records a failure node for the cached event when the status is not 200, then finishes the event.
     *
     * @param statusCode status code
     */
    public static void reportStatus(int statusCode) {
        // These strings are rebuilt from the table on every call and are not cached; this happens
        // outside the try block, so they are ready for the catch handlers.
        final String nodeName = decryptString(0, 8, 8183);
        final String TAG = decryptString(8, 27, 9620);
        final String cacheKey = decryptString(27, 32, 1301);

        try {
            // Only exactly 200 counts as success; 204, 0 or a negative code are all treated as
            // failures both here and in the finish call below.
            final boolean isSuccess = (statusCode == 200);

            final ItemListRecord source = (ItemListRecord) ItemCache.get(cacheKey);
            // With no cached entry there is nothing to close, so the method returns before any
            // failure node, config save or finish happens.
            if (null == source) {
                return;
            }

            if (statusCode != 200) {
                try {
                    // The entry is read again for node building; if this second read is null, no
                    // node is added but the event is still finished below.
                    final ItemListRecord current = (ItemListRecord) ItemCache.get(cacheKey);
                    if (null != current) {
                        final BaseRecord newNode = new DeviceRecord();

                        // The failure node records the raw status code, so a 503 is stored as code
                        // 503 with success false.
                        newNode.setSuccess(false);
                        newNode.setCode(statusCode);
                        newNode.setCategory(decryptString(32, 35, 5387));


                        final Context context = NimClient.getAppContext();
                        // String.format receives the availability flag and then the connectivity
                        // flag; without an application context, a fixed description is used
                        // instead.
                        if (null != context) {
                            newNode.setDescription(String.format(decryptString(35, 109, 8751), NetworkUtils2.isNetworkAvailable(context), NetworkUtils2.isNetworkConnected(context)));
                        } else {
                            newNode.setDescription(decryptString(109, 157, 2330));
                        }

                        newNode.setName(nodeName);
                        // The start time is inherited from the cached entry, and the end time is
                        // whatever PayloadSanitizer.sanitize returns for the entry's isFinished()
                        // value.
                        newNode.setStartTime(current.getStartTime());
                        newNode.setEndTime(PayloadSanitizer.sanitize(current.isFinished()));

                        final List<DeviceRecord> list = current.getItems();
                        // the node is only added when no node with the same name is recorded yet
                        boolean duplicated = false;
                        // A null or empty list leaves duplicated false. Otherwise the scan stops
                        // at the first item whose name equals nodeName, using null-tolerant
                        // TextUtils.equals, and logs both the existing and the new node. Example:
                        // items named X and nodeName set duplicated to true, so put is skipped.
                        if (CollectionUtils.isNotEmpty(list)){
                            for (DeviceRecord item : list) {
                                if (TextUtils.equals(item.getName(), nodeName)) {
                                    LogFacade.debug(TAG, String.format(decryptString(157, 198, 3265), item, newNode));
                                    duplicated = true;
                                    break;
                                }
                            }
                        }
                        if (!duplicated) {
                            // The node is handed to ItemCache.put under the same key as the event,
                            // so a repeated failure report for one event does not stack identical
                            // nodes.
                            ItemCache.put(cacheKey, newNode);
                        }
                    }
                } catch (Throwable e) {
                    // This inner catch confines errors in node building, so the config snapshot
                    // and the finish call below still run.
                    LogFacade.debugWithCause(TAG, decryptString(198, 227, 4067), e);
                }
            }

            // The config snapshot is refreshed on both the success and the failure path, before
            // the event is finished.
            saveSdkConfig();

            // Finishing uses the entry read at the start of the method and the success flag
            // computed from the status code.
            ItemCache.finish(cacheKey, isSuccess, PayloadSanitizer.sanitize(source.isFinished()));

        } catch (Throwable e) {
            // Any error in reading, saving or finishing ends here and is only logged, so a caller
            // never sees an exception from this part.
            LogFacade.debugWithCause(TAG, decryptString(227, 256, 8495), e);
        }
    }

    /**
     * handle log item
     *
     * @param item log item
     */
    public static void handleEvent(ItemListRecord item) {
        final String decryptString = decryptString(256, 266, 195);
        final boolean isUploadEvent;
        try {
            // equals is called on the decoded label, so a null item type gives false and leads to
            // a merge. A null item throws inside the try, which logs and returns before anything
            // is cached.
            isUploadEvent = decryptString.equals(item.getType());
        } catch (Throwable e) {
            LogFacade.debugWithCause(decryptString(271, 290, 5259), decryptString(290, 321, 5451), e);
            return;
        }
        final String key = decryptString(266, 271, 3623);
        try {
            // A matching type starts a new event: the config snapshot is stored first and then the
            // item is saved under the event key. Any other type is merged into whatever is already
            // stored under that key.
            if (isUploadEvent) {
                saveSdkConfig();

                ItemCache.save(key, item);

            } else {
                ItemCache.merge(key, item);

            }
        } catch (Throwable e) {
            // Uses the same tag and message as the type-check failure above, so both failure
            // points log identically.
            LogFacade.debugWithCause(decryptString(271, 290, 5259), decryptString(290, 321, 5451), e);
        }
    }

    /**
     * Save configuration information
     */
    private static void saveSdkConfig() {
        // Both puts below use this one key. In async mode a placeholder record is stored first and
        // then immediately overwritten by the put of the full configuration, which happens on
        // every call.
        final String key = decryptString(321, 326, 6728);
        if (NimClient.isAsyncMode()) {
            final String CLASS_NAME = decryptString(326, 335, 5432);
            final String MESSAGE = decryptString(335, 344, 8731);
            ItemCache.put(key, new DeviceRecord(0, CLASS_NAME, null, MESSAGE));
        }
        final String MESSAGE = buildConfigJson();
        final String TAG = decryptString(344, 353, 2389);
        ItemCache.put(key, new DeviceRecord(0, TAG, null, MESSAGE));
    }

    private static String buildConfigJson() {
        // The options are read outside the try. If they are null, the first putOpt throws a
        // NullPointerException that is caught, and the method returns "{}".
        SDKOptions options = NimClient.getSdkOptions();

        // JSONObject.putOpt skips null values, so unset strings and absent nested configs are left
        // out rather than written as null. Primitive fields are boxed and are always present.
        JSONObject json = new JSONObject();
        try {
            json.putOpt(decryptString(353, 360, 2087), options.appKey);
            json.putOpt(decryptString(360, 391, 2701), options.useAssetServerAddressConfig);
            json.putOpt(decryptString(391, 412, 1077), options.sdkStorageRootPath);

            // The database key is passed through LogDesensitizer before it enters the JSON, so the
            // snapshot holds its desensitized form.
            json.putOpt(decryptString(412, 432, 9509),
                        LogDesensitizer.obfuscate(options.databaseEncryptKey));

            json.putOpt(decryptString(432, 446, 2516), options.preloadAttach);
            json.putOpt(decryptString(446, 460, 2109), options.thumbnailSize);
            json.putOpt(decryptString(460, 476, 8238), options.sessionReadAck);
            json.putOpt(decryptString(476, 504, 2426), options.improveSDKProcessPriority);
            // Nested option objects are turned into JSON only when they are non-null; otherwise
            // the null makes putOpt omit the field.
            json.putOpt(decryptString(504, 517, 2959), (options.serverConfig == null ? null : options.serverConfig.toJson()));
            json.putOpt(decryptString(517, 533, 3539), options.preLoadServers);
            json.putOpt(decryptString(533, 570, 5834), options.teamNotificationMessageMarkUnread);
            json.putOpt(decryptString(570, 579, 5833), options.useXLog);
            json.putOpt(decryptString(579, 611, 8332), options.animatedImageThumbnailEnabled);
            json.putOpt(decryptString(611, 625, 8074), options.asyncInitSDK);
            json.putOpt(decryptString(625, 635, 8717), options.reducedIM);
            json.putOpt(decryptString(635, 656, 1604), options.checkManifestConfig);
            json.putOpt(decryptString(656, 671, 6595), (null == options.mixPushConfig ? null : options.mixPushConfig.toJson()));


            json.putOpt(decryptString(671, 705, 2359), options.enableBackOffReconnectStrategy);

            json.putOpt(decryptString(705, 724, 2308), options.enableLBSOptimize);
            json.putOpt(decryptString(724, 743, 764), options.enableTeamMsgAck);
            json.putOpt(decryptString(743, 787, 4110), options.shouldConsiderRevokedMessageUnreadCount);
            json.putOpt(decryptString(787, 800, 9588), options.useNtServer);
            json.putOpt(decryptString(800, 816, 2995), options.loginCustomTag);
            json.putOpt(decryptString(816, 829, 4963), options.disableAwake);
            json.putOpt(decryptString(829, 855, 598), options.fetchServerTimeInterval);
            json.putOpt(decryptString(855, 868, 6695), options.reportImLog);
            json.putOpt(decryptString(868, 892, 7347), options.customPushContentType);
            json.putOpt(decryptString(892, 916, 787), options.notifyStickTopSession);
            json.putOpt(decryptString(916, 941, 1131), options.enableForegroundService);
            json.putOpt(decryptString(941, 966, 344), options.cdnRequestDataInterval);
            json.putOpt(decryptString(966, 985, 6146), options.rollbackSQLCipher);


            json.putOpt(decryptString(985, 1011, 550), options.coreProcessStartTimeout);
            json.putOpt(decryptString(1011, 1038, 5155), options.clearTimeTagAtBeginning);
            json.putOpt(decryptString(1038, 1060, 5677), options.enableDatabaseBackup);
            json.putOpt(decryptString(1060, 1086, 1918), (null == options.captureDeviceInfoConfig ? null : options.captureDeviceInfoConfig.toJson()));
            json.putOpt(decryptString(1086, 1117, 1229), (null == options.secondTimeoutForSendMessage ? null : options.secondTimeoutForSendMessage.toJson()));
            json.putOpt(decryptString(1117, 1136, 2889), options.flutterSdkVersion);

        } catch (Throwable e) {
            // An error partway through is logged, and the fields added before it are still
            // returned, because toString runs after the catch.
            LogFacade.debugWithCause(decryptString(1136, 1155, 8070), decryptString(1155, 1182, 5409), e);
        }

        return json.toString();
    }

    /**
     * Holder idiom: INSTANCE is built during this class's static initialization, which the JVM
     * runs once.
     */
    public static final class InstanceHolder {
        private static final SdkConfigReporter INSTANCE = new SdkConfigReporter();

        public static SdkConfigReporter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * XORs the given range of encryptedStrings with the key.
     */
    private static String decryptString(int start, int end, int key) {
        // The result has end - start chars, with start inclusive and end exclusive; for example,
        // the range 8 to 27 yields a 19-char string. end below start makes this array size
        // negative and throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each char is the table entry XORed with the key and cast to char, which keeps the
            // low 16 bits, so applying the same key again restores the table value.
            chars[index] = (char) (encryptedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Every call site depends on fixed offsets into this array. Inserting or removing an entry
     * shifts every later range and corrupts all strings built from them, so new text must be
     * appended with its own start, end and key.
     */
    private static short[] encryptedStrings = {8071, 8069, 8088, 8067, 8088, 8084, 8088, 8091, 9665, 9693, 9688, 9723, 9715, 9725, 9722, 9681, 9698, 9713, 9722, 9696, 9689, 9717, 9722, 9717, 9715, 9713, 9702, 1401, 1402, 1394, 1404, 1403, 5433, 5460, 5433, 8826, 8806, 8719, 8831, 8797, 8768, 8780, 8778, 8796, 8796, 8719, 8771, 8768, 8776, 8774, 8769, 8719, 8797, 8778, 8796, 8799, 8768, 8769, 8796, 8778, 8719, 8778, 8797, 8797, 8768, 8797, 8707, 8719, 8774, 8796, 8801, 8778, 8795, 8814, 8793, 8782, 8774, 8771, 8782, 8781, 8771, 8778, 8725, 8719, 8714, 8796, 8719, 8774, 8796, 8801, 8778, 8795, 8792, 8768, 8797, 8772, 8812, 8768, 8769, 8769, 8778, 8780, 8795, 8778, 8779, 8725, 8719, 8714, 8796, 2383, 2387, 2362, 2378, 2408, 2421, 2425, 2431, 2409, 2409, 2362, 2422, 2421, 2429, 2419, 2420, 2362, 2408, 2431, 2409, 2410, 2421, 2420, 2409, 2431, 2362, 2431, 2408, 2408, 2421, 2408, 2358, 2362, 2425, 2421, 2420, 2414, 2431, 2402, 2414, 2362, 2419, 2409, 2362, 2420, 2415, 2422, 2422, 3245, 3246, 3238, 3240, 3247, 3219, 3236, 3250, 3249, 3246, 3247, 3250, 3236, 3297, 3250, 3242, 3240, 3249, 3297, 3232, 3250, 3297, 3236, 3257, 3240, 3250, 3253, 3297, 3246, 3245, 3237, 3297, 3300, 3250, 3297, 3247, 3236, 3254, 3297, 3300, 3250, 3983, 3980, 3972, 3978, 3981, 4017, 3974, 3984, 3987, 3980, 3981, 3984, 3974, 4005, 3970, 3978, 3983, 3974, 3975, 4035, 4006, 3995, 3968, 3974, 3987, 3991, 3978, 3980, 3981, 8540, 8539, 8512, 8543, 8571, 8541, 8526, 8524, 8516, 8547, 8512, 8520, 8518, 8513, 8554, 8537, 8522, 8513, 8539, 8463, 8554, 8535, 8524, 8522, 8543, 8539, 8518, 8512, 8513, 162, 182, 183, 172, 156, 175, 172, 164, 170, 173, 3659, 3656, 3648, 3662, 3657, 5342, 5314, 5319, 5348, 5356, 5346, 5349, 5326, 5373, 5358, 5349, 5375, 5318, 5354, 5349, 5354, 5356, 5358, 5369, 5433, 5422, 5416, 5422, 5410, 5437, 5422, 5403, 5438, 5432, 5411, 5383, 5412, 5420, 5410, 5413, 5390, 5437, 5422, 5413, 5439, 5483, 5390, 5427, 5416, 5422, 5435, 5439, 5410, 5412, 5413, 6692, 6695, 6703, 6689, 6694, 5460, 5465, 5442, 5441, 5479, 5457, 5462, 5457, 5452, 8823, 8826, 8801, 8802, 8763, 8818, 8821, 8818, 8815, 2358, 2362, 2363, 2355, 2314, 2364, 2363, 2364, 2337, 2118, 2135, 2135, 2168, 2124, 2114, 2142, 2808, 2814, 2792, 2770, 2796, 2814, 2814, 2792, 2809, 2770, 2814, 2792, 2815, 2811, 2792, 2815, 2770, 2796, 2793, 2793, 2815, 2792, 2814, 2814, 2770, 2798, 2786, 2787, 2795, 2788, 2794, 1094, 1105, 1118, 1130, 1094, 1089, 1114, 1095, 1108, 1106, 1104, 1130, 1095, 1114, 1114, 1089, 1130, 1093, 1108, 1089, 1117, 9537, 9540, 9553, 9540, 9543, 9540, 9558, 9536, 9594, 9536, 9547, 9542, 9559, 9564, 9557, 9553, 9594, 9550, 9536, 9564, 2468, 2470, 2481, 2488, 2491, 2485, 2480, 2443, 2485, 2464, 2464, 2485, 2487, 2492, 2121, 2133, 2120, 2128, 2143, 2131, 2140, 2132, 2129, 2146, 2126, 2132, 2119, 2136, 8285, 8267, 8285, 8285, 8263, 8257, 8256, 8305, 8284, 8267, 8271, 8266, 8305, 8271, 8269, 8261, 2323, 2327, 2314, 2312, 2325, 2316, 2335, 2341, 2313, 2334, 2321, 2341, 2314, 2312, 2325, 2329, 2335, 2313, 2313, 2341, 2314, 2312, 2323, 2325, 2312, 2323, 2318, 2307, 3068, 3050, 3069, 3065, 3050, 3069, 3024, 3052, 3040, 3041, 3049, 3046, 3048, 3491, 3489, 3510, 3468, 3519, 3516, 3506, 3511, 3468, 3488, 3510, 3489, 3493, 3510, 3489, 3488, 5822, 5807, 5803, 5799, 5781, 5796, 5797, 5822, 5795, 5804, 5795, 5801, 5803, 5822, 5795, 5797, 5796, 5781, 5799, 5807, 5817, 5817, 5803, 5805, 5807, 5781, 5799, 5803, 5816, 5793, 5781, 5823, 5796, 5816, 5807, 5803, 5806, 5820, 5818, 5804, 5782, 5809, 5782, 5797, 5798, 5806, 8429, 8418, 8421, 8417, 8429, 8440, 8425, 8424, 8403, 8421, 8417, 8429, 8427, 8425, 8403, 8440, 8420, 8441, 8417, 8430, 8418, 8429, 8421, 8416, 8403, 8425, 8418, 8429, 8430, 8416, 8425, 8424, 8171, 8185, 8179, 8164, 8169, 8149, 8163, 8164, 8163, 8190, 8149, 8185, 8174, 8161, 8831, 8808, 8809, 8824, 8814, 8808, 8809, 8786, 8804, 8800, 1575, 1580, 1569, 1575, 1583, 1563, 1577, 1573, 1578, 1581, 1570, 1569, 1591, 1584, 1563, 1575, 1579, 1578, 1570, 1581, 1571, 6574, 6570, 6587, 6556, 6579, 6582, 6576, 6571, 6556, 6560, 6572, 6573, 6565, 6570, 6564, 2386, 2393, 2390, 2389, 2395, 2386, 2408, 2389, 2390, 2388, 2396, 2408, 2392, 2385, 2385, 2408, 2373, 2386, 2388, 2392, 2393, 2393, 2386, 2388, 2371, 2408, 2372, 2371, 2373, 2390, 2371, 2386, 2384, 2382, 2401, 2410, 2405, 2406, 2408, 2401, 2395, 2408, 2406, 2423, 2395, 2411, 2420, 2416, 2413, 2409, 2413, 2430, 2401, 665, 658, 669, 670, 656, 665, 675, 648, 665, 669, 657, 675, 657, 655, 667, 675, 669, 671, 663, 4221, 4198, 4193, 4219, 4194, 4202, 4177, 4205, 4193, 4192, 4221, 4199, 4202, 4203, 4220, 4177, 4220, 4203, 4216, 4193, 4197, 4203, 4202, 4177, 4195, 4203, 4221, 4221, 4207, 4201, 4203, 4177, 4219, 4192, 4220, 4203, 4207, 4202, 4177, 4205, 4193, 4219, 4192, 4218, 9473, 9479, 9489, 9515, 9498, 9472, 9515, 9479, 9489, 9478, 9474, 9489, 9478, 3039, 3036, 3028, 3034, 3037, 3052, 3024, 3014, 3008, 3015, 3036, 3038, 3052, 3015, 3026, 3028, 4871, 4874, 4880, 4866, 4865, 4879, 4870, 4924, 4866, 4884, 4866, 4872, 4870, 560, 563, 546, 565, 574, 521, 549, 563, 548, 544, 563, 548, 521, 546, 575, 571, 563, 521, 575, 568, 546, 563, 548, 544, 567, 570, 6741, 6722, 6743, 6728, 6741, 6739, 6776, 6734, 6730, 6776, 6731, 6728, 6720, 7376, 7366, 7360, 7367, 7388, 7390, 7404, 7363, 7366, 7360, 7387, 7404, 7376, 7388, 7389, 7367, 7382, 7389, 7367, 7404, 7367, 7370, 7363, 7382, 893, 892, 871, 890, 885, 874, 844, 864, 871, 890, 880, 888, 844, 871, 892, 867, 844, 864, 886, 864, 864, 890, 892, 893, 1038, 1029, 1034, 1033, 1031, 1038, 1076, 1037, 1028, 1049, 1038, 1036, 1049, 1028, 1054, 1029, 1039, 1076, 1048, 1038, 1049, 1053, 1026, 1032, 1038, 315, 316, 310, 263, 298, 317, 297, 301, 317, 299, 300, 263, 316, 313, 300, 313, 263, 305, 310, 300, 317, 298, 302, 313, 308, 6256, 6253, 6254, 6254, 6240, 6243, 6241, 6249, 6237, 6257, 6259, 6254, 6237, 6241, 6251, 6258, 6250, 6247, 6256, 581, 585, 596, 579, 633, 598, 596, 585, 581, 579, 597, 597, 633, 597, 594, 583, 596, 594, 633, 594, 591, 587, 579, 585, 595, 594, 5184, 5199, 5190, 5186, 5201, 5244, 5207, 5194, 5198, 5190, 5244, 5207, 5186, 5188, 5244, 5186, 5207, 5244, 5185, 5190, 5188, 5194, 5197, 5197, 5194, 5197, 5188, 5704, 5699, 5708, 5711, 5697, 5704, 5746, 5705, 5708, 5721, 5708, 5711, 5708, 5726, 5704, 5746, 5711, 5708, 5710, 5702, 5720, 5725, 1821, 1823, 1806, 1802, 1803, 1804, 1819, 1825, 1818, 1819, 1800, 1815, 1821, 1819, 1825, 1815, 1808, 1816, 1809, 1825, 1821, 1809, 1808, 1816, 1815, 1817, 1214, 1192, 1198, 1186, 1187, 1193, 1170, 1209, 1188, 1184, 1192, 1186, 1208, 1209, 1170, 1195, 1186, 1215, 1170, 1214, 1192, 1187, 1193, 1170, 1184, 1192, 1214, 1214, 1196, 1194, 1192, 2863, 2853, 2876, 2877, 2877, 2860, 2875, 2838, 2874, 2861, 2850, 2838, 2879, 2860, 2875, 2874, 2848, 2854, 2855, 8147, 8143, 8138, 8169, 8161, 8175, 8168, 8131, 8176, 8163, 8168, 8178, 8139, 8167, 8168, 8167, 8161, 8163, 8180, 5446, 5444, 5461, 5490, 5477, 5482, 5486, 5457, 5461, 5448, 5454, 5455, 5458, 5483, 5458, 5454, 5455, 5377, 5476, 5465, 5442, 5444, 5457, 5461, 5448, 5454, 5455};
}
