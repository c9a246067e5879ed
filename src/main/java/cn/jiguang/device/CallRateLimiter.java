/*
 * Throttles repeated work per key. A caller asks isRateLimited before doing the work: the first
 * call gets false and is recorded, and later calls get true while the same key is asked again
 * within the interval or once its count reaches the limit. State is one static map from key to the
 * time and running count of the last allowed call, shared by every caller in the process, so
 * separate uses need distinct keys. The two shorter overloads pass zero, which the main method
 * replaces with one hour and an Integer.MAX_VALUE count limit.
 */
package cn.jiguang.device;

import android.util.Pair;

import java.util.HashMap;

import cn.jiguang.log.Logger2;

public class CallRateLimiter {

    private static short[] encodedChars = new short[]{1644, 1629, 1604, 1643, 1631, 1608, 1628, 1624, 1608, 1603, 1614, 1620, 4411, 4400, 4413, 4411, 4403, 4472, 4409, 4392, 4401, 4472, 4414, 4394, 4413, 4393, 4397, 4413, 4406, 4411, 4385, 4468, 4472, 4414, 4397, 4406, 4411, 4396, 4401, 4407, 4406, 4374, 4409, 4405, 4413, 4450, 4472, 4268, 4279, 4340, 4342, 4347, 4347, 4310, 4327, 4350, 4318, 4345, 4323, 4338, 4325, 4345, 4342, 4347, 4291, 4350, 4346, 4338, 4315, 4350, 4346, 4350, 4323, 4269, 4279, 5602, 5614, 5546, 5543, 5544, 5544, 5511, 5536, 5562, 5547, 5564, 5536, 5551, 5538, 5530, 5543, 5539, 5547, 5620, 5614, 8436, 8431, 8364, 8366, 8355, 8355, 8334, 8383, 8358, 8347, 8358, 8354, 8362, 8380, 8323, 8358, 8354, 8358, 8379, -8235, 8431, 3699, 3711, 3644, 3626, 3629, 3629, 3642, 3633, 3627, 3614, 3631, 3638, 3612, 3646, 3635, 3635, 3595, 3638, 3634, 3642, 3628, 3685, 3711, 8211, 8201, 8252, 8200, 8223, 8203, 8207, 8223, 8212, 8217, 8195, 8282, 8220, 8219, 8211, 8214, 8223, 8222, 8256, 8282};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];

        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }

        return new String(chars);
    }

    /**
     * Maps a key to (time of the last allowed call in ms, number of allowed calls so far); entries
     * are never removed, and a limited call leaves its entry unchanged.
     */
    private static HashMap<Object, Pair<Long, Integer>> callRecords = new HashMap();

    public static boolean isRateLimited(Object key) {
        return isRateLimited(key, 0L);
    }

    public static boolean isRateLimited(Object key, long interval) {
        return isRateLimited(key, interval, 0);
    }

    /**
     * Example with interval 600000 and maxCount 3: calls at 0, 700000 and 1400000 ms are allowed
     * and store counts 1, 2 and 3. A call at 2100000 ms is limited because the count has reached
     * 3, and so is every later call.
     */
    public static boolean isRateLimited(Object key, long interval, int maxCount) {
        String tag = decodeString(0, 12, 1581);
        interval = interval <= 0L ? 3600000L : interval;
        maxCount = maxCount <= 0 ? Integer.MAX_VALUE : maxCount;

        try {
            long now = System.currentTimeMillis();
            int count = 0;
            Pair record;
            if (callRecords.containsKey(key) && (record = (Pair) callRecords.get(key)) != null) {
                long lastTime = (Long) record.first;
                count = (Integer) record.second;
                // Math.abs turns a clock that moved backwards into a positive gap; for example a
                // now 5000 ms before lastTime gives 5000.
                long elapsed = Math.abs(now - lastTime);
                Logger2.info(tag, decodeString(12, 47, 4440) + key + decodeString(47, 75, 4247) + interval + decodeString(75, 95, 5582) + elapsed + decodeString(95, 116, 8399) + maxCount + decodeString(116, 139, 3679) + count);
                // Still inside the interval, or the call count has reached its limit
                if (elapsed <= interval || count >= maxCount) {
                    return true;
                }
            }

            // Reached on the first call for a key or after the window has passed; the window
            // restarts from now and the count grows by one.
            record = new Pair(now, count + 1);
            callRecords.put(key, record);
            return false;
        } catch (Throwable e) {
            // Any failure is logged and reported as not limited, so the caller goes ahead.
            Logger2.warn(tag, decodeString(139, 159, 8314) + e.getMessage());
            return false;
        }
    }
}
