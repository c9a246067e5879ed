/*
 * Runs a scene's data request under two limits: a per-scene window from ControlManager, during
 * which a stored result is reused, and an in-memory quota of at most maxCount allowed calls spaced
 * timeoutMs apart. execute picks one of three modes by the window value (-1, 0 or anything else).
 * Where a quota applies, it asks allowRequest before calling fetchFallback, and it writes
 * successful results and their time through PrefsHelper. executeWithMax and executeDefault only
 * fill in defaults. All entry points lock the class, and requestLog is shared state that lives
 * only as long as the process.
 */
package cn.jiguang.cache5;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.control.ControlManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs2.PrefsHelper;

import java.util.HashMap;
import java.util.List;

public class RequestLimiter {
    /**
     * Character table read only through decode, one fixed start-to-end slice and key per string.
     */
    private static short[] STRING_DATA = {8772, 8771, 8811, 8826, 8806, 8801, 8810, 8776, 8828, 8811, 8831, 2352, 2431, 2402,
            2425, 2423, 2425, 2430, 2352, 2417, 2400, 2425, 2352, 2352, 2423, 2421, 2404, 2352, 2406, 2417, 2428, 2405,
            2421, 2352, 2425, 2403, 2352, 2430, 2405, 2428, 2428, 2364, 2352, 2419, 2431, 2430, 2422, 2425, 2423, 2393,
            2388, 2349, 4501, 4498, 4538, 4523, 4535, 4528, 4539, 4505, 4525, 4538, 4526, 7399, 7397, 7412, 7328, 7396,
            7401, 7411, 7403, 7328, 7414, 7393, 7404, 7413, 7397, 7328, 7401, 7411, 7328, 2781, 2778, 2802, 2787, 2815,
            2808, 2803, 2769, 2789, 2802, 2790, 7370, 7368, 7385, 7309, 7360, 7368, 7385, 7365, 7362, 7369, 7309, 7387,
            7372, 7361, 7384, 7368, 7309, 7364, 7390, 7309, 5419, 5420, 5380, 5397, 5385, 5390, 5381, 5415, 5395, 5380,
            5392, 8878, 8929, 8956, 8935, 8937, 8935, 8928, 8878, 8943, 8958, 8935, 8878, 8878, 8937, 8939, 8954, 8878,
            8952, 8943, 8930, 8955, 8939, 8878, 8935, 8957, 8878, 8928, 8955, 8930, 8930, 8866, 8878, 8941, 8929, 8928,
            8936, 8935, 8937, 8903, 8906, 8883, 4355, 4356, 4396, 4413, 4385, 4390, 4397, 4367, 4411, 4396, 4408, 6363,
            6359, 6358, 6366, 6353, 6367, 6385, 6396, 6296, 6277, 5825, 5837, 5825, 5767, 5779, 5764, 5825, 5762, 5774,
            5775, 5781, 5779, 5774, 5773, 5837, 5780, 5778, 5764, 5779, 5825, 5772, 5764, 5772, 5774, 5779, 5784, 8477,
            8474, 8498, 8483, 8511, 8504, 8499, 8465, 8485, 8498, 8486, 4590, 4588, 4605, 4521, 4580, 4588, 4580, 4582,
            4603, 4592, 4521, 4607, 4584, 4581, 4604, 4588, 4521, 4576, 4602, 4521};
    /**
     * Per scene id: the time of the last allowed request and how many have been allowed. It is
     * never reset or persisted, so the count only grows within a process.
     */
    private static HashMap<Integer, Pair<Long, Integer>> requestLog = new HashMap();

    // Decodes an XOR-encoded string from STRING_DATA
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Blocked scenes get null. maxCount <= 0 means no count limit, and timeoutMs <= 0 becomes
     * 3600000 ms, one hour, the minimum spacing allowRequest enforces.
     */
    public static synchronized Object execute(Context context, int sceneId, int maxCount, long timeoutMs, LimitedDataSource dataSource) {
        Object result;
        synchronized (RequestLimiter.class) {
            result = null;
            if (!ControlManager.getInstance().isBlockedWithLog(sceneId)) {
                if (maxCount <= 0) {
                    maxCount = Integer.MAX_VALUE;
                }
                if (timeoutMs <= 0) {
                    timeoutMs = 3600000;
                }
                long timeLimit = (long) ControlManager.getInstance().getWindowMillis(sceneId);
                // -1 mode: fetchFresh runs every time. fetchFallback is tried only when that
                // result is empty and the quota allows it. Short-circuit evaluation skips
                // allowRequest otherwise, so no quota is spent. Nothing is persisted in this mode.
                if (timeLimit == -1) {
                    result = dataSource.fetchFresh();
                    if (isEmpty3(result) && allowRequest(sceneId, maxCount, timeoutMs)) {
                        result = dataSource.fetchFallback();
                        if (!isEmpty3(result)) {
                            dataSource.onLoaded(result);
                        } else {
                            Logger2.logForScene(sceneId, decode(112, 123, 5473), decode(123, 164, 8846) + sceneId);
                        }
                    } else {
                        // Logged both when fetchFresh succeeded and when the quota refused.
                        Logger2.logForScene(sceneId, decode(164, 175, 4425), decode(175, 185, 6328) + sceneId + decode(185, 211, 5857));
                    }
                    Logger2.logForScene(sceneId, decode(211, 222, 8535), decode(222, 242, 4489) + result);
                } else {
                    if (timeLimit != 0) {
                        // Inside the window the quota is untouched. Example: timeLimit 600000 and
                        // a stored time 300000 ms ago give 300000 < 600000, so the cached or
                        // stored value is reused.
                        if (System.currentTimeMillis() - PrefsHelper.getLongValue(context, sceneId) < timeLimit) {
                            result = dataSource.readCached();
                            if (isEmpty3(result)) {
                                result = PrefsHelper.getStringForType(context, sceneId, true);
                            }
                        } else {
                            // Window elapsed: a request is made only if the quota allows;
                            // otherwise result stays null and nothing is saved.
                            if (allowRequest(sceneId, maxCount, timeoutMs)) {
                                result = dataSource.fetchFallback();
                                if (isEmpty3(result)) {
                                    Logger2.logForScene(sceneId, decode(0, 11, 8718), decode(11, 52, 2320) + sceneId);
                                }
                            }
                            // The time is stored only on success, so a failed request leaves the
                            // window expired and the next call may retry, subject to allowRequest.
                            // Non-String results update the time but not the stored value.
                            if (!isEmpty3(result)) {
                                if (result instanceof String) {
                                    PrefsHelper.saveStringAsync(context, sceneId, (String) result, true);
                                }
                                PrefsHelper.saveLong(context, sceneId, System.currentTimeMillis());
                            }
                        }
                        Logger2.log(decode(52, 63, 4575), decode(63, 81, 7296) + result);
                    } else {
                        // A window of 0 skips both the window and the quota: fetchFallback runs on
                        // every call and nothing is stored.
                        result = dataSource.fetchFallback();
                        Logger2.log(decode(81, 92, 2711), decode(92, 112, 7341) + result);
                    }
                }
            }
        }
        return result;
    }

    public static synchronized Object executeWithMax(Context context, int sceneId, int maxCount, LimitedDataSource dataSource) {
        Object execute;
        synchronized (RequestLimiter.class) {
            // timeoutMs 0 becomes the one-hour default inside execute.
            execute = execute(context, sceneId, maxCount, 0, dataSource);
        }
        return execute;
    }

    public static synchronized Object executeDefault(Context context, int sceneId, LimitedDataSource dataSource) {
        Object executeWithMax;
        synchronized (RequestLimiter.class) {
            // maxCount 0 removes the count limit, leaving only the one-hour spacing.
            executeWithMax = executeWithMax(context, sceneId, 0, dataSource);
        }
        return executeWithMax;
    }

    /**
     * The first call for a scene is always allowed and recorded with count 1. Later calls are
     * refused while less than timeoutMs separates them from the last allowed time, in either
     * direction, or once the count reaches maxCount. A refusal leaves the record unchanged.
     * Example with maxCount 2 and timeoutMs 3600000: allowed at 0 min (count 1), refused at 30
     * min, allowed at 61 min (count 2), refused at 130 min since 2 >= 2, and refused from then on.
     */
    private static boolean allowRequest(int sceneId, int maxCount, long timeoutMs) {
        long nowTime = System.currentTimeMillis();
        int currentCount = 0;
        if (requestLog.containsKey(Integer.valueOf(sceneId))) {
            Pair<Long, Integer> pair = (Pair) requestLog.get(Integer.valueOf(sceneId));
            long lastRequestTime = ((Long) pair.first).longValue();
            currentCount = ((Integer) pair.second).intValue();
            if (Math.abs(nowTime - lastRequestTime) < timeoutMs || currentCount >= maxCount) {
                return false;
            }
        }
        requestLog.put(Integer.valueOf(sceneId), new Pair(Long.valueOf(nowTime), Integer.valueOf(currentCount + 1)));
        return true;
    }

    /**
     * Null, an empty String and an empty List count as empty; any other object counts as present.
     */
    public static boolean isEmpty3(Object data) {
        if (data == null) {
            return true;
        }
        if (data instanceof String) {
            return TextUtils.isEmpty((String) data);
        }
        if (data instanceof List) {
            return ((List) data).isEmpty();
        }
        return false;
    }

    /**
     * fetchFresh serves only the -1 mode. fetchFallback is the quota-limited request in the -1 and
     * expired-window cases, and the only call when the window is 0. readCached supplies the reused
     * value inside the window, and onLoaded is called only in -1 mode.
     */
    public interface LimitedDataSource {
        Object fetchFallback();

        Object fetchFresh();

        void onLoaded(Object obj);

        Object readCached();
    }

    /**
     * The null readCached sends the in-window lookup straight to the string stored by PrefsHelper.
     */
    public static abstract class LimitedDataSourceAdapter implements LimitedDataSource {
        @Override
        public Object readCached() {
            return null;
        }
    }
}
