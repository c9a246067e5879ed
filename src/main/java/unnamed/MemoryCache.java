/*
 * Keeps named, process-wide LRU caches whose entries may carry an expiry time. getOrCreate
 * registers each cache once under its name in a static map. Reads check expiry and remove a stale
 * entry lazily at that moment; nothing evicts expired entries in the background.
 */
package unnamed;

import android.util.LruCache;
import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache with optional per-entry expiry.
 */
public final class MemoryCache implements CacheStore {

    public static final int DEFAULT_CAPACITY = 256;
    /**
     * A one-element table; decode XORs it with a key to give the separator that toString uses.
     */
    private static short[] encoded = {29609};
    /**
     * Name-to-instance registry, so callers asking for the same name always share one cache.
     */
    public static final Map<String, MemoryCache> INSTANCES = Collections.synchronizedMap(new HashMap<>());

    public final String name;
    public final LruCache<String, MemoryCache.Entry2> entries;

    // Rebuilds a string by XOR-ing a slice of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public MemoryCache(String name, LruCache<String, Entry2> entries) {
        this.name = name;
        this.entries = entries;
    }

    public static MemoryCache getDefault() {
        return getWithCapacity(DEFAULT_CAPACITY);
    }

    public static MemoryCache getWithCapacity(int capacity) {
        // The capacity doubles as the name, so getWithCapacity(256) returns the same instance as
        // getDefault.
        return getOrCreate(String.valueOf(capacity), capacity);
    }

    /**
     * Double-checked lookup: an unlocked get first, then a recheck under the class lock so racing
     * callers still end up with one instance. capacity is used only on first creation; a later
     * call with a different capacity returns the existing cache unchanged.
     */
    public static MemoryCache getOrCreate(String name, int capacity) {
        MemoryCache cache = MemoryCache.INSTANCES.get(name);
        if (cache == null) {
            synchronized (MemoryCache.class) {
                cache = MemoryCache.INSTANCES.get(name);
                if (cache == null) {
                    // LruCache's default sizeOf counts each entry as 1, so capacity is the maximum
                    // number of entries.
                    LruCache<String, MemoryCache.Entry2> entries = new LruCache<>(capacity);
                    MemoryCache.INSTANCES.put(name, cache = new MemoryCache(name, entries));
                }
            }
        }

        return cache;
    }

    public void clear() {
        this.entries.evictAll();
    }

    public <T> T get(@NonNull String keys) {
        return getOrDefault(keys, null);
    }

    public <T> T getOrDefault(@NonNull String key, T defaultValue) {
        MemoryCache.Entry2 e2 = this.entries.get(key);
        if (e2 == null) {
            return defaultValue;
        }
        long expiresAt = e2.expiresAt;
        // -1 means no expiry. The comparison is strict, so an entry expiring exactly now is still
        // returned: with timeout 0, a read in the same millisecond still sees the value.
        if (expiresAt != -1L && expiresAt < System.currentTimeMillis()) {
            this.entries.remove(key);
            return defaultValue;
        }
        // Unchecked cast; asking for the wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) e2.value;
    }

    public int size() {
        return this.entries.size();
    }

    public void put(@NonNull String key, Object value) {
        putWithExpiry(key, value, -1);
    }

    public void putWithExpiry(@NonNull String key, Object value, int timeoutSeconds) {
        // Null values are ignored, and any existing entry for the key is left as it was.
        if (value == null) {
            return;
        }

        // A negative timeout means never expire. Otherwise, 30 gives now + 30000 ms; the 1000L
        // keeps the multiplication in long arithmetic.
        long expiresAt = timeoutSeconds < 0 ? -1L : System.currentTimeMillis() + timeoutSeconds * 1000L;
        this.entries.put(key, new MemoryCache.Entry2(expiresAt, value));
    }

    public Object remove(@NonNull String key) {
        // Returns the stored value even if it has already expired.
        MemoryCache.Entry2 entry = this.entries.remove(key);
        if (entry == null) {
            return null;
        }

        return entry.value;
    }

    @Override
    public String toString() {
        // Name, then the decoded separator, then the identity-based hash in hexadecimal.
        return this.name + decode(0, 1, 29673) + Integer.toHexString(hashCode());
    }


    public static final class Entry2 {
        public long expiresAt;
        public Object value;

        public Entry2(long expiresAt, Object value) {
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }
}
