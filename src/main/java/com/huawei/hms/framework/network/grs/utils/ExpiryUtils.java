/*
 * Decides whether an absolute expiry time, in System.currentTimeMillis milliseconds, has passed.
 * isExpired compares expire with now. isExpiredWithMargin compares it with now plus range, so
 * expiry times within the margin already count as expired. Both methods treat null as expired and
 * log their decision under a one-char tag.
 */
package com.huawei.hms.framework.network.grs.utils;

import com.huawei.hms.framework.common.Logger;

/**
 * Expiration time utility
 */
public class ExpiryUtils {
    
    /**
     * A one-char tag built from the last entry of the table.
     */
    private static String TAG = decrypt(238, 239, 6328);

    /**
     * Check whether the given expiry time has passed.
     *
     * @param expire expiry time in milliseconds
     * @return expired or not
     */
    public static boolean isExpired(Long expire) {
        // A missing expiry is treated as already expired, so callers refresh instead of trusting
        // unknown data.
        if (expire == null) {
            Logger.v(TAG, decrypt(0, 51, 2514));
            return true;
        }

        try {
            // get the current time
            long currentTime = System.currentTimeMillis();
            // Unboxing expire gives a plain long subtraction. With expire 10000 and now 9000,
            // validPeriod is 1000 and the time is not expired. When expire equals now, validPeriod
            // is 0 and it still counts as valid.
            long validPeriod = expire - currentTime;
            if (validPeriod >= 0) {
                Logger.i(TAG, decrypt(51, 68, 9370));
                return false;
            }
            Logger.i(TAG, decrypt(68, 84, 1923));
        } catch (NumberFormatException e) {
            Logger.v(TAG, decrypt(84, 125, 4673));
        }
        // This is reached when validPeriod is negative, meaning the expiry time is already behind
        // the clock.
        return true;
    }

    /**
     * Check whether the given expiry time has passed or passes within the given range.
     *
     * @param expire expiry time in milliseconds
     * @param range margin in milliseconds added to the current time
     * @return expired or not
     */
    public static boolean isExpiredWithMargin(Long expire, long range) {
        if (expire == null) {
            Logger.v(TAG, decrypt(125, 180, 6195));
            return true;
        }

        try {
            // get the current time
            long currentTime = System.currentTimeMillis();
            // With expire 10000, now 9000 and range 2000, validPeriod is -1000, so the entry
            // counts as expired even though isExpired would return false. A negative range has the
            // opposite effect and extends validity past expire.
            long validPeriod = expire - (currentTime + range);
            if (validPeriod >= 0) {
                Logger.v(TAG, decrypt(180, 197, 8509));
                return false;
            }
        } catch (NumberFormatException e) {
            Logger.v(TAG, decrypt(197, 238, 8382));
        }

        // This is reached when expire lies inside the margin or before now.
        return true;
    }
    
    /**
     * Slices of one shared table, XORed with a per-call key. Message slices follow each other, and
     * the tag is the final entry.
     */
    private static String decrypt(int start, int end, int keyResId) {
        final short[] encodedStrings = { 2463, 2487, 2470, 2490, 2493, 2486, 2546, 2491, 2465, 2438, 2491, 2495, 2487,
                2455, 2474, 2466, 2491, 2464, 2487, 2546, 2491, 2492, 2466, 2471, 2470, 2546, 2466, 2483, 2464, 2483,
                2495, 2546, 2487, 2474, 2466, 2491, 2464, 2487, 2438, 2491, 2495, 2487, 2546, 2491, 2465, 2546, 2492,
                2471, 2494, 2494, 2556, 9459, 9449, 9417, 9450, 9439, 9442, 9450, 9459, 9448, 9471, 9402, 9468, 9467,
                9462, 9449, 9471, 9396, 2026, 2032, 2000, 2035, 1990, 2043, 2035, 2026, 2033, 2022, 1955, 2039, 2033,
                2038, 2022, 1965, 4648, 4658, 4626, 4657, 4612, 4665, 4657, 4648, 4659, 4644, 4705, 4658, 4657, 4631,
                4640, 4653, 4660, 4644, 4705, 4623, 4660, 4652, 4643, 4644, 4659, 4615, 4654, 4659, 4652, 4640, 4661,
                4612, 4665, 4642, 4644, 4657, 4661, 4648, 4654, 4655, 4719, 6270, 6230, 6215, 6235, 6236, 6231, 6163,
                6234, 6208, 6247, 6234, 6238, 6230, 6244, 6234, 6239, 6239, 6262, 6219, 6211, 6234, 6209, 6230, 6163,
                6234, 6237, 6211, 6214, 6215, 6163, 6211, 6226, 6209, 6226, 6238, 6163, 6230, 6219, 6211, 6234, 6209,
                6230, 6247, 6234, 6238, 6230, 6163, 6234, 6208, 6163, 6237, 6214, 6239, 6239, 6173, 8532, 8526, 8558,
                8525, 8568, 8517, 8525, 8532, 8527, 8536, 8477, 8539, 8540, 8529, 8526, 8536, 8467, 8407, 8397, 8429,
                8398, 8443, 8390, 8398, 8407, 8396, 8411, 8350, 8397, 8398, 8424, 8415, 8402, 8395, 8411, 8350, 8432,
                8395, 8403, 8412, 8411, 8396, 8440, 8401, 8396, 8403, 8415, 8394, 8443, 8390, 8413, 8411, 8398, 8394,
                8407, 8401, 8400, 8336, 6365, };
        
        char[] retBuffer = new char[end - start];
        
        for (int i = 0; i < (end - start); i++) {
            retBuffer[i] = (char) (encodedStrings[start + i] ^ keyResId);
        }
        
        return new String(retBuffer);
    }
}
