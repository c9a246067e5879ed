/*
 * Fetches string values from content-provider lookups on a dedicated background thread and caches
 * them in static fields. A fetchValue caller holds the shared lock, posts a message to the handler
 * and waits up to two seconds. The handler thread runs ProviderQuery.queryProviderValue, puts the
 * answer in pendingValue and notifies the lock. The caller then moves pendingValue into mainValue,
 * altValue or extraValue by request type. getInstance must run first, since it creates the thread,
 * the query object and the initialized flag.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.log.Logger2;
import cn.jiguang.device.StringUtils2;

public class ProviderCacheManager {
    private static Context context;
    private static boolean initialized;
    private static ProviderCacheManager instance;
    private static ProviderQuery queryProxy;
    private static HandlerThread handlerThread;
    /**
     * Hand-off slot: the handler thread writes it and fetchValue reads it, then clears it once it
     * has stored the value.
     */
    private static String pendingValue;
    private static String mainValue;
    private static String altValue;
    private static String extraValue;
    /**
     * Monitor for the wait/notify hand-off between fetchValue and the handler thread.
     */
    private static Object lock = new Object();
    private static Handler handler;
    private static short[] encodedStrings = {4993, 5012, 4995, 4994, 5016, 4994, 4997, 5087, 4994, 5000, 4994, 5087, 5016, 5013, 5012, 5023, 4997, 5016, 5015, 5016, 5012, 4995, 5016, 5013, 5087, 4994, 4996, 4993, 4993, 5022, 4995, 4997, 5012, 5013, 316, 8246, 3588, 3593, 3584, 3605, 7928, 7913, 7913, 7920, 7933, 9348, 9353, 9393, 9368, 9368, 9354, 9356, 9393, 9370, 9350, 9372, 9355, 9359, 9354, 3192, 3143, 3160, 3137, 3175, 3146, 3171, 3151, 3136, 3151, 3145, 3147, 3164, 5170, 5169, 5181, 5173, 5246, 5161, 5183, 5175, 5162, 5246, 5179, 5164, 5164, 5169, 5164, 5220, 5246, 3100, 3107, 3132, 3109, 3075, 3118, 3079, 3115, 3108, 3115, 3117, 3119, 3128, 6637, 6639, 6654, 6570, 6635, 6635, 6627, 6638, 6570, 6636, 6635, 6627, 6630, 6639, 6638, 5893, 5946, 5925, 5948, 5914, 5943, 5918, 5938, 5949, 5938, 5940, 5942, 5921, 6364, 6366, 6351, 6299, 6349, 6362, 6354, 6367, 6299, 6365, 6362, 6354, 6359, 6366, 6367, 1959, 1944, 1927, 1950, 1976, 1941, 1980, 1936, 1951, 1936, 1942, 1940, 1923, 6892, 6888, 6904, 6895, 6884, 6845, 6889, 6900, 6896, 6904, 6898, 6888, 6889};

    // XOR-decodes the slice [startIndex, endIndex) of encodedStrings
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    private ProviderCacheManager() {
    }

    public static ProviderCacheManager getInstance(Context appContext) {
        // Only the first call sets things up; later calls ignore appContext. The thread and
        // queryProxy both exist before any fetchValue can post.
        if (instance == null) {
            instance = new ProviderCacheManager();
            context = appContext;
            startHandlerThread();
            queryProxy = new ProviderQuery(context);
            refreshInitialized();
        }
        return instance;
    }

    public static String setPendingValue(String value) {
        pendingValue = value;
        return value;
    }

    public static void refreshInitialized() {
        String value = StringUtils2.callReflective(decodeString(0, 34, 5105), decodeString(34, 35, 268));
        // Calling equals on the decoded constant means a null result from
        // StringUtils2.callReflective gives false rather than an exception.
        initialized = decodeString(35, 36, 8199).equals(value);
    }

    private void sendRequest(int type, String value) {
        Message message = handler.obtainMessage();
        // handleMessage acts only on what code 11; any other code is just logged.
        message.what = 11;
        Bundle data = new Bundle();
        data.putInt(decodeString(36, 40, 3696), type);
        // Only types 1 and 2 carry a value, matching ProviderQuery, which appends it to the URI
        // for those types alone.
        if (type == 1 || type == 2) {
            data.putString(decodeString(40, 45, 7833), value);
        }
        message.setData(data);
        handler.sendMessage(message);
    }

    public static ProviderQuery getQueryProxy() {
        return queryProxy;
    }

    public static Object getLock() {
        return lock;
    }

    private static void startHandlerThread() {
        handlerThread = new HandlerThread(decodeString(45, 59, 9454));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            private static short[] encodedStrings = {25606, 25611, 25602, 25623, 27163, 27146, 27146, 27155, 27166, 28053, 28074, 28085, 28076, 28042, 28071, 28046, 28066, 28077, 28066, 28068, 28070, 28081, 30748, 30748, 30794, 30733, 30735, 30750, 30755, 30734, 30745, 30790, 30794, 30735, 30738, 30729, 30735, 30746, 30750, 30723, 30725, 30724, 28594, 28557, 28562, 28555, 28589, 28544, 28585, 28549, 28554, 28549, 28547, 28545, 28566, 27706, 27698, 27684, 27684, 27702, 27696, 27698, 27767, 27683, 27694, 27687, 27698, 27767, 27681, 27702, 27707, 27710, 27699};

            private static String decodeString(int startIndex, int endIndex, int xorKey) {
                char[] decoded = new char[endIndex - startIndex];
                for (int i = 0; i < endIndex - startIndex; i++) {
                    decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
                }
                return new String(decoded);
            }

            // Runs the provider query off the caller's thread and wakes the waiting caller
            @Override
            public void handleMessage(Message message) {
                if (message.what == 11) {
                    try {
                        ProviderCacheManager.setPendingValue(ProviderCacheManager.getQueryProxy().queryProviderValue(message.getData().getInt(decodeString(0, 4, 25714)), message.getData().getString(decodeString(4, 9, 27258))));
                    } catch (Throwable error) {
                        // Any failure stores an empty string, so a type 1 or 2 request then caches
                        // "" instead of logging a null result.
                        ProviderCacheManager.setPendingValue("");
                        Logger2.warn(decodeString(9, 22, 28099), decodeString(22, 42, 30826) + error.getMessage());
                    }
                    // fetchValue holds the lock from sending until wait releases it, so this
                    // notify cannot fire before the caller is waiting.
                    synchronized (ProviderCacheManager.getLock()) {
                        ProviderCacheManager.getLock().notify();
                    }
                    return;
                }
                Logger2.debug(decodeString(42, 55, 28644), decodeString(55, 73, 27735));
            }
        };
    }

    public void fetchValue(int type, String value) {
        // Must not run on the handler thread: its looper would be blocked in wait, the message
        // could not be handled, and the call would always time out.
        synchronized (lock) {
            sendRequest(type, value);
            long startTime = SystemClock.uptimeMillis();
            // Wait up to two seconds for the handler thread to publish the result
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                Logger2.warn(decodeString(59, 72, 3118), decodeString(72, 89, 5214) + e.getMessage());
            }
            // Elapsed time decides the timeout: a wait returning after 2003 ms counts as a timeout
            // and caches nothing, while a notify at 150 ms passes.
            if (SystemClock.uptimeMillis() - startTime >= 2000) {
                Logger2.debug(decodeString(145, 158, 2033), decodeString(158, 171, 6813));
                return;
            }
            String currentPendingValue = pendingValue;
            // Type 0 stores the result even when null; types 1 and 2 store only non-null results
            // and otherwise keep the old value.
            if (type == 0) {
                mainValue = currentPendingValue;
                pendingValue = null;
            } else if (type == 1) {
                if (currentPendingValue != null) {
                    altValue = currentPendingValue;
                    pendingValue = null;
                } else {
                    Logger2.debug(decodeString(117, 130, 5971), decodeString(130, 145, 6331));
                }
            } else if (type == 2) {
                if (currentPendingValue != null) {
                    extraValue = currentPendingValue;
                    pendingValue = null;
                    return;
                }
                Logger2.debug(decodeString(89, 102, 3146), decodeString(102, 117, 6538));
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getCachedValue() {
        if (!isInitialized()) {
            return null;
        }
        if (mainValue != null) {
            return mainValue;
        }
        // Blocks for up to two seconds; mainValue can still be null after a timeout or a null
        // query result, so the next call retries.
        fetchValue(0, null);
        return mainValue;
    }
}
