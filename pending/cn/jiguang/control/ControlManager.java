/*
 * Decides whether numbered feature or event ids may run, using a singleton that holds per-id
 * config entries, a list of time-of-day ranges and several static id tables. addConfig fills the
 * config map and also creates a parent group entry for ids below 2000. checkEnabled combines that
 * map, fallback ids, the time ranges, a stored timestamp plus delay, and the LocalConfig enabled
 * and blocked flags. The *WithLog wrappers and isAllowed also require SdkSwitch, and the *WithLog
 * wrappers also test PrefsHelper. The getters turn stored seconds or minutes into milliseconds,
 * looked up by id or by action name through nameIds. Every log text and name key is built at
 * runtime by XOR from one short table.
 */
package cn.jiguang.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;

import cn.jiguang.action.ActionApi;
import cn.jiguang.cache5.ConfigEntry;
import cn.jiguang.cache5.ConfigManager;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.SdkSwitch;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.helper.TimeHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs2.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * android.util.ArrayMap, used for every map here, is only available from API level 19.
 */
@TargetApi(19)
public class ControlManager {
    /**
     * Each string is a contiguous slice of this table, with every element XORed with one key; the
     * start index, end index and key are passed to decode at each use.
     */
    private static short[] ENCODED = {6487, 6489, 6520, 6507, 6516, 6526, 6520, 3264, 3278, 3311, 3324, 3299, 3305, 3311,
            3289, 3305, 3320, 3311, 3311, 3300, 6514, 6516, 6487, 6491, 6489, 6476, 6481, 6487, 6486, 4698, 4689, 4704,
            4704, 4689, 4732, 4732, 6169, 6162, 6179, 6179, 6174, 6204, 6181, 6198, 6206, 6198, 6205, 6183, 4442, 4433,
            4448, 4448, 4416, 4469, 4450, 4477, 4473, 4451, 4451, 4473, 4479, 4478, 10821, 10830, 10879, 10879, 10845,
            10874, 10849, 10849, 10854, 10849, 10856, 5209, 5202, 5219, 5219, 5184, 5239, 5240, 6085, 6091, 6122, 6137,
            6118, 6124, 6122, 6093, 6126, 6139, 6139, 6122, 6141, 6134, 4075, 4077, 4046, 4034, 4032, 4053, 4040, 4046,
            4047, 4055, 3987, 7042, 7052, 7085, 7102, 7073, 7083, 7085, 7041, 7084, 7099, 472, 452, 457, 10294, 10301,
            10252, 10252, 10301, 10271, 10248, 10261, 10250, 10265, 5954, 5961, 6008, 6008, 5961, 5995, 6012, 5985,
            6014, 5997, 5983, 5985, 6012, 5984, 5966, 5985, 5988, 5997, 11713, 11727, 11754, 11775, 11754, 11720, 11748,
            11751, 11751, 11758, 11752, 11775, 11736, 11775, 11754, 11775, 11746, 11768, 11775, 11746, 11752, 11146,
            11137, 11184, 11184, 11152, 11186, 11183, 11170, 11173, 844, 834, 867, 880, 879, 869, 867, 843, 871, 869,
            608, 622, 591, 604, 579, 585, 591, 611, 602, 8166, 8173, 8158, 8156, 3928, 3930, 3917, 3920, 3926, 3927,
            3942, 3917, 3928, 3934, 3942, 3917, 3920, 3924, 3932, 8685, 8680, 8680, 8655, 8675, 8674, 8682, 8677, 8683,
            8620, 8682, 8685, 8677, 8672, 8681, 8680, 8620, 8630, 8180, 8186, 8159, 8138, 8159, 8189, 8145, 8144, 8152,
            8151, 8153, 8179, 8159, 8144, 8159, 8153, 8155, 8140, 8149, 8155, 8190, 8171, 8190, 8156, 8176, 8177, 8185,
            8182, 8184, 8146, 8190, 8177, 8190, 8184, 8186, 8173, 4943, 4931, 4944, 4937, 4866, 4932, 4939, 4944, 4945,
            4950, 4866, 4929, 4941, 4942, 4942, 4935, 4929, 4950, 4866, 4934, 4935, 4942, 4931, 4955, 4866, 4888, 5247,
            5188, 5194, 5231, 5242, 5231, 5197, 5217, 5216, 5224, 5223, 5225, 5187, 5231, 5216, 5231, 5225, 5227, 5244,
            6856, 6852, 6871, 6862, 6789, 6851, 6860, 6871, 6870, 6865, 6789, 6854, 6858, 6857, 6857, 6848, 6854, 6865,
            6789, 6849, 6848, 6857, 6852, 6876, 6789, 6851, 6852, 6860, 6857, 6848, 6849, 6789, 6815, 7653, 7659, 7630,
            7643, 7630, 7660, 7616, 7617, 7625, 7622, 7624, 7650, 7630, 7617, 7630, 7624, 7626, 7645, 8108, 8108, 8158,
            8073, 8073, 8158, 8087, 8087, 3482, 3478, 3530, 3528, 3541, 3534, 3551, 3545, 3534, 3482, 3534, 3539, 3543,
            3551, 3482, 3545, 3538, 3551, 3545, 3537, 3482, 3551, 3540, 3547, 3544, 3542, 3551, 3463, 3456, 2974, 2962,
            2963, 2971, 2964, 2970, 3037, 6077, 6127, 6136, 6138, 6132, 6126, 6121, 6136, 6127, 6093, 6127, 6130, 6121,
            6136, 6142, 6121, 6132, 6130, 6131, 6089, 6132, 6128, 6136, 6048, 5719, 5636, 5650, 5637, 5633, 5650, 5637,
            5667, 5662, 5658, 5650, 5706, 2328, 2395, 2381, 2378, 2378, 2397, 2390, 2380, 2412, 2385, 2389, 2397, 2309,
            1360, 1284, 1304, 1282, 1311, 1287, 1297, 1298, 1308, 1301, 1357, 2990, 3069, 3051, 3068, 3064, 3047, 3053,
            3051, 3019, 3040, 3055, 3052, 3042, 3051, 2995, 3120, 3132, 3173, 3171, 3189, 3120, 3171, 3189, 3172, 3120,
            3189, 3198, 3185, 3186, 3196, 3189, 3120, 3196, 3193, 3171, 3172, 3120, 3187, 3199, 3198, 3172, 3185, 3193,
            3198, 3117, 6832, 6844, 6885, 6883, 6901, 6832, 6883, 6901, 6884, 6832, 6900, 6905, 6883, 6897, 6898, 6908,
            6901, 6832, 6908, 6905, 6883, 6884, 6832, 6899, 6911, 6910, 6884, 6897, 6905, 6910, 6829, 2771, 2776, 2775,
            2772, 2778, 2771, 1924, 1928, 1929, 1921, 1934, 1920, 1991, 1930, 1926, 1943, 1991, 1934, 1940, 1991, 1929,
            1938, 1931, 1931, 1995, 1991, 1929, 1928, 1962, 1926, 1943, 1968, 1935, 1934, 1939, 1922, 1966, 1955, 1940,
            1991, 1924, 1928, 1929, 1939, 1926, 1934, 1929, 1940, 1991, 8211, 8223, 8222, 8214, 8217, 8215, 8272, 8221,
            8209, 8192, 8272, 8217, 8195, 8272, 8222, 8197, 8220, 8220, 8284, 8272, 8211, 8223, 8222, 8214, 8217, 8215,
            8272, 6758, 6696, 6697, 6706, 6758, 6691, 6696, 6695, 6692, 6698, 6691, 2802, 2809, 2804, 2802, 2810, 2737,
            2802, 2814, 2815, 2807, 2808, 2806, 2737, 2804, 2815, 2800, 2803, 2813, 2804, 2737, 2804, 2787, 2787, 2814,
            2787, 2731, 3120, 3134, 3099, 3086, 3099, 3129, 3093, 3092, 3100, 3091, 3101, 3127, 3099, 3092, 3099, 3101,
            3103, 3080, 4242, 4240, 4225, 4309, 4246, 4249, 4225, 4309, 4241, 4240, 4249, 4244, 4236, 4309, 4309, 4243,
            4244, 4252, 4249, 4240, 4241, 4309, 4303, 4082, 4080, 4065, 4021, 4086, 4089, 4065, 4021, 4092, 4091, 4065,
            4080, 4071, 4067, 4084, 4089, 4021, 4021, 4083, 4084, 4092, 4089, 4080, 4081, 4021, 4015, 1312, 1326, 1291,
            1310, 1291, 1321, 1285, 1284, 1292, 1283, 1293, 1319, 1291, 1284, 1291, 1293, 1295, 1304, 2865, 2879, 2842,
            2831, 2842, 2872, 2836, 2837, 2845, 2834, 2844, 2870, 2842, 2837, 2842, 2844, 2846, 2825, 3587, 3609, 3625,
            3595, 3588, 3625, 3589, 3590, 3590, 3599, 3593, 3614, 3658, 3587, 3609, 3627, 3615, 3614, 3586, 3658, 660,
            664, 665, 657, 670, 656, 702, 659, 727, 670, 644, 727, 7920, 7932, 7861, 7855, 7839, 7869, 7858, 7839, 7859,
            7856, 7856, 7865, 7871, 7848, 7932, 7861, 7855, 7932, 5175, 5173, 5156, 5232, 5170, 5175, 5232, 5177, 5182,
            5156, 5173, 5154, 5158, 5169, 5180, 5232, 5232, 5174, 5169, 5177, 5180, 5173, 5172, 5232, 5226, 6194, 6204,
            6169, 6156, 6169, 6203, 6167, 6166, 6174, 6161, 6175, 6197, 6169, 6166, 6169, 6175, 6173, 6154, 9323, 9317,
            9280, 9301, 9280, 9314, 9294, 9295, 9287, 9288, 9286, 9324, 9280, 9295, 9280, 9286, 9284, 9299, 9968, 9970,
            9955, 9911, 9978, 9970, 9955, 9983, 9976, 9971, 9911, 9982, 9977, 9955, 9970, 9957, 9953, 9974, 9979, 9911,
            9911, 9969, 9974, 9982, 9979, 9970, 9971, 9911, 9901, 2075, 2071, 2070, 2078, 2065, 2079, 2097, 2076, 2136,
            2065, 2059, 2136, 6222, 6210, 6159, 6151, 6166, 6154, 6157, 6150, 6210, 6148, 6160, 6151, 6163, 6210, 6155,
            6161, 6210, 1839, 1837, 1852, 1896, 1850, 1848, 1852, 1896, 1825, 1830, 1852, 1837, 1850, 1854, 1833, 1828,
            1896, 1896, 1838, 1833, 1825, 1828, 1837, 1836, 1896, 1906, 4734, 4720, 4693, 4672, 4693, 4727, 4699, 4698,
            4690, 4701, 4691, 4729, 4693, 4698, 4693, 4691, 4689, 4678, 3270, 3272, 3309, 3320, 3309, 3279, 3299, 3298,
            3306, 3301, 3307, 3265, 3309, 3298, 3309, 3307, 3305, 3326, 9713, 9707, 9691, 9721, 9718, 9691, 9719, 9716,
            9716, 9725, 9723, 9708, 9656, 9713, 9707, 9689, 9709, 9708, 9712, 9656, 3957, 3961, 3960, 3952, 3967, 3953,
            3935, 3954, 3894, 3967, 3941, 3894, 855, 859, 786, 776, 824, 794, 789, 824, 788, 791, 791, 798, 792, 783,
            859, 786, 776, 859, 619, 613, 576, 597, 576, 610, 590, 591, 583, 584, 582, 620, 576, 591, 576, 582, 580,
            595, 1205, 1199, 1183, 1203, 1202, 1210, 1205, 1211, 1183, 1213, 1202, 1183, 1203, 1200, 1200, 1209, 1215,
            1192, 1276, 1205, 1199, 1181, 1193, 1192, 1204, 1276, 744, 740, 741, 749, 738, 748, 706, 751, 683, 738, 760,
            683, 606, 594, 539, 513, 561, 541, 540, 532, 539, 533, 561, 531, 540, 561, 541, 542, 542, 535, 529, 518,
            594, 539, 513, 594, 9480, 9478, 9507, 9526, 9507, 9473, 9517, 9516, 9508, 9515, 9509, 9487, 9507, 9516,
            9507, 9509, 9511, 9520, 3181, 3191, 3146, 3179, 3184, 3143, 3179, 3176, 3176, 3169, 3175, 3184, 3108, 3181,
            3191, 3141, 3185, 3184, 3180, 3108, 2302, 2290, 2291, 2299, 2292, 2298, 2260, 2297, 2237, 2292, 2286, 2237,
            6471, 6475, 6402, 6424, 6437, 6404, 6431, 6440, 6404, 6407, 6407, 6414, 6408, 6431, 6475, 6402, 6424, 6475,
            5894, 5916, 5946, 5916, 5898, 5917, 5930, 5889, 5902, 5901, 5891, 5898, 5967, 5912, 5894, 5915, 5895, 5967,
            5900, 5888, 5889, 5897, 5894, 5896, 5926, 5899, 5973, 5967, 9675, 9616, 9675, 9608, 9604, 9605, 9631, 9610,
            9602, 9605, 9646, 9605, 9610, 9609, 9607, 9614, 9647, 9610, 9631, 9610, 9624, 9681, 9675, 9463, 9467, 9400,
            9396, 9397, 9391, 9402, 9394, 9397, 9375, 9394, 9384, 9402, 9401, 9399, 9406, 9375, 9402, 9391, 9402, 9384,
            9441, 9467, 324, 330, 367, 378, 367, 333, 353, 352, 360, 359, 361, 323, 367, 352, 367, 361, 363, 380};
    /**
     * Application context taken at construction; checkEnabled passes it to TimeHelper and
     * ActivityHelper.
     */
    private Context context;
    /**
     * Makes scheduleInit post the cached-config load once; it is set right after posting, not when
     * the load finishes.
     */
    private boolean initialized;
    /**
     * Config entry per id. addConfig keeps the first entry for an id, checkEnabled can alias a
     * fallback id to another id's entry, and reset replaces the map with an empty one.
     */
    private Map<Integer, ConfigEntry> configs;
    /**
     * Pairs of [from, to] time strings, parsed with the date format in checkEnabled; an empty list
     * leaves the range result false.
     */
    public ArrayList<String[]> timeRanges;
    /**
     * Action name to id, used by the name-based getters and markReported; several names share one
     * id, such as two names mapping to 1500.
     */
    public static Map<String, Integer> nameIds = new ArrayMap();
    /**
     * Group ids for which addConfig never creates a synthetic group entry.
     */
    private static ArrayList<Integer> groupIds;
    /**
     * Ids marked through markReported; getTimeoutMillis returns 0 for them from then on.
     */
    private static Map<Integer, Boolean> reportedIds;
    /**
     * Ids that checkEnabled accepts at once whenever the config map is non-empty, ahead of any
     * local block.
     */
    private static ArrayList<Integer> directIds;
    /**
     * Id to candidate ids; the first candidate that passes isEnabled enables the key id.
     */
    private static Map<Integer, Integer[]> fallbackIds;
    /**
     * Ids for which getStatus returns -1 when no config entry exists.
     */
    private static ArrayList<Integer> blockedIds;
    /**
     * Ids that checkEnabled accepts on the empty-config path once the local flags have not
     * decided.
     */
    private static ArrayList<Integer> strictIds;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        // Output length is end minus start; for example, decode(401, 408, key) yields 7 characters
        // from elements 401 to 407.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short is widened to int, XORed, and the low 16 bits become the character.
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    // Moves the time of day onto today's date, truncated to whole seconds.
    private long toTodayMillis(Date time) {
        // A null time gives 0, so a range bound that becomes 0 compares as far in the past.
        if (time == null) {
            return 0L;
        }
        Date today = new Date();
        // Only hours, minutes and seconds are copied; the date and time zone come from the current
        // Date, through the deprecated local-time setters.
        today.setHours(time.getHours());
        today.setMinutes(time.getMinutes());
        today.setSeconds(time.getSeconds());
        long todayMillis = today.getTime();
        // Drops the milliseconds left over from new Date(); for example, 1234567 becomes 1234000.
        todayMillis = todayMillis / 1000L * 1000L;
        return todayMillis;
    }

    /**
     * The holder class is initialised on the first call, so the JVM builds the single instance
     * then, at most once.
     */
    public static ControlManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * timeRanges and configs are created before scheduleInit posts the cached-config load, so both
     * exist by the time that load runs.
     */
    private ControlManager() {
        this.initialized = false;
        this.context = JCoreManager.getAppContext(null);
        this.timeRanges = new ArrayList();
        this.configs = new ArrayMap();
        this.scheduleInit();
    }

    /**
     * bundle must be non-null. A missing nested bundle does nothing; otherwise each key's long
     * value, read with getLong and so 0 for non-long values, is passed to saveValue.
     */
    public static void loadFromBundle(Bundle bundle) {
        Bundle item_bundle = bundle.getBundle(decode(199, 214, 3897));
        if (item_bundle != null) {
            for (String key : item_bundle.keySet()) {
                long value = item_bundle.getLong(key);
                saveValue(key, value);
            }
        }

    }

    private static synchronized void saveValue(String key, long value) {
    }

    /**
     * Accepts ids from 2000 up to 2299, except 2004, 2005 and 2007; for example, 2006 passes,
     * while 1999 and 2300 fail.
     */
    private boolean isInReportRange(int eventId) {
        return eventId >= 2000 && eventId < 2300 && eventId != 2004 && eventId != 2005 && eventId != 2007;
    }

    /**
     * Ignores null. It keeps the first entry per id, then for ids below 2000 adds an enabled group
     * entry at id/100*100, copying timeout, cache, flag, validity, status, window and delay from
     * this config.
     */
    public void addConfig(ConfigEntry config) {
        if (config == null) {
            return;
        }
        try {
            if (this.configs == null) {
                this.configs = new ArrayMap();
            }

            int id = config.getId();
            // A duplicate id never replaces the stored entry, although the group step below still
            // runs.
            if (!this.configs.containsKey(id)) {
                this.configs.put(id, config);
            }

            if (id < 2000) {
                // Integer division truncates: 1023 gives 1000, and 1000 gives itself, which is
                // already stored and so gets no synthetic copy.
                int group_id = id / 100 * 100;
                // For groups 1100 and 1900 the child entry is stored but no group entry is made.
                if (groupIds.contains(group_id)) {
                    return;
                }

                if (!this.configs.containsKey(group_id)) {
                    ConfigEntry groupConfig = new ConfigEntry();
                    groupConfig.setId(group_id);
                    groupConfig.setEnabled(true);
                    groupConfig.setTimeout(config.getTimeout());
                    groupConfig.setCache(config.getCache());
                    groupConfig.setFlag(config.getFlag());
                    groupConfig.setValidity(config.getValidity());
                    groupConfig.setStatus(config.getStatus());
                    groupConfig.setWindow(config.getWindow());
                    groupConfig.setDelay(config.getDelay());
                    this.configs.put(group_id, groupConfig);
                }
            }
        } catch (Throwable e) {
            // Failures are logged and swallowed, so a partly applied config can remain.
            Logger2.info(decode(232, 250, 8126), decode(214, 232, 8588) + e);
        }

    }

    /**
     * Maps the action name to its id and records it once; unknown names are ignored. It locks on
     * this, the same lock getTimeoutMillis uses.
     */
    public void markReported(String action) {
        synchronized(this) {
            try {
                if (nameIds != null) {
                    Integer id = (Integer)nameIds.get(action);
                    if (reportedIds != null && id != null && !reportedIds.containsKey(id)) {
                        Logger2.debug(decode(250, 268, 8095), decode(268, 294, 4898) + action + decode(294, 295, 5189) + id);
                        reportedIds.put(id, true);
                    }
                }
            } catch (Throwable e) {
                Logger2.info(decode(295, 313, 5134), decode(313, 346, 6821) + e);
            }

        }
    }

    /**
     * Same as checkEnabled with the LocalConfig enabled and blocked flags taken into account.
     */
    public boolean isEnabled(int id) {
        return this.checkEnabled(id, true);
    }

    /**
     * Two paths. With a non-empty config map, the decision comes from direct ids, fallback ids,
     * the entry's enabled flag and the delay check. With an empty map, it comes from the local
     * flags, then strictIds, then the report range. Any exception gives false.
     */
    public boolean checkEnabled(int id, boolean checkConfig) {
        String TAG = decode(346, 364, 7599);

        try {
            boolean localConfigEnabled = LocalConfig.getInstance().isConfigEnabled(id);
            boolean blocked = LocalConfig.getInstance().isConfigBlocked(id);
            if (this.configs != null && this.configs.size() != 0) {
                // This early return skips the LocalConfig block check entirely.
                if (directIds.contains(id)) {
                    return true;
                }

                // For 1022 with candidates 1023, 1024 and 1025: if 1024 passes isEnabled first,
                // 1024's entry object gets id 1022 and is stored under 1022 if absent, so both
                // keys share one object. true is returned even when 1024 has no entry.
                Integer[] targetIds = (Integer[])fallbackIds.get(id);
                if (targetIds != null && targetIds.length > 0) {
                    for (Integer target : targetIds) {
                        int targetId = (int)target;
                        if (this.isEnabled(targetId)) {
                            ConfigEntry mapped = (ConfigEntry)this.configs.get(targetId);
                            if (mapped != null) {
                                mapped.setId(id);
                                if (!this.configs.containsKey(id)) {
                                    this.configs.put(id, mapped);
                                }
                            }

                            return true;
                        }
                    }
                }

                // A missing entry leaves enabled false, which makes both returns below false.
                ConfigEntry config = (ConfigEntry)this.configs.get(id);
                boolean enabled = false;
                if (config != null) {
                    enabled = config.isEnabled();
                }

                long nowMillis = System.currentTimeMillis();
                SimpleDateFormat format = new SimpleDateFormat(decode(364, 372, 8164));
                boolean result = false;

                // Matches only when now lies strictly between today's from and to times; a range
                // whose to time is earlier than its from time never matches. A parse failure jumps
                // to the outer catch.
                for(int i = 0; i < this.timeRanges.size(); ++i) {
                    String[] range = (String[])this.timeRanges.get(i);
                    long toTimestamp = this.toTodayMillis(format.parse(range[1]));
                    if (toTimestamp > nowMillis && nowMillis > this.toTodayMillis(format.parse(range[0]))) {
                        result = true;
                        break;
                    }
                }

                String resultLabel = decode(372, 401, 3514);
                String idPrefix = decode(401, 408, 3069);
                // When an entry exists, allowed replaces the range result; the range result
                // remains only if this block throws.
                if (config != null) {
                    // Without a stored time only report-range ids pass; otherwise the delay must have elapsed.
                    boolean allowed = true;
                    try {
                        // Delay is stored in seconds and multiplied in int, and server time in
                        // seconds is scaled to milliseconds in long.
                        int delay = 1000 * config.getDelay();
                        long nowz = 1000L * TimeHelper.getCurrentServerTime(this.context);
                        long storedTime = ActivityHelper.getStoredLongZ(this.context);
                        if (0L == storedTime) {
                            if (!this.isInReportRange(id)) {
                                allowed = false;
                            }
                        } else if (Math.abs(nowz - storedTime) < (long)delay) {
                            allowed = false;
                        }

                        result = allowed;
                        Logger2.log(id, TAG, idPrefix + id + decode(408, 432, 6045) + delay + decode(432, 444, 5751) + storedTime + decode(444, 457, 2360) + nowz + resultLabel + allowed);
                    } catch (Throwable e) {
                        Logger2.info(TAG, decode(457, 468, 1392) + e);
                    }
                }

                String enabledLabel = decode(468, 483, 2958);
                // Without local checks, both the entry's flag and the time result must be true.
                if (!checkConfig) {
                    Logger2.log(id, TAG, idPrefix + id + enabledLabel + enabled + resultLabel + result);
                    if (enabled && result) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    Logger2.log(id, TAG, idPrefix + id + enabledLabel + enabled + decode(483, 513, 3088) + localConfigEnabled + decode(513, 544, 6800) + blocked + resultLabel + result);
                    // Equivalent to enabled && (localConfigEnabled || !blocked); when that holds,
                    // the time result decides.
                    if (enabled && localConfigEnabled || enabled && !blocked) {
                        return result;
                    } else {
                        return false;
                    }
                }
            }

            // Local enabled wins over blocked here, and passing false skips both flags.
            if (checkConfig) {
                if (localConfigEnabled) {
                    return true;
                }

                if (blocked) {
                    return false;
                }
            }

            // 1009, 1014 and 1015 pass here even though they are also in blockedIds.
            boolean strictMode = strictIds.contains(id);
            String idSuffix = decode(544, 550, 2742);
            if (strictMode) {
                Logger2.log(id, TAG, decode(550, 593, 2023) + id + idSuffix);
                return true;
            }

            Logger2.log(id, TAG, decode(593, 620, 8304) + id + (id < 2000 ? decode(620, 631, 6726) : idSuffix));
            // Otherwise only report-range ids pass; for example, 2001 is true, while 2004 and 1500
            // are false.
            return this.isInReportRange(id);
        } catch (Throwable e) {
            Logger2.info(TAG, decode(631, 657, 2705) + e);
            return false;
        }
    }

    /**
     * Status from the stored entry; otherwise -1 for blockedIds and 0 for the rest, also after an
     * exception.
     */
    public int getStatus(int id) {
        try {
            if (this.configs != null && this.configs.containsKey(id)) {
                ConfigEntry config = (ConfigEntry)this.configs.get(id);
                if (config != null) {
                    return config.getStatus();
                }
            }
        } catch (Throwable e) {
            Logger2.info(decode(835, 853, 6264), decode(810, 835, 5200) + e);
        }

        return blockedIds.contains(id) ? -1 : 0;
    }

    /**
     * Entry timeout in seconds times 1000, for example 15 gives 15000. Reported, unknown or
     * null-entry ids give 0.
     */
    public int getTimeoutMillis(int id) {
        synchronized(this) {
            try {
                if (reportedIds != null && reportedIds.containsKey(id)) {
                    return 0;
                } else if (this.configs == null || !this.configs.containsKey(id)) {
                    return 0;
                } else {
                    ConfigEntry config = (ConfigEntry)this.configs.get(id);
                    if (config == null) {
                        return 0;
                    } else {
                        int timeout = config.getTimeout();
                        return timeout * 1000;
                    }
                }
            } catch (Throwable e) {
                Logger2.info(decode(657, 675, 3194), decode(675, 698, 4341) + e);
                return 0;
            }
        }
    }

    /**
     * Cache time in seconds times 1000L, so the product is computed in long. Unknown names,
     * missing entries and errors give the default of one day (24*60*60*1000).
     */
    public long getCacheMillis(String action) {
        long defValue = 86400000L;

        try {
            if (nameIds == null) {
                return defValue;
            } else {
                Integer id = (Integer)nameIds.get(action);
                if (this.configs != null && id != null && this.configs.containsKey(id)) {
                    ConfigEntry config = (ConfigEntry)this.configs.get(id);
                    if (config != null) {
                        return config.getCache() * 1000L;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.info(decode(724, 742, 1386), decode(698, 724, 3989) + e);
        }

        return defValue;
    }

    /**
     * Later calls return at once. The flag is neither synchronized nor set by the Runnable, so two
     * concurrent first calls could both post a load.
     */
    public void scheduleInit() {
        if (this.initialized) {
            return;
        }

        ActionApi.runOnMain(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().loadCachedConfig(JCoreManager.getAppContext(null));
            }
        });
        this.initialized = true;
    }

    /**
     * false while SdkSwitch is off. Otherwise checkEnabled must pass and PrefsHelper.isTypeAllowed
     * must return false, because its result is negated.
     */
    public boolean checkEnabledWithLog(int eventType, boolean checkConfig) {
        boolean result = false;
        String TAG = decode(742, 760, 2939);
        if (!SdkSwitch.isEnabled()) {
            Logger2.log(eventType, TAG, decode(760, 780, 3690) + SdkSwitch.isEnabled());
            return result;
        } else {
            result = getInstance().checkEnabled(eventType, checkConfig) && !PrefsHelper.isTypeAllowed(eventType);
            Logger2.log(eventType, TAG, decode(780, 792, 759) + eventType + decode(792, 810, 7900) + result);
            return result;
        }
    }

    /**
     * Same gating as checkEnabledWithLog, but always with local checks through isEnabled.
     */
    public boolean isEnabledWithLog(int eventType) {
        boolean result = false;
        String TAG = decode(973, 991, 3212);
        if (!SdkSwitch.isEnabled()) {
            Logger2.log(eventType, TAG, decode(991, 1011, 9624) + SdkSwitch.isEnabled());
            return result;
        } else {
            result = getInstance().isEnabled(eventType) && !PrefsHelper.isTypeAllowed(eventType);
            Logger2.log(eventType, TAG, decode(1011, 1023, 3862) + eventType + decode(1023, 1041, 891) + result);
            return result;
        }
    }

    /**
     * Exact negation of isEnabledWithLog while the switch is on, and true while it is off.
     */
    public boolean isBlockedWithLog(int eventType) {
        boolean result = true;
        String TAG = decode(1121, 1139, 9538);
        if (!SdkSwitch.isEnabled()) {
            Logger2.log(eventType, TAG, decode(1139, 1159, 3076) + SdkSwitch.isEnabled());
            return result;
        } else {
            result = !(getInstance().isEnabled(eventType) && !PrefsHelper.isTypeAllowed(eventType));
            Logger2.log(eventType, TAG, decode(1159, 1171, 2205) + eventType + decode(1171, 1189, 6507) + result);
            return result;
        }
    }

    /**
     * Requires only SdkSwitch and isEnabled; PrefsHelper is not consulted here.
     */
    public boolean isAllowed(int id) {
        if (!SdkSwitch.isEnabled()) {
            Logger2.log(id, decode(1041, 1059, 545), decode(1059, 1085, 1244) + SdkSwitch.isEnabled());
            return false;
        } else {
            boolean result = getInstance().isEnabled(id);
            Logger2.log(id, decode(1041, 1059, 545), decode(1085, 1097, 651) + id + decode(1097, 1121, 626) + result);
            return result;
        }
    }

    /**
     * Local enabled overrides blocked: enabled gives true, blocked alone gives false, and neither
     * flag set gives true.
     */
    public boolean isSwitchOn(int id) {
        boolean localConfigEnabled = LocalConfig.getInstance().isConfigEnabled(id);
        boolean blocked = LocalConfig.getInstance().isConfigBlocked(id);
        Logger2.log(id, decode(1263, 1281, 270), decode(1189, 1217, 5999) + id + decode(1217, 1240, 9707) + localConfigEnabled + decode(1240, 1263, 9435) + blocked);
        return localConfigEnabled ? true : !blocked;
    }

    /**
     * Validity in seconds times 1000L, with the same one-day default and fallbacks as
     * getCacheMillis.
     */
    public long getValidityMillis(String action) {
        long defValue = 86400000L;

        try {
            if (nameIds == null) {
                return defValue;
            } else {
                Integer id = (Integer)nameIds.get(action);
                if (this.configs != null && id != null && this.configs.containsKey(id)) {
                    ConfigEntry config = (ConfigEntry)this.configs.get(id);
                    if (config != null) {
                        return config.getValidity() * 1000L;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.info(decode(955, 973, 4660), decode(929, 955, 1864) + e);
        }

        return defValue;
    }

    /**
     * Default 0 and exceptions are swallowed silently. The product is taken in int before
     * widening, so delays above 2147483 seconds wrap.
     */
    public long getDelayMillis(String action) {
        long defValue = 0L;

        try {
            if (nameIds == null) {
                return defValue;
            } else {
                Integer id = (Integer)nameIds.get(action);
                if (this.configs != null && id != null && this.configs.containsKey(id)) {
                    ConfigEntry config = (ConfigEntry)this.configs.get(id);
                    if (config != null) {
                        return (long)(config.getDelay() * 1000);
                    }
                }
            }
        } catch (Throwable e) {
        }

        return defValue;
    }

    /**
     * Window stored in minutes: 5 becomes 300000 ms, while zero or negative values are returned
     * unscaled. An id at or below 0 gives 0, and the result is always logged.
     */
    public int getWindowMillis(int id) {
        String TAG = decode(853, 871, 9249);
        int result = 0;
        try {
            if (this.configs != null && id > 0 && this.configs.containsKey(id)) {
                ConfigEntry config = (ConfigEntry)this.configs.get(id);
                if (config != null) {
                    result = config.getWindow();
                    if (result > 0) {
                        result = result * 60 * 1000;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.info(TAG, decode(871, 900, 9879) + e);
        }

        Logger2.log(id, TAG, decode(900, 912, 2168) + id + decode(912, 929, 6242) + result);
        return result;
    }

    /**
     * Clears only per-instance state; the static tables, reportedIds and the initialized flag
     * stay, so checkEnabled then uses its empty-config path.
     */
    public void reset() {
        this.timeRanges = new ArrayList();
        this.configs = new ArrayMap();
    }

    static {
        // nameIds is already created by its field initializer, which runs earlier in text order;
        // the other static tables are created below.
        nameIds.put(decode(0, 7, 6429), 1000);
        nameIds.put(decode(7, 20, 3210), 2900);
        groupIds = new ArrayList();
        groupIds.add(1100);
        groupIds.add(1900);
        nameIds.put(decode(20, 29, 6456), 1500);
        nameIds.put(decode(29, 36, 4624), 1100);
        nameIds.put(decode(36, 48, 6227), 1101);
        nameIds.put(decode(48, 62, 4368), 1300);
        nameIds.put(decode(62, 73, 10767), 1102);
        nameIds.put(decode(73, 80, 5139), 1103);
        nameIds.put(decode(80, 94, 6031), 1200);
        // This second name for 1500 is a separate key; only a repeated decoded name would
        // overwrite.
        nameIds.put(decode(94, 105, 4001), 1500);
        nameIds.put(decode(105, 115, 7112), 1900);
        nameIds.put(decode(115, 118, 429), 2300);
        nameIds.put(decode(118, 128, 10364), 1104);
        nameIds.put(decode(128, 146, 5896), 1112);
        nameIds.put(decode(146, 167, 11659), 2600);
        nameIds.put(decode(167, 176, 11200), 1106);
        nameIds.put(decode(176, 186, 774), 2700);
        nameIds.put(decode(186, 195, 554), 2800);
        nameIds.put(decode(195, 199, 8108), 1600);
        reportedIds = new ArrayMap();
        directIds = new ArrayList();
        directIds.add(1800);
        fallbackIds = new ArrayMap();
        // The candidates are tried in array order, and none has fallbacks of its own, so the
        // recursion through isEnabled stops after one level.
        fallbackIds.put(1022, new Integer[]{1023, 1024, 1025});
        // Filled by an instance initializer of an anonymous ArrayList subclass.
        blockedIds = new ArrayList<Integer>() {
            {
                this.add(2000);
                this.add(2002);
                this.add(2008);
                this.add(2009);
                this.add(2010);
                this.add(2011);
                this.add(2012);
                this.add(1014);
                this.add(1009);
                this.add(1015);
            }
        };
        // Every strict id is also in blockedIds, so with no entry getStatus reports -1 while
        // checkEnabled can still accept it.
        strictIds = new ArrayList();
        strictIds.add(1015);
        strictIds.add(1014);
        strictIds.add(1009);
    }

    /**
     * Separate holder class, so the constructor runs on the first getInstance call, after the
     * outer static block has filled every table.
     */
    public static final class InstanceHolder {
        private static final ControlManager INSTANCE = new ControlManager();

        public static ControlManager getInstance() {
            return INSTANCE;
        }
    }
}
