/*
 * Loads a per-scene value through a caller-supplied DataSource. It tries an in-memory read first,
 * then fetchFallback, then a string stored by PrefsHelper, and then decides by flags and stored
 * timestamps whether to return that value, refresh it with fetchFresh, or fetch when nothing was
 * found. Every public loader except loadIfDue only fixes a different set of flags for the private
 * loadCore, while loadIfDue repeats the lookup with its own due check. Fetched results go through
 * saveValue, which notifies the source and writes the value and times. The class lock serialises
 * all loaders, and the static id lists keep state across calls for the life of the process.
 */
package cn.jiguang.cache5;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.control.ControlManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs2.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class CacheLoader {
    /**
     * Character table read only through decode. Each string is a fixed start-to-end slice with its
     * own key, so inserting or removing entries shifts every later slice.
     */
    private static short[] STRING_DATA = {7615, 7608, 7568, 7553, 7581, 7578, 7569, 7606, 7578, 7579, 7553, 7559, 7578, 7577,
            9029, 9041, 9036, 9038, 8963, 9024, 9038, 9031, 8963, 8975, 9040, 9036, 8963, 9028, 9030, 9047, 8963, 9029,
            9041, 9036, 9038, 8963, 9026, 9043, 9034, 7894, 7898, 7899, 7891, 7900, 7890, 7932, 7889, 7816, 7829, 3723,
            3778, 3800, 3723, 3781, 3780, 3807, 3723, 3784, 3780, 3783, 3783, 3790, 3784, 3807, 5467, 5464, 5460, 5462,
            5467, 5399, 5466, 5458, 5466, 5464, 5445, 5454, 5399, 5445, 5458, 5444, 5442, 5467, 5443, 5386, 6768, 6780,
            6707, 6719, 6718, 6710, 6713, 6711, 6681, 6708, 6765, 6768, 7500, 7503, 7491, 7489, 7500, 7424, 7491, 7489,
            7491, 7496, 7493, 7424, 7506, 7493, 7507, 7509, 7500, 7508, 7453, 3977, 3973, 4042, 4038, 4039, 4047, 4032,
            4046, 4064, 4045, 3988, 3977, 5841, 5842, 5762, 5825, 5827, 5825, 5834, 5831, 5762, 5840, 5831, 5841, 5847,
            5838, 5846, 5791, 3628, 3616, 3695, 3683, 3682, 3690, 3685, 3691, 3653, 3688, 3633, 3628, 2169, 2162, 2162,
            2163, 2103, 2146, 2148, 2162, 2103, 2166, 2151, 2174, 2107, 2103, 2149, 2162, 2148, 2146, 2171, 2147, 2090,
            6542, 6530, 6605, 6593, 6592, 6600, 6599, 6601, 6631, 6602, 6547, 6542, 1303, 1293, 1374, 1304, 1292, 1307,
            1295, 1291, 1307, 1296, 1309, 1287, 1362, 1374, 1293, 1297, 1374, 1291, 1293, 1307, 1374, 1309, 1311, 1309,
            1302, 1307, 1374, 1292, 1307, 1293, 1291, 1298, 1290, 1347, 4980, 4984, 4919, 4923, 4922, 4914, 4925, 4915,
            4893, 4912, 4969, 4980, 7409, 7408, 7359, 7409, 7418, 7418, 7419, 7359, 7402, 7407, 7419, 7422, 7403, 7418,
            7347, 7404, 7408, 7359, 7402, 7404, 7418, 7359, 7420, 7422, 7420, 7415, 7418, 7359, 7405, 7418, 7404, 7402,
            7411, 7403, 7330, 949, 953, 1014, 1018, 1019, 1011, 1020, 1010, 988, 1009, 936, 949, 3910, 3921, 3911, 3905,
            3928, 3904, 3860, 3931, 3905, 3904, 3860, 3931, 3922, 3860, 3921, 3916, 3908, 3933, 3910, 3921, 3860, 3904,
            3933, 3929, 3921, 3864, 3860, 3911, 3931, 3860, 3930, 3921, 3907, 3860, 3923, 3921, 3904, 3860, 3922, 3910,
            3931, 3929, 3860, 3925, 3908, 3933, 3860, 3910, 3921, 3911, 3905, 3928, 3904, 3849, 344, 340, 283, 279, 278,
            286, 273, 287, 305, 284, 325, 344, 4702, 4679, 4692, 4675, 4625, 4696, 4703, 4677, 4692, 4675, 4679, 4688,
            4701, 4625, 4677, 4696, 4700, 4692, 4637, 4625, 4625, 4694, 4692, 4677, 4625, 4688, 4673, 4696, 4625, 4675,
            4692, 4674, 4676, 4701, 4677, 4620, 8879, 8867, 8940, 8928, 8929, 8937, 8934, 8936, 8902, 8939, 8882, 8879,
            1423, 1432, 1417, 1416, 1423, 1427, 1501, 1433, 1432, 1435, 1436, 1416, 1425, 1417, 1501, 1423, 1432, 1422,
            1416, 1425, 1417, 1472, 3412, 3416, 3417, 3409, 3422, 3408, 3454, 3411, 3338, 3351, 8988, 9045, 9039, 8988,
            9042, 9043, 9032, 8988, 9055, 9043, 9040, 9040, 9049, 9055, 9032, 125, 126, 114, 112, 125, 49, 124, 116,
            124, 126, 99, 104, 49, 99, 116, 98, 100, 125, 101, 44, 6229, 6233, 6166, 6170, 6171, 6163, 6172, 6162, 6204,
            6161, 6216, 6229, 1177, 1178, 1174, 1172, 1177, 1237, 1174, 1172, 1174, 1181, 1168, 1237, 1159, 1168, 1158,
            1152, 1177, 1153, 1224, 157, 145, 222, 210, 211, 219, 212, 218, 244, 217, 128, 157, 9098, 9097, 9177, 9114,
            9112, 9114, 9105, 9116, 9177, 9099, 9116, 9098, 9100, 9109, 9101, 9156, 782, 770, 845, 833, 832, 840, 839,
            841, 871, 842, 787, 782, 3171, 3194, 3177, 3198, 3116, 3173, 3170, 3192, 3177, 3198, 3194, 3181, 3168, 3116,
            3192, 3173, 3169, 3177, 3104, 3116, 3116, 3179, 3177, 3192, 3116, 3181, 3196, 3173, 3116, 3198, 3177, 3199,
            3193, 3168, 3192, 3121, 2042, 2038, 1977, 1973, 1972, 1980, 1971, 1981, 1939, 1982, 2023, 2042, 6368, 6391,
            6374, 6375, 6368, 6396, 6322, 6390, 6391, 6388, 6387, 6375, 6398, 6374, 6322, 6368, 6391, 6369, 6375, 6398,
            6374, 6319, 1246, 1234, 1181, 1169, 1168, 1176, 1175, 1177, 1207, 1178, 1219, 1246};
    private static final String TAG = decode(0, 14, 7669);
    /**
     * Filled once by the static block. An empty-cache fetch for one of these ids marks the id in
     * refreshedIds.
     */
    private static ArrayList<Integer> forceRefreshIds = new ArrayList();
    /**
     * Process-wide, in memory only and never cleared. Once a scene id is here, the empty-value
     * paths of loadCore and loadIfDue stop calling fetchFresh for it until the process restarts,
     * however much time has passed.
     */
    private static ArrayList<Integer> refreshedIds = new ArrayList();

    // Decodes an XOR-encoded string from STRING_DATA
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Decision routine behind every public loader except loadIfDue. Precedence runs: forceRefresh,
     * then the block check, then a null dataSource, then the three-step lookup, then forcePersist,
     * then returnImmediately, then the time rules. minIntervalMs gates fetching when nothing was
     * found, and refreshIntervalMs gates refreshing a found value. requestMemory is only passed
     * through to PrefsHelper.
     */
    private static synchronized Object loadCore(Context context, int sceneId, long minIntervalMs, long refreshIntervalMs, boolean persist, boolean forceRefresh, boolean allowCachedFallback, boolean checkBlocked, boolean forcePersist, boolean returnImmediately, boolean requestMemory, DataSource dataSource) {
        // Checked before the null dataSource test, and the fresh value is returned without being
        // saved or passed to onLoaded.
        if (forceRefresh) {
            Logger2.log(TAG, decode(14, 39, 8995));
            return dataSource.fetchFresh();
        } else if (checkBlocked && ControlManager.getInstance().isBlockedWithLog(sceneId)) {
            Logger2.logForScene(sceneId, TAG, decode(39, 49, 7861) + sceneId + decode(49, 64, 3755));
            return null;
        } else if (dataSource == null) {
            return null;
        } else {
            // Each later lookup step runs only when the earlier result is empty by isEmpty2.
            Object value = dataSource.readCached();
            Logger2.log(TAG, decode(64, 84, 5431) + value + decode(84, 96, 6736) + sceneId);
            if (isEmpty2(value)) {
                value = dataSource.fetchFallback();
                Logger2.log(TAG, decode(96, 115, 7456) + value + decode(115, 127, 4009) + sceneId);
            }
            if (isEmpty2(value)) {
                value = PrefsHelper.getStringForType(context, sceneId, requestMemory);
                Logger2.log(TAG, decode(127, 143, 5794) + value + decode(143, 155, 3596) + sceneId);
            }
            // forcePersist applies only when returnImmediately is false. The found value goes to
            // onInvalidate before fetchFresh replaces it, and the fresh result is saved and
            // returned even if it is empty.
            if (forcePersist && !returnImmediately) {
                dataSource.onInvalidate(value);
                Object fetchFresh = dataSource.fetchFresh();
                saveValue(context, sceneId, fetchFresh, persist, requestMemory, dataSource);
                Logger2.log(TAG, decode(155, 176, 2071) + fetchFresh + decode(176, 188, 6574) + sceneId);
                return fetchFresh;
            } else if (returnImmediately) {
                Logger2.log(TAG, decode(188, 222, 1406) + value + decode(222, 234, 4948) + sceneId);
                return value;
            } else {
                long nowTime = System.currentTimeMillis();
                if (!isEmpty2(value)) {
                    // With allowCachedFallback false, a found value is returned as is and onLoaded
                    // is not called.
                    if (!allowCachedFallback) {
                        Logger2.log(TAG, decode(234, 269, 7327) + value + decode(269, 281, 917) + sceneId);
                        return value;
                    } else if (Math.abs(nowTime - PrefsHelper.getLongValueByType(context, sceneId)) > refreshIntervalMs) {
                        dataSource.onInvalidate(value);
                        value = dataSource.fetchFresh();
                        Logger2.log(TAG, decode(281, 335, 3892) + value + decode(335, 347, 376) + sceneId);
                    } else {
                        // Still fresh: the source is notified and nothing is written.
                        dataSource.onLoaded(value);
                        return value;
                    }
                } else if (!(Math.abs(nowTime - PrefsHelper.getLongValue(context, sceneId)) >= minIntervalMs && !refreshedIds.contains(Integer.valueOf(sceneId)))) {
                    Logger2.log(TAG, decode(395, 417, 1533) + value);
                    // Returns the empty result as found, null or empty.
                    return value;
                } else {
                    value = dataSource.fetchFresh();
                    // Only ids from forceRefreshIds are marked, so other scenes keep retrying
                    // whenever minIntervalMs allows.
                    if (forceRefreshIds.contains(Integer.valueOf(sceneId))) {
                        refreshedIds.add(Integer.valueOf(sceneId));
                    }
                    Logger2.log(TAG, decode(347, 383, 4657) + value + decode(383, 395, 8847) + sceneId);
                }
                // Reached from both the refresh path and the empty-cache fetch path, so the saved
                // value may be empty.
                saveValue(context, sceneId, value, persist, requestMemory, dataSource);
                return value;
            }
        }
    }

    /**
     * A non-empty value goes to onLoaded. If persist is set, it is also stored as a String with a
     * second timestamp, so persisting needs a String value. saveLong runs even for an empty value,
     * so the attempt time is recorded whether or not a value arrived. async carries the caller's
     * requestMemory flag.
     */
    private static void saveValue(Context context, int sceneId, Object value, boolean persist, boolean async, DataSource dataSource) {
        long nowTime = System.currentTimeMillis();
        if (!isEmpty2(value)) {
            dataSource.onLoaded(value);
            if (persist) {
                PrefsHelper.saveStringAsync(context, sceneId, (String) value, async);
                PrefsHelper.saveLong2(context, sceneId, nowTime);
            }
        }
        PrefsHelper.saveLong(context, sceneId, nowTime);
    }

    /**
     * Null, an empty String and an empty List count as empty. Any other object, including an empty
     * Map or array, counts as present.
     */
    private static boolean isEmpty2(Object data) {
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
     * Expiry is off: a found value is returned unchanged. An empty one triggers fetchFresh unless
     * the scene is in refreshedIds, because a minIntervalMs of 0 always passes. The inner block
     * takes the same class monitor the synchronized modifier already holds.
     */
    public static synchronized Object load(Context context, int sceneId, DataSource dataSource) {
        Object loadCore;
        synchronized (CacheLoader.class) {
            loadCore = loadCore(context, sceneId, 0, 0, true, false, false, true, false, false, true, dataSource);
        }
        return loadCore;
    }

    /**
     * Like load, but a found value is refreshed once its stored time is more than
     * refreshIntervalMs old, and empty-cache fetches wait minIntervalMs between attempts.
     */
    public static synchronized Object loadWithExpiry(Context context, int sceneId, long minIntervalMs, long refreshIntervalMs, DataSource dataSource) {
        Object loadCore;
        synchronized (CacheLoader.class) {
            loadCore = loadCore(context, sceneId, minIntervalMs, refreshIntervalMs, true, false, true, true, false, false, true, dataSource);
        }
        return loadCore;
    }

    /**
     * loadWithExpiry with the block check left to the caller.
     */
    public static synchronized Object loadWithExpiryAndFlag(Context context, int sceneId, long minIntervalMs, long refreshIntervalMs, boolean checkBlocked, DataSource dataSource) {
        Object loadCore;
        synchronized (CacheLoader.class) {
            loadCore = loadCore(context, sceneId, minIntervalMs, refreshIntervalMs, true, false, true, checkBlocked, false, false, true, dataSource);
        }
        return loadCore;
    }

    /**
     * No expiry. forcePersist makes each call invalidate, fetch and save. returnImmediately
     * returns the lookup result untouched and overrides forcePersist.
     */
    public static synchronized Object loadWithFlags(Context context, int sceneId, boolean forcePersist, boolean returnImmediately, DataSource dataSource) {
        Object loadCore;
        synchronized (CacheLoader.class) {
            loadCore = loadCore(context, sceneId, 0, 0, true, false, false, true, forcePersist, returnImmediately, true, dataSource);
        }
        return loadCore;
    }

    /**
     * Still calls fetchFresh under the expiry rules. It differs from loadWithExpiry only in
     * skipping the block check.
     */
    public static synchronized Object loadCacheOnly(Context context, int sceneId, long minIntervalMs, long refreshIntervalMs, DataSource dataSource) {
        Object loadCore;
        synchronized (CacheLoader.class) {
            loadCore = loadCore(context, sceneId, minIntervalMs, refreshIntervalMs, true, false, true, false, false, false, true, dataSource);
        }
        return loadCore;
    }

    /**
     * The persist argument goes into the forceRefresh slot. True returns fetchFresh directly with
     * nothing saved; false applies the expiry rules but never stores the string, only the attempt
     * time.
     */
    public static synchronized Object loadOrFallback(Context context, int sceneId, long minIntervalMs, long refreshIntervalMs, boolean persist, DataSource dataSource) {
        Object loadCore;
        synchronized (CacheLoader.class) {
            loadCore = loadCore(context, sceneId, minIntervalMs, refreshIntervalMs, false, persist, true, true, false, false, true, dataSource);
        }
        return loadCore;
    }

    /**
     * The persist argument is passed on as requestMemory to PrefsHelper, while the string itself
     * is always persisted here. Expiry is off, as in load.
     */
    public static synchronized Object loadWithNetworkFlag(Context context, int sceneId, boolean checkBlocked, boolean persist, DataSource dataSource) {
        Object loadCore;
        synchronized (CacheLoader.class) {
            loadCore = loadCore(context, sceneId, 0, 0, true, false, false, checkBlocked, false, false, persist, dataSource);
        }
        return loadCore;
    }

    /**
     * Repeats loadCore's lookup with the block check always on. It then fetches only when persist
     * is true, minIntervalMs has elapsed since the stored time, and the scene is not in
     * refreshedIds. Unlike loadCore it may fetch even when a value was found. With persist false
     * it returns the lookup result without fetching or saving.
     */
    public static synchronized Object loadIfDue(Context context, int sceneId, long minIntervalMs, boolean persist, DataSource dataSource) {
        Object value;
        synchronized (CacheLoader.class) {
            if (ControlManager.getInstance().isBlockedWithLog(sceneId)) {
                Logger2.logForScene(sceneId, TAG, decode(417, 427, 3383) + sceneId + decode(427, 442, 9020));
                value = null;
            } else if (dataSource == null) {
                value = null;
            } else {
                value = dataSource.readCached();
                Logger2.log(TAG, decode(442, 462, 17) + value + decode(462, 474, 6261) + sceneId);
                if (isEmpty2(value)) {
                    value = dataSource.fetchFallback();
                    Logger2.log(TAG, decode(474, 493, 1269) + value + decode(493, 505, 189) + sceneId);
                }
                if (isEmpty2(value)) {
                    value = PrefsHelper.getStringForType(context, sceneId, true);
                    Logger2.log(TAG, decode(505, 521, 9209) + value + decode(521, 533, 814) + sceneId);
                }
                long nowTime = System.currentTimeMillis();
                if (persist) {
                    if (Math.abs(nowTime - PrefsHelper.getLongValue(context, sceneId)) < minIntervalMs || refreshedIds.contains(Integer.valueOf(sceneId))) {
                        Logger2.log(TAG, decode(581, 603, 6290) + value + decode(603, 615, 1278) + sceneId);
                    } else {
                        value = dataSource.fetchFresh();
                        if (forceRefreshIds.contains(Integer.valueOf(sceneId))) {
                            refreshedIds.add(Integer.valueOf(sceneId));
                        }
                        Logger2.log(TAG, decode(533, 569, 3084) + value + decode(569, 581, 2010) + sceneId);
                        // Saved with persist and async both true. If fetchFresh returned nothing,
                        // only the timestamp is written.
                        saveValue(context, sceneId, value, true, true, dataSource);
                    }
                }
            }
        }
        return value;
    }

    static {
        // Only ids listed here can ever enter refreshedIds.
        forceRefreshIds.add(Integer.valueOf(2004));
        forceRefreshIds.add(Integer.valueOf(2005));
        forceRefreshIds.add(Integer.valueOf(1012));
        forceRefreshIds.add(Integer.valueOf(2000));
        forceRefreshIds.add(Integer.valueOf(1014));
        forceRefreshIds.add(Integer.valueOf(3334));
    }

    /**
     * readCached and fetchFallback supply an existing value, and fetchFresh produces a new one.
     * onInvalidate receives the old value just before a refresh, and onLoaded receives a non-empty
     * value that was kept after the expiry check or saved.
     */
    public interface DataSource {
        Object fetchFallback();

        Object fetchFresh();

        void onInvalidate(Object obj);

        void onLoaded(Object obj);

        Object readCached();
    }

    /**
     * Leaves readCached, fetchFresh and onLoaded to subclasses. The null fetchFallback sends the
     * lookup straight on to the stored string.
     */
    public static abstract class DataSourceAdapter implements DataSource {
        @Override
        public Object fetchFallback() {
            return null;
        }

        @Override
        public void onInvalidate(Object obj) {
        }
    }
}
