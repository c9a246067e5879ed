package com.qiyukf.android.extension.util;

import com.qiyukf.android.extension.function.Provider;

import java.util.concurrent.ConcurrentMap;

/**
 * Map helpers of the service keeper.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * The value under key; when there is none, the provider's value is put there first. Under a
     * race the value that got in first is returned.
     */
    public static <K, V> V getOrPut(ConcurrentMap<K, V> map, K key, Provider<V> provider) {
        V value = map.get(key);
        if (value == null) {
            V created = provider.provide();
            value = map.putIfAbsent(key, created);
            if (value == null) {
                value = created;
            }
        }
        return value;
    }
}
