/*
 * Keeps a process-wide static map from string keys to CacheEntry records that each hold a set time
 * and a life interval. get and put log the map size around their work and pass the call to a
 * ConcurrentHashMap. Validity is checked against SystemClock.elapsedRealtime, so callers must
 * create entries with setTime taken from that same clock. Nothing here removes entries; a stale
 * one stays until put overwrites its key.
 */
package com.huawei.hms.framework.network.grs.utils;

import android.os.SystemClock;

import com.huawei.hms.framework.common.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A static cache of timed entries.
 */
public class TimedCache {

    /**
     * The cache map.
     */
    private static final Map<String, CacheEntry> cache = new ConcurrentHashMap<>(16);

    public static CacheEntry get(String key) {
        String tag = decrypt(27, 38, 6354);
        Logger.v(tag, decrypt(0, 27, 6340) + cache.size());
        // Returns null for an absent key, and a present entry may already be invalid. Callers must
        // check both null and isValid.
        CacheEntry cacheEntry = cache.get(key);
        Logger.v(tag, decrypt(38, 64, 3577) + cache.size());
        return cacheEntry;
    }

    public static void put(String key, CacheEntry value) {
        String tag = decrypt(91, 102, 299);
        Logger.v(tag, decrypt(64, 91, 9590) + cache.size());
        // ConcurrentHashMap rejects null keys and values with NullPointerException. A put replaces
        // any earlier entry for the key.
        cache.put(key, value);
        Logger.v(tag, decrypt(102, 128, 7067) + cache.size());
    }

    /**
     * An entry of the cache.
     */
    public static class CacheEntry {

        /**
         * The validity time.
         */
        private final long lifeInterval;

        /**
         * Milliseconds since boot, as given by SystemClock.elapsedRealtime.
         */
        private final long setTime;

        /**
         * The constructor.
         */
        public CacheEntry(long timeInterval, long setTime) {
            this.lifeInterval = timeInterval;
            this.setTime = setTime;
        }

        /**
         * Whether the cache is valid.
         */
        public boolean isValid() {
            long now = SystemClock.elapsedRealtime();
            // The bound is inclusive. With setTime 1000 and lifeInterval 500, the entry is valid
            // through 1500 and invalid from 1501. Both values must be in milliseconds.
            return now - setTime <= lifeInterval;
        }
    }

    /**
     * Each call slices its own range of the table with a distinct key. The tag and message ranges
     * for get and put are separate.
     */
    private static String decrypt(int start, int end, int keyResId) {
        final short[] encodedStrings = { 6313, 6309, 6324, 6372, 6327, 6317, 6334, 6305, 6372, 6315, 6306, 6372, 6307, 6305,
                6320, 6372, 6317, 6327, 6372, 6310, 6305, 6306, 6315, 6326, 6305, 6398, 6372, 6272, 6327, 6307, 6311,
                6327, 6305, 6310, 6279, 6310, 6331, 6334, 3476, 3480, 3465, 3545, 3466, 3472, 3459, 3484, 3545, 3478,
                3487, 3545, 3486, 3484, 3469, 3545, 3472, 3466, 3545, 3480, 3487, 3469, 3484, 3467, 3523, 3545, 9499,
                9495, 9478, 9558, 9477, 9503, 9484, 9491, 9558, 9497, 9488, 9558, 9478, 9475, 9474, 9558, 9503, 9477,
                9558, 9492, 9491, 9488, 9497, 9476, 9491, 9548, 9558, 377, 334, 346, 350, 334, 344, 351, 382, 351, 322,
                327, 7158, 7162, 7147, 7099, 7144, 7154, 7137, 7166, 7099, 7156, 7165, 7099, 7147, 7150, 7151, 7099,
                7154, 7144, 7099, 7162, 7165, 7151, 7166, 7145, 7073, 7099, };
        
        char[] retBuffer = new char[end - start];
        
        for (int i = 0; i < (end - start); i++) {
            retBuffer[i] = (char) (encodedStrings[start + i] ^ keyResId);
        }
        
        return new String(retBuffer);
    }
}
