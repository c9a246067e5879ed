/*
 * Records wake events into a JSON array kept in a local store, and later folds such an array into
 * per-day counts. handleWake is the entry point. It first calls back an app-declared
 * WakedResultReceiver on the caller's thread. It then hands the Bundle to a worker, where
 * processWake builds a record and persistRecord appends it to the store. getStoredRecords reads a
 * stored array back and passes it to aggregateRecords, which groups records by day, group key and
 * item id and saves any tag found in a record's extra JSON through saveWakeTag; the static
 * hasWoken flag and the cached receiver are shared by every call, and the keys, store names and
 * log texts come from decodeString over the ENCODED table.
 */
package cn.jiguang.component;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.FileStore;
import cn.jiguang.device.PackageInfoLookup;
import cn.jiguang.event.EventReporter;
import cn.jiguang.helper.TimeHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.SafeRunnable;
import cn.jpush.android.service.WakedResultReceiver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 唤醒管理器
 * 负责唤醒事件的采集、本地存储以及唤醒事件聚合。
 */
public class WakeManager {

    /** 是否已经处理过一次唤醒事件 */
    public static boolean hasWoken;
    /** 唤醒结果接收器 */
    private static WakedResultReceiver wakeReceiver;

    /** 编码后的字符串数据 */
    private static short[] ENCODED = {3079, 3089, 3099, 3093, 3092, 3119, 3091, 3089, 3091, 3096, 3093, 3119, 3078, 3138,
            3166, 3098, 3075, 3103, 3102, 9403, 9389, 9383, 9385, 9384, 9363, 9391, 9389, 9391, 9380, 9385, 9363, 9402,
            9470, 9442, 9382, 9407, 9379, 9378, 286, 274, 275, 265, 280, 275, 265, 3359, 3330, 3380, 3390, 3376, 3377,
            3357, 3376, 3385, 3365, 3376, 3367, 1426, 1427, 1500, 1423, 1437, 1418, 1433, 1500, 1432, 1437, 1416, 1437,
            9507, 6092, 6097, 6119, 6125, 6115, 6114, 6094, 6115, 6122, 6134, 6115, 6132, 1285, 1285, 1296, 1367, 7927,
            7914, 7927, 7923, 7931, 9187, 9198, 9191, 9202, 5842, 5840, 5831, 5850, 5829, 5846, 2269, 2268, 2264, 2269,
            4102, 4105, 4099, 4117, 4104, 4110, 4099, 4152, 4102, 4112, 4102, 4108, 4098, 4152, 4115, 4102, 4117, 4096,
            4098, 4115, 4181, 3174, 3197, 3192, 3196, 3172, 3197, 3123, 3175, 3178, 3171, 3190, 3123, 3113, 5945, 5928,
            5930, 5922, 5928, 5934, 5932, 7342, 7359, 7359, 7312, 7342, 7331, 7334, 7353, 7338, 202, 220, 214, 216, 226,
            201, 196, 205, 216, 4241, 4252, 4260, 4254, 4227, 4239, 4233, 4250, 4232, 1735, 1738, 1778, 1736, 1749,
            1753, 1759, 1740, 1758, 1677, 1732, 1758, 1677, 1687, 1875, 1886, 9031, 391, 412, 400, 461, 8663, 8666,
            8659, 8646, 8601, 8092, 8075, 8070, 8095, 8079, 8144, 7415, 8951, 5637, 5645, 5658, 5647, 5645, 5704, 5663,
            5641, 5635, 5645, 5644, 5704, 5634, 5659, 5639, 5638, 5704, 5646, 5641, 5633, 5636, 5645, 5644, 5714, 5369,
            5359, 5349, 5355, 5329, 5370, 5367, 5374, 5355, 5498, 5483, 5481, 5473, 5483, 5485, 5487, 3814, 3831, 3831,
            3800, 3814, 3819, 3822, 3825, 3810, 6360, 6345, 6347, 6339, 6345, 6351, 6349, 6399, 6345, 6339, 6349, 6348,
            6370, 6363, 6343, 6342, 6280, 6349, 6362, 6362, 6343, 6362, 6290, 1069, 1072, 1030, 1036, 1026, 1027, 1071,
            1026, 1035, 1047, 1026, 1045, 8276, 8265, 8319, 8309, 8315, 8314, 8278, 8315, 8306, 8302, 8315, 8300, 5891,
            5903, 5902, 5908, 5893, 5912, 5908, 5952, 5897, 5907, 5952, 5902, 5909, 5900, 5900, 5964, 5891, 5889, 5902,
            5952, 5902, 5903, 5908, 5952, 5902, 5903, 5908, 5897, 5894, 5913, 5952, 5911, 5889, 5899, 5893, 5892, 7534,
            7544, 7538, 7548, 7549, 7481, 7531, 7548, 7546, 7548, 7536, 7535, 7548, 7531, 7481, 7536, 7530, 7481, 7543,
            7532, 7541, 7541, 8687, 7772, 4053, 4040, 4094, 4084, 4090, 4091, 4055, 4090, 4083, 4079, 4090, 4077, 7557,
            7576, 7557, 7555, 7573, 7572, 7557, 7607, 7553, 7563, 7557, 7556, 7585, 7555, 7572, 7561, 7567, 7566, 7630,
            9309, 9280, 9309, 9307, 9293, 9292, 9309, 9327, 9305, 9299, 9309, 9308, 9337, 9307, 9292, 9297, 9303, 9302,
            9240, 9310, 9305, 9297, 9300, 9309, 9308, 9218, 8985, 8980, 2568, 2565, 2626, 2566, 2591, 2563, 2562, 4784,
            4797, 4858, 4798, 4775, 4795, 4794, 2999, 3003, 3002, 2976, 2993, 3002, 2976, 7083, 7079, 7078, 7100, 7085,
            7078, 7100, 8442, 8439, 8368, 8436, 8429, 8433, 8432, 9974, 9963, 9949, 9943, 9945, 9944, 9972, 9945, 9936,
            9932, 9945, 9934, 7537, 7523, 7540, 7527, 7458, 7526, 7531, 7458, 7531, 7537, 7480, 7458, 2901, 2905, 2826,
            2828, 2842, 2842, 2844, 2826, 2826, 2904, 4572, 4545, 4599, 4605, 4595, 4594, 4574, 4595, 4602, 4582, 4595,
            4580, 1625, 1611, 1628, 1615, 1646, 1635, 1614, 1546, 1612, 1611, 1603, 1606, 1615, 1614, 1552, 8558, 8563,
            8558, 8554, 8546, 1091, 1102, 1095, 1106, 6886, 6886, 6899, 6836, 558, 568, 562, 572, 573, 518, 570, 568,
            570, 561, 572, 518, 559, 619, 631, 563, 554, 566, 567, 5433, 5423, 5413, 5419, 5418, 5393, 5421, 5423, 5421,
            5414, 5419, 5393, 5432, 5500, 5472, 5412, 5437, 5409, 5408, 2550, 2554, 2555, 2529, 2544, 2555, 2529, 4679,
            4683, 4682, 4688, 4673, 4682, 4688, 6493, 6475, 6465, 6479, 6478, 6517, 6473, 6475, 6473, 6466, 6479, 6517,
            6492, 6424, 6404, 6464, 6489, 6469, 6468, 3623, 3642, 3596, 3590, 3592, 3593, 3621, 3592, 3585, 3613, 3592,
            3615, 5107, 5089, 5110, 5093, 5024, 5111, 5089, 5099, 5093, 5092, 5024, 5092, 5089, 5108, 5089, 5024, 5050,
            5024, 1619, 1614, 1656, 1650, 1660, 1661, 1617, 1660, 1653, 1641, 1660, 1643, 9833, 9851, 9836, 9855, 9805,
            9851, 9841, 9855, 9854, 9822, 9851, 9838, 9851, 9786, 9852, 9851, 9843, 9846, 9855, 9854, 9760, 9022, 9000,
            8994, 9004, 9005, 8982, 9002, 9000, 9002, 8993, 9004, 8982, 9023, 9083, 9063, 8995, 9018, 8998, 8999, 1256,
            1255, 1248, 1258, 1198, 1273, 1263, 1253, 1259, 1258, 1198, 1276, 1259, 1261, 1259, 1255, 1272, 1259, 1276,
            1198, 1274, 1254, 1276, 1249, 1273, 1263, 1260, 1250, 1259, 1204, 9716, 9705, 9695, 9685, 9691, 9690, 9718,
            9691, 9682, 9678, 9691, 9676, 6445, 6432, 6424, 6434, 6463, 6451, 6453, 6438, 6452, 8172, 8177, 8135, 8141,
            8131, 8130, 8174, 8131, 8138, 8150, 8131, 8148, 7458, 7477, 7470, 7460, 7468, 7461, 7520, 7465, 7475, 7520,
            7470, 7477, 7468, 7468, 7532, 7463, 7465, 7478, 7461, 7520, 7477, 7472, 7520, 7475, 7457, 7478, 7461, 3376,
            3366, 3377, 3381, 3366, 3377, 3427, 3376, 3366, 3383, 3427, 3367, 3372, 3427, 3373, 3372, 3383, 3427, 3377,
            3366, 3379, 3372, 3377, 3383, 3427, 3380, 3362, 3368, 3366, 3367, 3427, 3367, 3362, 3383, 3362, 3439, 3364,
            3370, 3381, 3366, 3427, 3382, 3379, 3427, 3376, 3362, 3381, 3366, 8880, 8868, 8889, 8891, 8841, 8870, 8887,
            8885, 8893, 8887, 8881, 8883, 5186, 5200, 5191, 5204, 5137, 5190, 5200, 5210, 5204, 5205, 5137, 5204, 5193,
            5189, 5187, 5200, 5186, 5137, 5204, 5187, 5187, 5214, 5187, 5131};

    /** 以异或方式解码 ENCODED 中 [start, end) 区间的字符串 */
    private static String decodeString(int start, int end, int key) {
        // Builds one char per table entry in the half-open range, XOR-ing each entry with the key.
        // A call with start 3 and end 7 yields a four-char string from entries 3 to 6. Callers
        // must keep start no greater than end and both inside ENCODED, or the array creation or
        // the indexing throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 从文件中读取并解析唤醒记录
     * 如果没有缓存数据，则返回 null
     */
    public static JSONArray getStoredRecords(Context context) {
        JSONObject jsonObject;
        synchronized (decodeString(0, 19, 3184)) {
            jsonObject = FileStore.readJsonObject(decodeString(19, 38, 9420));
        }
        // A null read result is replaced by an empty object, so the optJSONArray call below still
        // runs and simply finds no array.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JSONArray jsonArray = jsonObject.optJSONArray(decodeString(38, 45, 381));
        // A missing array and an empty one both yield null rather than an empty array, so callers
        // must null-check. Otherwise the raw records go through aggregateRecords, which can itself
        // return null on error or hand back the unchanged input.
        if (jsonArray == null || jsonArray.length() == 0) {
            Logger2.info(decodeString(45, 57, 3413), decodeString(57, 69, 1532));
            return null;
        }
        return aggregateRecords(context, jsonArray);
    }

    /**
     * 聚合唤醒记录
     * 将同一天、同类型的唤醒记录统计汇总并返回新的 JSONArray
     * 附带的标记会额外进行持久化存储
     */
    public static JSONArray aggregateRecords(Context context, JSONArray jsonArray) {
        String SEPARATOR = decodeString(69, 70, 9596);
        String TAG = decodeString(70, 82, 6022);
        if (jsonArray == null) {
            return jsonArray;
        }
        try {
            if (jsonArray.length() <= 0) {
                return jsonArray;
            }
            // Four-level grouping: day timestamp in seconds, then group key, then item id, then
            // counter name, then count. All records from one day share one bucket, keyed by the
            // time of the first record seen for that day.
            Map<Long, Map<String, Map<Integer, Map<String, Integer>>>> outerMap2 = new HashMap<>();
            String KEY_DEFAULT = decodeString(82, 86, 1380);
            String KEY_TIME = decodeString(86, 91, 7838);
            String KEY_TYPE = decodeString(91, 95, 9111);
            String KEY_COUNTER = decodeString(95, 101, 5811);
            String KEY_COUNTER_ALT = decodeString(101, 105, 2233);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.optString(KEY_TYPE);
                long time = jsonObject.optLong(KEY_TIME);
                long dateTimeStamp = 0;
                Map<String, Map<Integer, Map<String, Integer>>> innerMap = null;
                // Linear scan over the existing day buckets. Times are kept in seconds, so both
                // sides are scaled by 1000 before the same-day check. On a match the record's time
                // is replaced by the bucket key, so a record at 10:00 that follows one at 08:00 on
                // the same day lands under the 08:00 key. With no match, the record's own time
                // starts a new bucket.
                for (Map.Entry<Long, Map<String, Map<Integer, Map<String, Integer>>>> entry : outerMap2.entrySet()) {
                    dateTimeStamp = entry.getKey();
                    if (DataUtils.isSameDay(time * 1000, dateTimeStamp * 1000)) {
                        innerMap = entry.getValue();
                        time = dateTimeStamp;
                        break;
                    }
                }
                if (innerMap == null) {
                    innerMap = new HashMap<>();
                }
                // Only two record types are counted, and one of them is the same decoded value
                // later written as the type of every aggregated output entry. Any other type is
                // logged and skipped before its extra field is read.
                if (decodeString(105, 126, 4199).equals(type) || KEY_DEFAULT.equals(type)) {
                    String groupKey = jsonObject.optString(decodeString(139, 146, 5961));
                    boolean primary = jsonObject.optBoolean(decodeString(146, 155, 7375));
                    // The boolean in the record picks which of the two counters is bumped; a
                    // missing flag reads as false through optBoolean and counts toward the
                    // alternate counter. A missing item id reads as 0 and a missing group key as
                    // an empty string, so such records still count under those keys.
                    String counterKey = primary ? KEY_COUNTER : KEY_COUNTER_ALT;
                    int itemId = jsonObject.optInt(decodeString(155, 164, 189));
                    if (innerMap.containsKey(groupKey)) {
                        Map<Integer, Map<String, Integer>> mapTemp = innerMap.get(groupKey);
                        if (mapTemp.containsKey(itemId)) {
                            //重复的则count累加
                            Map<String, Integer> tmpMap = mapTemp.get(itemId);
                            // Increments the chosen counter or starts it at 1. Two primary records
                            // and one other for the same group and item end up as counter 2 and
                            // alternate 1.
                            tmpMap.put(counterKey, tmpMap.containsKey(counterKey) ? tmpMap.get(counterKey) + 1 : 1);
                        } else {
                            Map<String, Integer> tmp = new HashMap<>();
                            tmp.put(counterKey, 1);
                            mapTemp.put(itemId, tmp);
                        }
                        innerMap.put(groupKey, mapTemp);
                    } else {
                        Map<String, Integer> innerMap2 = new HashMap<>();
                        innerMap2.put(counterKey, 1);
                        Map<Integer, Map<String, Integer>> innerMap3 = new HashMap<>();
                        innerMap3.put(itemId, innerMap2);
                        innerMap.put(groupKey, innerMap3);
                    }
                    // Putting the bucket under time is what creates a new day entry; for an
                    // existing day it simply stores the same map again.
                    outerMap2.put(time, innerMap);
                } else {
                    Logger2.warn(TAG, decodeString(126, 139, 3091) + type);
                    //其他类型不参与统计
                    continue;
                }

                String extra = jsonObject.optString(decodeString(164, 173, 4347));
                Logger2.info(TAG, decodeString(173, 187, 1709) + extra);
                // The extra field is parsed as a JSON object. A malformed value throws, which
                // aborts the whole aggregation through the outer catch and makes the method return
                // null. Each non-empty tag is appended through saveWakeTag every time the records
                // are aggregated, so aggregating the same records twice stores the same tags
                // twice.
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject extraObject = new JSONObject(extra);
                    String tagValue = extraObject.optString(decodeString(187, 189, 1847));
                    if (!TextUtils.isEmpty(tagValue)) {
                        saveWakeTag(context, tagValue);
                    }
                }
            }

            // Turns the nested maps into one JSON object per day. Each holds an array of group
            // objects, and each group object carries its key and an array of count strings.
            JSONArray resultArray = new JSONArray();
            Iterator<Map.Entry<Long, Map<String, Map<Integer, Map<String, Integer>>>>> iterator2 = outerMap2.entrySet().iterator();
            while (iterator2.hasNext()) {
                Map.Entry<Long, Map<String, Map<Integer, Map<String, Integer>>>> entry = iterator2.next();
                JSONObject jsonObject = new JSONObject();
                JSONArray innerArray2 = new JSONArray();
                Map<String, Map<Integer, Map<String, Integer>>> innerMap = entry.getValue();
                Iterator<Map.Entry<String, Map<Integer, Map<String, Integer>>>> iterator3 = innerMap.entrySet().iterator();
                while (iterator3.hasNext()) {
                    Map.Entry<String, Map<Integer, Map<String, Integer>>> innerEntry = iterator3.next();
                    JSONObject jsonObjectTemp = new JSONObject();
                    jsonObjectTemp.put(decodeString(189, 190, 9015), innerEntry.getKey());
                    Logger2.info(TAG, decodeString(190, 194, 503) + innerEntry.getKey());
                    Map<Integer, Map<String, Integer>> itemEntry = innerEntry.getValue();
                    Iterator<Map.Entry<Integer, Map<String, Integer>>> innerIterator4 = itemEntry.entrySet().iterator();
                    JSONArray countArray = new JSONArray();
                    while (innerIterator4.hasNext()) {
                        Map.Entry<Integer, Map<String, Integer>> innerEntry4 = innerIterator4.next();
                        Integer itemId = innerEntry4.getKey();
                        Logger2.info(TAG, decodeString(194, 199, 8611) + itemId);
                        Map<String, Integer> counterMap = innerEntry4.getValue();
                        Logger2.info(TAG, decodeString(199, 205, 8170) + counterMap);
                        Integer counter = counterMap.containsKey(KEY_COUNTER) ? counterMap.get(KEY_COUNTER) : 0;
                        Integer counterAlt = counterMap.containsKey(KEY_COUNTER_ALT) ? counterMap.get(KEY_COUNTER_ALT) : 0;
                        // Each count string joins the item id, the total, the primary count and
                        // the alternate count with the decoded separator. Item 5 with counter 2
                        // and alternate 1 becomes 5, 3, 2 and 1 joined in that order. A counter
                        // that was never bumped contributes 0.
                        countArray.put(itemId + SEPARATOR + (counter + counterAlt) + SEPARATOR + counter + SEPARATOR + counterAlt);
                    }
                    jsonObjectTemp.put(decodeString(205, 206, 7315), countArray);
                    innerArray2.put(jsonObjectTemp);
                }
                // Days with no groups are dropped. A bucket is only stored after a counted record
                // has put a group into it, so each bucket built above holds at least one group.
                if (innerArray2.length() > 0) {
                    jsonObject.put(decodeString(206, 207, 8849), innerArray2);
                    jsonObject.put(KEY_TIME, entry.getKey());
                    jsonObject.put(KEY_TYPE, KEY_DEFAULT);
                    resultArray.put(jsonObject);
                }
            }
            // When no record was counted, the result is empty and the method falls through to
            // return the original input unchanged rather than an empty array.
            if (resultArray.length() > 0) {
                return resultArray;
            }
        } catch (Throwable e) {
            // Any parse or put failure discards the partial result and yields null, which
            // getStoredRecords passes straight on to its caller.
            Logger2.error(TAG, decodeString(207, 231, 5736) + e.getMessage());
            return null;
        }
        return jsonArray;
    }

    /**
     * 构建单条唤醒记录
     */
    private static JSONObject buildRecord(String recordName, int wakeType, boolean woken) {
        try {
            // A null name is stored as an empty string, so the record always carries the name
            // field.
            if (recordName == null) {
                recordName = "";
            }
            JSONObject jsonObject = new JSONObject();
            // A failed put is logged and turns into a null record, which processWake takes as a
            // reason to stop without persisting anything.
            jsonObject.put(decodeString(231, 240, 5262), wakeType);
            jsonObject.put(decodeString(240, 247, 5386), recordName);
            jsonObject.put(decodeString(247, 256, 3719), woken);
            return jsonObject;
        } catch (Throwable e) {
            Logger2.warn(decodeString(279, 291, 1127), decodeString(256, 279, 6312) + e.getMessage());
        }
        return null;
    }

    /** 将唤醒类型回调给应用中的 WakedResultReceiver */
    private static void sendWakeToReceiver(Context context, int wakeType) {
        String TAG = decodeString(291, 303, 8222);
        if (context == null) {
            Logger2.warn(TAG, decodeString(303, 339, 5984));
            return;
        }
        // The lookup result overwrites the static cache. Once a receiver is found, later calls
        // reuse the same instance; a null result makes the next call search again.
        wakeReceiver = findWakeReceiver(context);
        if (wakeReceiver == null) {
            Logger2.warn(TAG, decodeString(339, 361, 7449));
            return;
        }
        // The receiver gets a two-entry map holding the context and the wake type under one-char
        // decoded keys. This runs on the caller's thread before the worker task is even scheduled.
        HashMap<String, Object> map = new HashMap<>(2);
        map.put(decodeString(361, 362, 8670), context);
        map.put(decodeString(362, 363, 7790), wakeType);
        wakeReceiver.onWakeMap(map);
    }

    /**
     * 处理唤醒事件入口
     * 同时对外层唤醒事件提供回调通知
     *
     * @param context 上下文
     * @param bundle  唤醒数据
     * @param type    唤醒类型
     */
    public static void handleWake(final Context context, final Bundle bundle, final int type) {
        final String TAG = decodeString(363, 375, 3999);
        try {
            Logger2.info(TAG, decodeString(375, 394, 7648));
            // Order matters here. The app's receiver hears of the wake synchronously, while the
            // record is built and stored later on a worker. The event report with code 2 is sent
            // right after scheduling, so it does not wait for the record to be written. Any
            // exception is logged and swallowed, so the caller never sees it.
            sendWakeToReceiver(context, type);
            ActionApi.runOnWorker(new SafeRunnable() {
                @Override
                public void doWork() {
                    dispatchWake(context, bundle, type);
                }
            });
            EventReporter.report(context, 2);
        } catch (Throwable e) {
            Logger2.info(TAG, decodeString(394, 420, 9272) + e.getLocalizedMessage());
        }
    }

    /**
     * 保存唤醒标记到本地文件
     */
    public static void saveWakeTag(Context context, String tagValue) {
        // A null context or an empty tag is ignored without logging.
        if (context == null || TextUtils.isEmpty(tagValue)) {
            return;
        }
        try {
            JSONObject tag = new JSONObject();
            tag.put(decodeString(420, 422, 9085), tagValue);
            synchronized (decodeString(422, 429, 2668)) {
                // Read-modify-write of the whole tag object. The existing array, or a new one,
                // gets the tag object appended and the full object is saved back, so a repeated
                // tag is kept as a separate entry.
                JSONObject tags = FileStore.readJsonObject(decodeString(429, 436, 4820));
                if (tags == null) {
                    tags = new JSONObject();
                }
                JSONArray tagArray = tags.optJSONArray(decodeString(436, 443, 3028));
                if (tagArray == null) {
                    tagArray = new JSONArray();
                }
                tagArray.put(tag);
                tags.put(decodeString(443, 450, 7112), tagArray);
                FileStore.saveJsonObject(decodeString(450, 457, 8350), tags);
                Logger2.info(decodeString(457, 469, 9916), decodeString(469, 481, 7426) + tagValue + decodeString(481, 491, 2937));
            }
        } catch (Throwable e) {
            Logger2.warn(decodeString(491, 503, 4502), decodeString(503, 518, 1578) + e.getMessage());
        }
    }

    /**
     * 将单条唤醒记录存入本地文件
     */
    private static void persistRecord(Context context, JSONObject record) {
        if (record == null) {
            return;
        }
        try {
            // Each record is stamped with the current server time from TimeHelper and with a fixed
            // decoded value before storage. aggregateRecords treats that time as seconds when it
            // compares days.
            record.put(decodeString(518, 523, 8455), TimeHelper.getCurrentServerTime(context));
            record.put(decodeString(523, 527, 1079), decodeString(527, 531, 6791));
            synchronized (decodeString(531, 550, 601)) {
                // Same read, append and save pattern as saveWakeTag, applied to the record array.
                // Every call rewrites the full array, so the cost of a call grows with the number
                // of records already stored.
                JSONObject data = FileStore.readJsonObject(decodeString(550, 569, 5454));
                if (data == null) {
                    data = new JSONObject();
                }
                JSONArray dataArray = data.optJSONArray(decodeString(569, 576, 2453));
                if (dataArray == null) {
                    dataArray = new JSONArray();
                }
                dataArray.put(record);
                data.put(decodeString(576, 583, 4644), dataArray);
                FileStore.saveJsonObject(decodeString(583, 602, 6442), data);
                Logger2.info(decodeString(602, 614, 3693), decodeString(614, 632, 4992) + data.toString());
            }
        } catch (Throwable e) {
            Logger2.warn(decodeString(632, 644, 1561), decodeString(644, 665, 9754) + e.getMessage());
        }
    }

    /**
     * 清理本地存储的唤醒记录
     */
    public static void clearStoredRecords(Context context) {
        // Removes the named store entry as a whole rather than emptying the array inside it.
        FileStore.deleteFileByName(decodeString(665, 684, 9033));
    }

    /**
     * 派发唤醒事件进行处理
     */
    public static void dispatchWake(Context context, Bundle bundle, int type) {
        // Thin pass-through called by handleWake's worker task; processWake runs on whichever
        // thread calls it.
        processWake(context, bundle, type);
    }

    /** 返回 WakedResultReceiver 对象 */
    private static WakedResultReceiver findWakeReceiver(Context context) {
        // The cached receiver is returned first, so the package scan runs only until one instance
        // has been found.
        if (wakeReceiver != null) {
            return wakeReceiver;
        }
        try {
            PackageInfo pi = PackageInfoLookup.getHostPackageInfo(context, 0);
            if (pi == null) {
                return null;
            }
            // Scans the host package's declared receivers in order and instantiates the first
            // whose class loads and is a WakedResultReceiver subtype. The first forName loads
            // without running static initializers, only to test the type. Classes that fail to
            // load or construct are skipped. A null receivers array throws here and is caught
            // below, so the method returns null.
            for (ActivityInfo info : pi.receivers) {
               try{
                   if (WakedResultReceiver.class.isAssignableFrom(Class
                           .forName(info.name, false, WakedResultReceiver.class
                                   .getClassLoader()))){
                       return (WakedResultReceiver) Class.forName(info.name).newInstance();
                   }
               }  catch (Throwable ignored){

               }
            }

        } catch (Throwable e) {
            Logger2.warn(decodeString(714, 726, 9662), decodeString(684, 714, 1166) + e.getMessage());
        }
        return null;
    }


    /**
     * 实际唤醒事件处理逻辑
     * 构建唤醒记录并进行本地持久化
     */
    private static void processWake(Context context, Bundle bundle, int type) {
        String KEY_EXTRA = decodeString(726, 735, 6471);
        String TAG = decodeString(735, 747, 8102);
        // A null Bundle only logs: no record is written and hasWoken stays unchanged.
        if (bundle == null) {
            Logger2.warn(TAG, decodeString(747, 774, 7488));
        } else {
            // Records are written only when the cached config enables them. When it is disabled,
            // hasWoken is left untouched as well.
            if (ConfigFetcher.loadCachedConfig(context).wakeRecordEnabled) {
                String recordName = null;
                try {
                    recordName = bundle.getString(decodeString(822, 834, 8918));
                } catch (Throwable ignored) {
                }
                // hasWoken is read before it is set, so the first processed wake is stored with
                // false and each later one with true. The flag is set even when building that
                // first record fails, so such a failure still consumes the false value.
                JSONObject record = buildRecord(recordName, type, hasWoken);
                hasWoken = true;
                if (record == null) {
                    return;
                }
                try {
                    // The extra string is copied as-is under the same key, and aggregateRecords
                    // later parses it as JSON to pull out a tag. A failure here only logs, and the
                    // record is still persisted without the extra.
                    String extra = bundle.getString(KEY_EXTRA);
                    if (!TextUtils.isEmpty(extra)) {
                        record.put(KEY_EXTRA, extra);
                    }
                } catch (Throwable e) {
                    Logger2.warn(TAG, decodeString(834, 858, 5169) + e.getMessage());
                }

                persistRecord(context, record);
            } else {
                Logger2.warn(TAG, decodeString(774, 822, 3395));
            }
        }
    }
}
