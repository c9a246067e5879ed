package cn.jiguang.broadcast;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import cn.jiguang.log.Logger2;

/**
 * 命令桥接：记录日志后转交 ConfigSyncHelper 处理
 */
public class CommandBridge {

    /**
     * index is -1 when the dispatcher found no int under its key.
     */
    public static Bundle forwardIndexed(Context context, int index, JSONObject params) {
        String tag = decode(0, 14, 1674);
        String message = decode(14, 22, 1319);
        Logger2.info(tag, message);
        Bundle result = ConfigSyncHelper.fetchBundleByType(context, index, params);
        return result;
    }

    /**
     * Every forwarder logs first, then delegates, so the log line appears even if the delegate
     * throws.
     */
    public static Bundle forwardNamed(Context context, String name, JSONObject data) {
        String tag = decode(22, 36, 851);
        String message = decode(36, 47, 3164);
        Logger2.info(tag, message);
        Bundle result = ConfigSyncHelper.requestWithPayload(context, name, data);
        return result;
    }

    public static Bundle forwardObject(Context context, JSONObject payload) {
        String tag = decode(47, 61, 5668);
        String message = decode(61, 72, 1831);
        Logger2.info(tag, message);
        Bundle result = ConfigSyncHelper.requestWithConfig(context, payload);
        return result;
    }

    public static Object forwardQuery(Context context, String query) {
        String tag = decode(72, 86, 8467);
        String message = decode(86, 99, 5943);
        Logger2.info(tag, message);
        Object result = ConfigSyncHelper.requestSingle(context, query);
        return result;
    }

    public static void forwardClear(Context context) {
        String tag = decode(99, 113, 5072);
        String message = decode(113, 123, 9875);
        Logger2.info(tag, message);
        // This uses the same fixed arguments (0L, null, false) as forwardBundle's sync.
        ConfigSyncHelper.syncIfDue(context, 0L, null, false);
    }

    /**
     * 仅记录日志，不做其他处理
     */
    public static void forwardEvent(Context context, long value, String text) {
        // No ConfigSyncHelper call is made here, unlike forwardTimed, which gets the same two
        // values from the dispatcher.
        String tag = decode(123, 137, 2642);
        String message = decode(137, 145, 6191);
        Logger2.info(tag, message);
    }

    public static void forwardBundle(Context context, Bundle bundle) {
        String tag = decode(145, 159, 9393);
        String message = decode(159, 163, 1208);
        Logger2.info(tag, message);
        // The bundle is loaded before the sync below, so that sync runs after the bundle is
        // applied.
        ConfigSyncHelper.loadConfigFromBundle(bundle);
        ConfigSyncHelper.syncIfDue(context, 0L, null, false);
    }

    public static Bundle forwardCommand(Context context, JSONObject rows) {
        String tag = decode(163, 177, 3378);
        String message = decode(177, 187, 4469);
        Logger2.info(tag, message);
        Bundle result = ConfigSyncHelper.requestWithCache(context, rows);
        return result;
    }

    public static void forwardTimed(Context context, long value, String text) {
        String tag = decode(187, 201, 2686);
        String message = decode(201, 206, 5983);
        Logger2.info(tag, message);
        // value and text pass through unchanged. They are 0 and null when the dispatcher's keys
        // were missing.
        ConfigSyncHelper.syncIfDue(context, value, text, false);
    }

    private static short[] encodedTable = {1728, 1733, 1786, 1775, 1784, 1771, 1790, 1775, 1730, 1775, 1766, 1786, 1775, 1784, 1363, 1346, 1364, 1363, 1379, 1346, 1354, 1352, 793, 796, 803, 822, 801, 818, 807, 822, 795, 822, 831, 803, 822, 801, 3113, 3119, 3129, 3118, 3084, 3118, 3123, 3130, 3125, 3120, 3129, 5742, 5739, 5716, 5697, 5718, 5701, 5712, 5697, 5740, 5697, 5704, 5716, 5697, 5718, 1876, 1858, 1875, 1899, 1864, 1856, 1870, 1865, 1907, 1862, 1856, 8537, 8540, 8547, 8566, 8545, 8562, 8551, 8566, 8539, 8566, 8575, 8547, 8566, 8545, 5954, 5977, 5986, 5956, 5970, 5957, 5991, 5957, 5976, 5969, 5982, 5979, 5970, 5018, 5023, 5024, 5045, 5026, 5041, 5028, 5045, 5016, 5045, 5052, 5024, 5045, 5026, 9955, 9974, 9953, 9978, 9980, 9975, 9927, 9970, 9952, 9976, 2584, 2589, 2594, 2615, 2592, 2611, 2598, 2615, 2586, 2615, 2622, 2594, 2615, 2592, 6237, 6218, 6216, 6214, 6236, 6235, 6218, 6237, 9467, 9470, 9409, 9428, 9411, 9424, 9413, 9428, 9465, 9428, 9437, 9409, 9428, 9411, 1233, 1238, 1233, 1228, 3448, 3453, 3394, 3415, 3392, 3411, 3398, 3415, 3450, 3415, 3422, 3394, 3415, 3392, 4358, 4368, 4353, 4406, 4381, 4372, 4379, 4379, 4368, 4377, 2612, 2609, 2574, 2587, 2572, 2591, 2570, 2587, 2614, 2587, 2578, 2574, 2587, 2572, 5939, 5936, 5944, 5942, 5937};




    /**
     * Each char is encodedTable[i] XOR key, for start <= i < end. For example, (14, 22, k) yields
     * 8 chars.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((int)encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }
}
