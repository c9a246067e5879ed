/*
 * Size-bounded cache built on an access-ordered LinkedHashMap: get moves an entry to the tail, so
 * the head holds the least recently used entry and trimToSize evicts from there. Sizes come from
 * sizeOf, one unit per entry unless overridden, and the running total is kept in size. A subclass
 * must override initialSize, because the constructor calls it and the base version throws. Map
 * changes and counters are guarded by the instance lock, while create, entryRemoved and logging
 * run outside it.
 */
package com.youzan.spiderman.lrucache;

import com.youzan.spiderman.utils.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * LruCache缓存数据管理
 */

public class LruCache2<K, V> {
    // 异或编码的字符串数据，须在 tag 之前初始化
    private static short[] encoded = {447, 421, 438, 425, 502, 492, 10148, 10152, 10161, 10138, 10144, 10163, 10156, 10217,
            10229, 10228, 10217, 10233, 3859, 3896, 3898, 3900, 3881, 3892, 3883, 3896, 3965, 3886, 3892, 3879, 3896,
            3943, 3965, 2218, 4466, 4478, 4463, 4415, 4460, 4470, 4453, 4474, 4389, 5447, 5449, 5461, 5388, 5393, 5393,
            5388, 5442, 5465, 5440, 5440, 5388, 5456, 5456, 5388, 5466, 5453, 5440, 5465, 5449, 5388, 5393, 5393, 5388,
            5442, 5465, 5440, 5440, 9924, 9881, 9859, 9872, 9871, 9893, 9868, 9922, 9923, 9930, 9859, 9881, 9930, 9880,
            9871, 9882, 9861, 9880, 9886, 9859, 9860, 9869, 9930, 9859, 9860, 9865, 9861, 9860, 9881, 9859, 9881, 9886,
            9871, 9860, 9886, 9930, 9880, 9871, 9881, 9887, 9862, 9886, 9881, 9931, 2202, 2196, 2184, 2257, 2252, 2252,
            2257, 2207, 2180, 2205, 2205, 8586, 8580, 8600, 8641, 8668, 8668, 8641, 8591, 8596, 8589, 8589, 16540,
            16551, 16552, 16522, 16564, 16563, 16517, 16551, 16549, 16558, 16547, 16541, 16555, 16551, 16574, 16533,
            16559, 16572, 16547, 16635, 16611, 16546, 16618, 16558, 16559, 16562, 16565, 16635, 16611, 16546, 16618,
            16555, 16559, 16565, 16565, 16547, 16565, 16635, 16611, 16546, 16618, 16558, 16559, 16562, 16532, 16551,
            16562, 16547, 16635, 16611, 16546, 16611, 16611, 16539, 5177};
    /**
     * Created with accessOrder true.
     */
    private final LinkedHashMap<K, V> map;
    private static String tag = decode(191, 192, 5195);
    /**
     * Statistics counters, changed under the lock; toString reports hitCount and missCount.
     */
    private int putCount;
    private int createCount;
    private int evictionCount;
    private int hitCount;
    private int missCount;
    /**
     * Upper bound for size, in sizeOf units; it is positive after construction.
     */
    private long maxSize;
    /**
     * Sum of sizeOf over all stored entries, starting from initialSize().
     */
    private long size;

    // 按异或解码字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public LruCache2(long max) {
        // A zero or negative bound is rejected before any state is set.
        if (max <= 0) {
            throw new IllegalArgumentException(decode(6, 18, 10185));
        } else {
            this.maxSize = max;
            this.map = new LinkedHashMap(0, 0.75F, true);
            size = initialSize();
            // Logs the starting size divided by 1024 using integer division, so a size of 2047
            // logs 1.
            Logger.i(tag, decode(0, 6, 460) + size / 1024);
        }
    }

    // 未被覆写时抛出 NullPointerException
    public long initialSize() {
        throw null;
    }

    /**
     * Rejects negative sizes so a bad sizeOf cannot drive the running total below zero.
     */
    private long safeSizeOf(K key, V value) {
        long result = this.sizeOf(key, value);
        if (result < 0) {
            throw new IllegalStateException(decode(18, 33, 3933) + key + decode(33, 34, 2199) + value);
        } else {
            return result;
        }
    }

    /**
     * 返回对象的大小
     */
    public long sizeOf(K key, V value) {
        // With this default every entry weighs 1, so maxSize caps the entry count.
        return 1;
    }


    /**
     * Returning null makes a miss in get return null without inserting anything.
     */
    public V create(K key) {
        return null;
    }

    /**
     * 先看缓存有没有，有直接返回，没有则创建
     *
     * @param key 唯一标识
     */
    public final V get(K key) {
        // A null key fails fast with a NullPointerException carrying a decoded message.
        Objects.requireNonNull(key, decode(126, 137, 8673));

        V value;
        synchronized (this) {
            // Under access order, this lookup also moves a hit to the tail.
            value = map.get(key);
            if (value != null) {
                hitCount++;
                return value;
            } else {
                missCount++;
            }
        }

        // create runs without the lock, so another thread may store the same key in the meantime.
        V createValue = create(key);
        if (createValue == null) {
            return null;
        }

        Object previous;
        synchronized (this) {
            createCount++;
            previous = map.put(key, createValue);
            // If another value arrived first, it is put back and the created one is dropped,
            // leaving size unchanged.
            if (previous != null) {
                map.put(key, (V) previous);
            } else {

                size += safeSizeOf(key, createValue);
            }
        }

        if (previous != null) {
            // The discarded created value is reported as oldValue, with the kept value as
            // newValue.
            entryRemoved(false, key, createValue, (V) previous);
            return (V) previous;
        } else {
            // Only the insertion branch changed size, so only that branch trims.
            trimToSize(maxSize);
            return createValue;
        }
    }

    /**
     * 添加缓存
     */
    public final V put(K key, V value) {
        if (key != null && value != null) {
            Object previous;
            synchronized (this) {
                this.putCount++;
                // Adding the new size before the put and subtracting the old size after keeps the
                // total right on a replace: with sizes of 1, putting A twice leaves size at 1.
                this.size += safeSizeOf(key, value);
                previous = this.map.put(key, value);
                if (previous != null) {
                    this.size -= safeSizeOf(key, (V) previous);
                }
            }

            if (previous != null) {
                entryRemoved(false, key, (V) previous, value);
            }

            // Runs after the lock is released, because trimToSize takes the lock itself for each
            // eviction.
            this.trimToSize(maxSize);
            Logger.i(tag, decode(34, 43, 4383) + map.size());
            return (V) previous;
        } else {
            // Either a null key or a null value ends up here.
            throw new NullPointerException(decode(43, 71, 5420));
        }


    }


    /**
     * Returns the backing map itself, not a copy, so the caller sees later changes.
     */
    public final LinkedHashMap<K, V> snapshot() {
        return map;
    }

    /**
     * Each pass evicts one head entry under the lock and reports it outside the lock; with sizes
     * of 1 and maxSize 2, three entries lead to one eviction of the least recently used entry.
     */
    public void trimToSize(long maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                // A negative total, or a nonzero total with no entries, means the sizeOf results
                // and the stored entries disagree.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName() + decode(71, 115, 9962));
                }

                if (size <= maxSize || map.isEmpty()) {
                    break;
                }
                // The iterator's first entry is the least recently accessed one.
                Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                size -= safeSizeOf(key, value);
                evictionCount++;
            }

            entryRemoved(true, key, value, null);
        }
    }

    /**
     * Applies all entries under one lock and trims once at the end; replaced values are not passed
     * to entryRemoved, and a null map is ignored.
     */
    public void putAll(LinkedHashMap<K, V> arrayMap) {
        if (arrayMap == null) return;
        synchronized (this) {
            for (Map.Entry<K, V> entry : arrayMap.entrySet()) {
                K key = entry.getKey();
                V value = entry.getValue();

                this.putCount++;
                this.size += safeSizeOf(key, value);
                V previous = this.map.put(key, value);
                if (previous != null) {
                    this.size -= safeSizeOf(key, previous);
                }
            }
        }
        trimToSize(maxSize);
    }


    // Called for entries that have been evicted or removed.
    public void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
    }

    /**
     * Returns whether the cache contains the given key.
     */
    public boolean containsKey(K key) {
        Objects.requireNonNull(key, decode(115, 126, 2289));
        // Unlike get, this does not change access order and counts neither a hit nor a miss.
        return map.containsKey(key);
    }

    @Override
    public final String toString() {
        synchronized (this) {
            int accesses = hitCount + missCount;
            // The percent uses integer math: 3 hits and 1 miss give 300 / 4 = 75, and no accesses
            // give 0.
            int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
            // The decoded format string takes maxSize, hits, misses and the percent, in that
            // order.
            return String.format(decode(137, 191, 16582),
                    maxSize, hitCount, missCount, hitPercent);
        }
    }
}
