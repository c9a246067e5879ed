/*
 * Keeps per-request statistics reports in memory until their outcome is known, then appends each
 * finished report to a per-process JSON file, and when init runs with the feature enabled it
 * reports that file's contents and deletes it. Each add method builds one report type, stores it
 * in a concurrent map under the report's uuid and returns that uuid. The matching update method
 * removes the entry by that uuid, records a code or response and hands it to persistRecord. File
 * reads and writes run on the executor under the RequestCache.class lock, which setEnabled also
 * takes. init fixes the file path and loads the enabled flag, so it has to run before the add and
 * update methods that do not call it themselves.
 */
package cn.jiguang.cache4;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.base.BaseReport;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.FileStore;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.stat.CountStatReport;
import cn.jiguang.stat.DurationStatReport;
import cn.jiguang.stat.ErrorStatReport;
import cn.jiguang.stat.ExtendedStatReport;
import cn.jiguang.stat.HttpStatReport;
import cn.jiguang.stat.LaunchStatReport;
import cn.jiguang.stat.NetworkStatReport;
import cn.jiguang.stat.SimpleStatReport;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance. The add and update methods catch Throwable and only log
 * it, so a failing report never reaches the caller; the add methods then return an empty uuid.
 */
public class RequestCache {

    // Encoded string table, read through decode(from, to, key)
    private static short[] encoded = {669, 662, 647, 670, 647, 733, 656, 658, 647, 656, 667, 2022, 2037, 2036, 2037, 2034,
            2021, 2047, 2036, 2017, 2035, 2027, 9850, 9833, 9832, 9833, 9838, 9849, 9827, 9832, 9853, 9839, 9847, 1119,
            1091, 1091, 1095, 1124, 1091, 1110, 1093, 1091, 1047, 1088, 1093, 1112, 1113, 1104, 1037, 1426, 1465, 1448,
            1425, 1459, 1458, 1461, 1448, 1465, 1454, 1425, 1469, 1458, 1469, 1467, 1465, 1454, 6988, 6982, 7003, 7035,
            7004, 6985, 7002, 7004, 6920, 7007, 7002, 6983, 6982, 6991, 6930, 9041, 9082, 9067, 9042, 9072, 9073, 9078,
            9067, 9082, 9069, 9042, 9086, 9073, 9086, 9080, 9082, 9069, 6275, 6292, 6279, 6324, 6296, 6297, 6297, 6308,
            6275, 6294, 6277, 6275, 6359, 6272, 6277, 6296, 6297, 6288, 6349, 6998, 7037, 7020, 6997, 7031, 7030, 7025,
            7020, 7037, 7018, 6997, 7033, 7030, 7033, 7039, 7037, 7018, 1733, 1746, 1729, 1781, 1752, 1730, 1746, 1758,
            1759, 1759, 1748, 1746, 1733, 1681, 1734, 1731, 1758, 1759, 1750, 1675, 4266, 4225, 4240, 4265, 4235, 4234,
            4237, 4240, 4225, 4246, 4265, 4229, 4234, 4229, 4227, 4225, 4246, 8866, 8374, 8381, 8364, 8373, 8364, 8438,
            4582, 4577, 4582, 4603, 4527, 4555, 4558, 4571, 4558, 4575, 4558, 4571, 4551, 4527, 4533, 4253, 4278, 4263,
            4254, 4284, 4285, 4282, 4263, 4278, 4257, 4254, 4274, 4285, 4274, 4276, 4278, 4257, 614, 609, 614, 635, 559,
            636, 635, 622, 635, 618, 559, 565, 3577, 3557, 3557, 3553, 3540, 3583, 3573, 3505, 3558, 3555, 3582, 3583,
            3574, 3499, 1096, 1123, 1138, 1099, 1129, 1128, 1135, 1138, 1123, 1140, 1099, 1127, 1128, 1127, 1121, 1123,
            1140, 6216, 6243, 6258, 6219, 6249, 6248, 6255, 6258, 6243, 6260, 6219, 6247, 6248, 6247, 6241, 6243, 6260,
            6237, 6230, 6239, 6224, 6233, 6235, 6174, 6221, 6218, 6239, 6218, 6235, 6174, 6148, 5318, 5324, 5329, 5351,
            5324, 5318, 5250, 5333, 5328, 5325, 5324, 5317, 5272, 1035, 1056, 1073, 1032, 1066, 1067, 1068, 1073, 1056,
            1079, 1032, 1060, 1067, 1060, 1058, 1056, 1079, 2764, 2774, 2764, 2796, 2763, 2782, 2765, 2763, 2719, 2760,
            2765, 2768, 2769, 2776, 2693, 9813, 9854, 9839, 9814, 9844, 9845, 9842, 9839, 9854, 9833, 9814, 9850, 9845,
            9850, 9852, 9854, 9833, 6542, 6553, 6538, 6568, 6559, 6557, 6547, 6537, 6542, 6559, 6536, 6569, 6542, 6555,
            6536, 6542, 6618, 6541, 6536, 6549, 6548, 6557, 6592, 263, 300, 317, 260, 294, 295, 288, 317, 300, 315, 260,
            296, 295, 296, 302, 300, 315, 1658, 1645, 1662, 1602, 1633, 1641, 1639, 1632, 1629, 1658, 1647, 1660, 1658,
            1582, 1657, 1660, 1633, 1632, 1641, 1588, 5262, 5285, 5300, 5261, 5295, 5294, 5289, 5300, 5285, 5298, 5261,
            5281, 5294, 5281, 5287, 5285, 5298, 1009, 1003, 1009, 967, 1004, 998, 930, 1013, 1008, 1005, 1004, 997, 952,
            3889, 3866, 3851, 3890, 3856, 3857, 3862, 3851, 3866, 3853, 3890, 3870, 3857, 3870, 3864, 3866, 3853, 8362,
            8381, 8366, 8332, 8379, 8366, 8369, 8364, 8362, 8333, 8362, 8383, 8364, 8362, 8446, 8361, 8364, 8369, 8368,
            8377, 8420, 7606, 7581, 7564, 7605, 7575, 7574, 7569, 7564, 7581, 7562, 7605, 7577, 7574, 7577, 7583, 7581,
            7562, 8501, 8482, 8497, 8450, 8494, 8495, 8495, 8452, 8495, 8485, 8545, 8502, 8499, 8494, 8495, 8486, 8571,
            4211, 4184, 4169, 4208, 4178, 4179, 4180, 4169, 4184, 4175, 4208, 4188, 4179, 4188, 4186, 4184, 4175, 9297,
            9286, 9301, 9335, 9280, 9282, 9292, 9302, 9297, 9280, 9303, 9312, 9291, 9281, 9221, 9298, 9303, 9290, 9291,
            9282, 9247, 8608, 8587, 8602, 8611, 8577, 8576, 8583, 8602, 8587, 8604, 8611, 8591, 8576, 8591, 8585, 8587,
            8604, 6205, 6186, 6201, 6149, 6182, 6190, 6176, 6183, 6156, 6183, 6189, 6249, 6206, 6203, 6182, 6183, 6190,
            6259, 7171, 7208, 7225, 7168, 7202, 7203, 7204, 7225, 7208, 7231, 7168, 7212, 7203, 7212, 7210, 7208, 7231,
            844, 859, 840, 874, 861, 840, 855, 842, 844, 893, 854, 860, 792, 847, 842, 855, 854, 863, 770, 8547, 8520,
            8537, 8544, 8514, 8515, 8516, 8537, 8520, 8543, 8544, 8524, 8515, 8524, 8522, 8520, 8543};

    /**
     * Read without a lock by the add and update methods, so a change made in setEnabled is seen at
     * once by every thread.
     */
    private AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Application context taken in init; the add methods pass it to each report they build.
     */
    private Context context;
    /**
     * Set only at the end of init, so a call that throws before that point lets a later call run
     * init again.
     */
    private boolean initialized;
    /**
     * Pending reports keyed by uuid, waiting for their update call. It is null while disabled:
     * init creates it only when enabled, and setEnabled replaces it or drops it.
     */
    private ConcurrentHashMap<String, BaseReport> cache;
    /**
     * Used as the file name for the cache; init may replace it with a name derived from the
     * process name, so each process writes its own file.
     */
    private String cachePath = decode(0, 11, 755);

    // XOR-decodes the table entries in [from, to) with the given key
    private static String decode(int from, int to, int key) {
        // Output length is to minus from, so decode(0, 11, 755) yields 11 chars, each being
        // encoded[from + index] XOR key, truncated to a char.
        char[] chars = new char[to - from];
        for (int index = 0; index < to - from; index++) {
            chars[index] = (char) (encoded[from + index] ^ key);
        }
        return new String(chars);
    }

    private RequestCache() {
    }

    public static RequestCache getInstance() {
        return Holder.get();
    }

    /**
     * The instance is created when Holder is first loaded, so class initialization makes creation
     * lazy and done exactly once without explicit locking.
     */
    public static final class Holder {
        private static final RequestCache INSTANCE = new RequestCache();

        public static RequestCache get() {
            return INSTANCE;
        }
    }


    /**
     * Runs once per instance. Later calls return at once, so the path and enabled state from the
     * first call stick. The method is synchronized, so a concurrent first call waits until the
     * first one has finished.
     */
    public synchronized void init(Context context) {
        // Guards against reruns; the same flag makes setEnabled and isEnabled cheap after the
        // first call.
        if (initialized) return;
        // Keeps the application context rather than the caller's, so the stored reference does not
        // hold an activity alive.
        this.context = context.getApplicationContext();
        // Loads the persisted enabled flag that setEnabled writes.
        enabled.set(PreferenceHelper.getValue(context, PrefValue.booleanTrueB()));
        try {
            // Strips the package name from the process name, so the main process gives an empty
            // string and keeps the default path. A secondary process named package plus "Xsvc"
            // gives "Xsvc".
            String processName = DeviceInfo2.getProcessName(this.context).replace(this.context.getPackageName(), "");
            if (!TextUtils.isEmpty(processName)) {
                // Drops a leading one-character prefix, so with the example above "Xsvc" becomes
                // "svc" when X matches it.
                if (processName.startsWith(decode(171, 172, 8856))) {
                    processName = processName.substring(1);
                }
                // The path becomes a fixed six-character prefix plus the suffix, unless the
                // current path already contains the suffix; any failure in this block keeps the
                // default path.
                if (!cachePath.contains(processName)) {
                    cachePath = decode(172, 178, 8408) + processName;
                }
            }
        } catch (Throwable e) {
        }
        Logger2.debug(decode(193, 210, 4307), decode(178, 193, 4495) + cachePath);
        Logger2.debug(decode(193, 210, 4307), decode(210, 222, 527) + enabled.get());
        // When enabled, starts with an empty pending map and sends any records left in the file by
        // an earlier run.
        if (enabled.get()) {
            cache = new ConcurrentHashMap<String, BaseReport>();
            uploadCachedRecords();
        } else {
            // When disabled, discards any records still in this process's file, so nothing stale
            // is sent if the feature is later turned on.
            this.context.deleteFile(cachePath);
        }
        initialized = true;
    }

    /**
     * Calls init first so the comparison below uses the stored state, not the field's default of
     * false.
     */
    public void setEnabled(Context context, boolean enable) {
        init(context);
        synchronized (RequestCache.class) {
            // Nothing happens when the value is unchanged, so repeated calls do not rewrite the
            // preference or reset the pending map.
            if (enabled.get() != enable) {
                enabled.set(enable);
                PreferenceHelper.putValues(this.context, new PrefValue[]{PrefValue.booleanTrueB().setValue(enable)});
                Logger2.debug(decode(253, 270, 6150), decode(270, 284, 6206) + enabled.get());
                if (enabled.get()) {
                    // Enabling starts an empty map but does not trigger uploadCachedRecords; only
                    // init does.
                    cache = new ConcurrentHashMap<String, BaseReport>();
                } else {
                    // Disabling drops every pending report, so a later update with one of their
                    // uuids finds nothing.
                    cache = null;
                }
            }
        }
    }

    /**
     * Runs init on every call, so addHttpRequest and setResponse work even when no one called init
     * first.
     */
    private boolean isEnabled(Context context) {
        init(context);
        return enabled.get();
    }

    /**
     * Returns the uuid that the caller passes to setResponse. It returns an empty string when
     * disabled or when building the report fails, and setResponse ignores an empty uuid.
     */
    public String addHttpRequest(Context context, HttpRequest req, boolean disableAdid) {
        String uuid = "";
        try {
            if (isEnabled(context)) {
                // Uses the stored application context, not the context argument.
                HttpStatReport info = new HttpStatReport(this.context);
                info.setRequest(req, disableAdid);
                uuid = info.getUuid();
                cache.put(uuid, info);
            }
        } catch (Throwable e) {
            String msg = decode(33, 49, 1079) + e.getMessage();
            Logger2.debug(decode(49, 66, 1500), msg);
        }
        return uuid;
    }

    public void setResponse(Context context, String uuid, HttpResponse resp) {
        try {
            if (isEnabled(context) && !TextUtils.isEmpty(uuid)) {
                // remove, not get, so each report is completed at most once; a second call with
                // the same uuid finds nothing.
                BaseReport info = cache.remove(uuid);
                // A uuid that came from a different add method is still removed here, but the
                // report is then dropped without being persisted.
                if (info != null && info instanceof HttpStatReport) {
                    ((HttpStatReport) info).setResponse(resp);
                    persistRecord(info);
                }
            }
        } catch (Throwable e) {
            String msg = decode(222, 236, 3473) + e.getMessage();
            Logger2.debug(decode(236, 253, 1030), msg);
        }
    }

    /**
     * Unlike addHttpRequest this does not call init; it relies on init having already set the
     * context and created the map.
     */
    public String addTextRequest(String message) {
        String uuid = "";
        if (enabled.get()) {
            try {
                SimpleStatReport info = new SimpleStatReport(context);
                info.recordMessage(message);
                uuid = info.getUuid();
                cache.put(uuid, info);
            } catch (Throwable e) {
                String msg = decode(66, 81, 6952) + e.getMessage();
                Logger2.debug(decode(81, 98, 8991), msg);
            }
        }
        return uuid;
    }

    /**
     * Pairs with addTextRequest. An empty or unknown uuid, or one that holds another report type,
     * leaves the file unchanged.
     */
    public void updateStatus(String uuid, int defaultCode) {
        if (enabled.get()) {
            try {
                if (!TextUtils.isEmpty(uuid)) {
                    BaseReport info = cache.remove(uuid);
                    if (info != null && info instanceof SimpleStatReport) {
                        ((SimpleStatReport) info).recordCode(defaultCode);
                        persistRecord(info);
                    }
                }
            } catch (Throwable e) {
                String msg = decode(284, 297, 5282) + e.getMessage();
                Logger2.debug(decode(297, 314, 1093), msg);
            }
        }
    }

    /**
     * The int value is turned into a string before recording, so 42 is stored as "42".
     */
    public String addDataRequest(String message, int key, int value) {
        String uuid = "";
        if (enabled.get()) {
            try {
                NetworkStatReport info = new NetworkStatReport(context);
                info.recordFull(message, key, value + "");
                uuid = info.getUuid();
                cache.put(uuid, info);
            } catch (Throwable e) {
                String msg = decode(98, 117, 6391) + e.getMessage();
                Logger2.debug(decode(117, 134, 6936), msg);
            }
        }
        return uuid;
    }

    /**
     * Pairs with addDataRequest. It removes the entry, stores the code, then persists it, as
     * updateStatus does.
     */
    public void updateSize(String uuid, int defaultCode) {
        if (enabled.get()) {
            try {
                if (!TextUtils.isEmpty(uuid)) {
                    BaseReport info = cache.remove(uuid);
                    if (info != null && info instanceof NetworkStatReport) {
                        ((NetworkStatReport) info).recordCode(defaultCode);
                        persistRecord(info);
                    }
                }
            } catch (Throwable e) {
                String msg = decode(491, 508, 8513) + e.getMessage();
                Logger2.debug(decode(508, 525, 4157), msg);
            }
        }
    }

    // Builds the report and persists it right away instead of caching it
    public String addFlaggedRequest(String message, int key, int value, int defaultCode) {
        // No uuid is ever returned, so no update call can follow. The result string is always
        // empty, whether enabled or not.
        if (enabled.get()) {
            try {
                ErrorStatReport info = new ErrorStatReport(context);
                info.recordError(message, key, value + "", defaultCode);
                // persistRecord queues the write on the executor, so the report reaches the file
                // after this method has returned.
                persistRecord(info);
            } catch (Throwable e) {
                String msg = decode(134, 154, 1713) + e.getMessage();
                Logger2.debug(decode(154, 171, 4324), msg);
            }
        }
        return "";
    }

    /**
     * Pairs with updateCount, which completes only ExtendedStatReport entries.
     */
    public String addCountRequest(String message, int key) {
        String uuid = "";
        if (enabled.get()) {
            try {
                ExtendedStatReport info = new ExtendedStatReport(context);
                info.recordWithCount(message, key);
                uuid = info.getUuid();
                cache.put(uuid, info);
            } catch (Throwable e) {
                String msg = decode(314, 329, 2751) + e.getMessage();
                Logger2.debug(decode(329, 346, 9755), msg);
            }
        }
        return uuid;
    }

    /**
     * Same remove, check type and persist sequence as the other update methods, limited to
     * ExtendedStatReport.
     */
    public void updateCount(String uuid, int defaultCode) {
        if (enabled.get()) {
            try {
                if (!TextUtils.isEmpty(uuid)) {
                    BaseReport info = cache.remove(uuid);
                    if (info != null && info instanceof ExtendedStatReport) {
                        ((ExtendedStatReport) info).recordCode(defaultCode);
                        persistRecord(info);
                    }
                }
            } catch (Throwable e) {
                String msg = decode(423, 436, 898) + e.getMessage();
                Logger2.debug(decode(436, 453, 3967), msg);
            }
        }
    }

    /**
     * Builds a LaunchStatReport; pairs with updateSized.
     */
    public String addSizedRequest(String message, int key, int value) {
        String uuid = "";
        if (enabled.get()) {
            try {
                LaunchStatReport info = new LaunchStatReport(context);
                info.recordWithLabel(message, key, value + "");
                uuid = info.getUuid();
                cache.put(uuid, info);
            } catch (Throwable e) {
                String msg = decode(346, 369, 6650) + e.getMessage();
                Logger2.debug(decode(369, 386, 329), msg);
            }
        }
        return uuid;
    }

    /**
     * Completes only LaunchStatReport entries; a uuid of any other type is removed and dropped.
     */
    public void updateSized(String uuid, int defaultCode) {
        if (enabled.get()) {
            try {
                if (!TextUtils.isEmpty(uuid)) {
                    BaseReport info = cache.remove(uuid);
                    if (info != null && info instanceof LaunchStatReport) {
                        ((LaunchStatReport) info).recordCode(defaultCode);
                        persistRecord(info);
                    }
                }
            } catch (Throwable e) {
                String msg = decode(525, 546, 9253) + e.getMessage();
                Logger2.debug(decode(546, 563, 8686), msg);
            }
        }
    }

    /**
     * Builds a DurationStatReport; pairs with updateGroup.
     */
    public String addGroupRequest(String message, int key, int value) {
        String uuid = "";
        if (enabled.get()) {
            try {
                DurationStatReport info = new DurationStatReport(context);
                info.recordWithLabel(message, key, value + "");
                uuid = info.getUuid();
                cache.put(uuid, info);
            } catch (Throwable e) {
                String msg = decode(386, 406, 1550) + e.getMessage();
                Logger2.debug(decode(406, 423, 5312), msg);
            }
        }
        return uuid;
    }

    /**
     * Completes only DurationStatReport entries taken from the pending map.
     */
    public void updateGroup(String uuid, int defaultCode) {
        if (enabled.get()) {
            try {
                if (!TextUtils.isEmpty(uuid)) {
                    BaseReport info = cache.remove(uuid);
                    if (info != null && info instanceof DurationStatReport) {
                        ((DurationStatReport) info).recordCode(defaultCode);
                        persistRecord(info);
                    }
                }
            } catch (Throwable e) {
                String msg = decode(563, 581, 6217) + e.getMessage();
                Logger2.debug(decode(581, 598, 7245), msg);
            }
        }
    }

    /**
     * Builds a CountStatReport; pairs with updateRange.
     */
    public String addRangeRequest(String message, int key, int value) {
        String uuid = "";
        if (enabled.get()) {
            try {
                CountStatReport info = new CountStatReport(context);
                info.recordWithLabel(message, key, value + "");
                uuid = info.getUuid();
                cache.put(uuid, info);
            } catch (Throwable e) {
                String msg = decode(453, 474, 8414) + e.getMessage();
                Logger2.debug(decode(474, 491, 7672), msg);
            }
        }
        return uuid;
    }

    /**
     * Completes only CountStatReport entries; the shared map means uuids of every report type live
     * side by side.
     */
    public void updateRange(String uuid, int defaultCode) {
        if (enabled.get()) {
            try {
                if (!TextUtils.isEmpty(uuid)) {
                    BaseReport info = cache.remove(uuid);
                    if (info != null && info instanceof CountStatReport) {
                        ((CountStatReport) info).recordCode(defaultCode);
                        persistRecord(info);
                    }
                }
            } catch (Throwable e) {
                String msg = decode(598, 617, 824) + e.getMessage();
                Logger2.debug(decode(617, 634, 8493), msg);
            }
        }
    }

    // Appends the finished report to the JSON array kept in the cache file
    private void persistRecord(final BaseReport info) {
        // The write runs on the executor, so callers of the update methods never block on file
        // input or output.
        ExecutorManager.execute(decode(11, 22, 1952), new SafeRunnable() {
            // Shadows the class-level table and decode, so decode calls inside this task read this
            // array with their own ranges.
            private short[] encoded = {2873, 2834, 2819, 2874, 2840, 2841, 2846, 2819, 2834, 2821, 2874, 2838, 2841,
                    2838, 2832, 2834, 2821, 5465, 5451, 5468, 5455, 5386, 5447, 5445, 5444, 5443, 5470, 5455, 5464,
                    5386, 5454, 5451, 5470, 5451, 5392, 5826, 5831, 5842, 5831, 9487, 9482, 9503, 9482, 7244, 7233,
                    7240, 7261, 6878, 6857, 6854, 6898, 6848, 6850, 6851, 6852, 6873, 6856, 6879, 45, 40, 61, 40, 2966,
                    3005, 2988, 2965, 2999, 2998, 2993, 2988, 3005, 2986, 2965, 3001, 2998, 3001, 3007, 3005, 2986,
                    7920, 7906, 7925, 7910, 7843, 7911, 7906, 7927, 7906, 7843, 7910, 7921, 7921, 7916, 7921, 7865};

            private String decode(int from, int to, int key) {
                char[] chars = new char[to - from];
                for (int index = 0; index < to - from; index++) {
                    chars[index] = (char) (encoded[from + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void doWork() {
                try {
                    // The same class lock as uploadCachedRecords and setEnabled. It serializes the
                    // read, modify and write of the file, so two tasks cannot both read the old
                    // contents and lose one record.
                    synchronized (RequestCache.class) {
                        // The report is turned into JSON here on the worker thread, after the
                        // update method has recorded its code.
                        JSONObject record = info.toJson();
                        Logger2.debug(decode(0, 17, 2935), decode(17, 35, 5418) + record);
                        // Reads the whole file into memory; records accumulate until init uploads
                        // them and deletes the file.
                        JSONObject cacheObj = FileStore.readJsonObject(cachePath);
                        JSONArray array;
                        // When the file yields nothing or lacks the checked key, a new object is
                        // built with one fixed entry and an empty array; otherwise the existing
                        // array is reused.
                        if (cacheObj == null || !cacheObj.has(decode(35, 39, 5798))) {
                            cacheObj = new JSONObject();
                            cacheObj.put(decode(43, 47, 7224), decode(47, 58, 6829));
                            array = new JSONArray();
                        } else {
                            array = cacheObj.optJSONArray(decode(39, 43, 9579));
                        }
                        // Appends, so records keep the order in which their tasks ran; three
                        // completed reports give an array of three objects.
                        array.put(record);
                        cacheObj.put(decode(58, 62, 73), array);
                        // Rewrites the whole object each time rather than appending to the file.
                        FileStore.saveJsonObject(cachePath, cacheObj);
                    }
                } catch (Throwable e) {
                    // Failures are logged at info level and the record is lost; the pending entry
                    // was already removed.
                    String msg = decode(79, 95, 7811) + e.getMessage();
                    Logger2.info(decode(62, 79, 3032), msg);
                }
            }
        });
    }

    // Reports the records left in the cache file, then deletes the file
    private void uploadCachedRecords() {
        // Started only from init while enabled, on the executor.
        ExecutorManager.execute(decode(22, 33, 9788), new SafeRunnable() {
            private short[] encoded = {5705, 5708, 5721, 5708, 7806, 7765, 7748, 7805, 7775, 7774, 7769, 7748, 7765,
                    7746, 7805, 7761, 7774, 7761, 7767, 7765, 7746, 5443, 5444, 5457, 5442, 5444, 5392, 5442, 5461,
                    5440, 5471, 5442, 5444, 5392, 5469, 5471, 5470, 5465, 5444, 5461, 5442, 5392, 5460, 5457, 5444,
                    5457, 399, 408, 407, 419, 401, 403, 402, 405, 392, 409, 398, 9114, 9137, 9120, 9113, 9147, 9146,
                    9149, 9120, 9137, 9126, 9113, 9141, 9146, 9141, 9139, 9137, 9126, 8423, 8437, 8418, 8433, 8372,
                    8432, 8437, 8416, 8437, 8372, 8433, 8422, 8422, 8443, 8422, 8366};

            private String decode(int from, int to, int key) {
                char[] chars = new char[to - from];
                for (int index = 0; index < to - from; index++) {
                    chars[index] = (char) (encoded[from + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void doWork() {
                try {
                    // Holding the class lock across the report call and the delete keeps any
                    // persist task from appending in between. Without it, a record added in that
                    // gap would be deleted unsent.
                    synchronized (RequestCache.class) {
                        JSONObject cacheObj = FileStore.readJsonObject(cachePath);
                        // A missing or unreadable file, or one without the checked key, means
                        // nothing is left to send.
                        if (cacheObj == null ||
                            !cacheObj.has(decode(0, 4, 5677))) return;
                        Logger2.debug(decode(4, 21, 7728), decode(21, 46, 5424));
                        // Sends the whole stored object, fixed entry and record array together, in
                        // one call.
                        ActionApi.reportJson(context, cacheObj, decode(46, 57, 508));
                        // Deletes right after the call returns. A failure thrown from the call
                        // skips the delete, so the records are kept for the next init.
                        FileStore.deleteFileByName(cachePath);
                    }
                } catch (Throwable e) {
                    // Errors are only logged; the file stays in place and later persist tasks keep
                    // appending to it.
                    String msg = decode(74, 90, 8340) + e.getMessage();
                    Logger2.info(decode(57, 74, 9172), msg);
                }
            }
        });
    }
}
