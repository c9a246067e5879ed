/*
 * Keeps in-memory LruCache instances in a map, one per class name. put2 files an entry under the
 * value's runtime class, and get2 must be given that exact class to find it. The map and every
 * cache are touched only while holding the instance lock.
 */
package com.qiyukf.nimlib.util;

import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 非持久化的对象缓存，缓存的内容仅存在于内存
 */
public final class ObjectCache {
    /**
     * INSTANCE is created when SingletonHolder is first accessed, which the JVM performs once.
     */
    public static final class SingletonHolder {
        public static final ObjectCache INSTANCE = new ObjectCache();
    }

    private final Object lock = new Object();

    /**
     * Filled in the constructor; getCache reads and writes it with no locking of its own, so every
     * caller holds lock.
     */
    private static Map<String, LruCache<Object, Object>> caches;

    private ObjectCache() {
        caches = new HashMap<String, LruCache<Object, Object>>();
    }

    @SuppressWarnings("unchecked")
    private static LruCache<Object, Object> getCache(Class c) {
        final int MAX_CAPACITY = 512;

        String name = c.getName();
        LruCache<Object, Object> cache = caches.get(name);
        if (cache == null) {
            // LruCache counts each entry as size 1 by default, so a class's cache holds 512
            // entries before the least recently used one is evicted.
            cache = new LruCache<Object, Object>(MAX_CAPACITY);
            caches.put(name, cache);
        }

        return cache;
    }

    public final void clear(Class c) {
        synchronized (lock) {
            LruCache<Object, Object> cache = getCache(c);
            cache.evictAll();
        }
    }

    public final void put2(Object key, Object value) {
        // Null keys or values are ignored, because LruCache.put rejects nulls.
        if (key == null || value == null) {
            return;
        }

        synchronized (lock) {
            // Keyed by the runtime class: an ArrayList stored here is found with
            // get2(ArrayList.class, key), not with List.class.
            LruCache<Object, Object> cache = getCache(value.getClass());
            cache.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T get2(Class<T> c, Object key) {
        if (key == null) {
            return null;
        }

        synchronized (lock) {
            LruCache<Object, Object> cache = getCache(c);
            // The lookup returns null when the key is absent or evicted. Because the cache is
            // chosen by c's name, a stored value is an instance of exactly c.
            return (T) cache.get(key);
        }
    }
}
