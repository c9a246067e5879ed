package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A cache that keeps entries in an active map and, once retired, in a refresh map. On
 * {@link #trim(long)} entries are evicted when the active map overflows, when active entries
 * expire, and when retired entries have not been accessed within the grace period.
 * <p/>
 * {@link #values()} and {@link #keys()} cover both maps. Use {@link #peek(String)} to inspect
 * the cache for a particular entry without altering it.
 */
public abstract class ExpiringCache<C> implements Cache<C> {

    public static final boolean ENABLED = true;

    /**
     * Retired entries survive 10,000 ms after their last access.
     */
    public static final long GRACE_MS = 10000;

    /**
     * trim runs at most once per 1,000 ms.
     */
    public static final long REFRESH_INTERVAL_MS = 1000;

    /**
     * Maximum number of entries in the active cache; only limits this cache and does not account
     * for entries in the refresh cache.
     */
    public int maxSize = Integer.MAX_VALUE;

    /**
     * Expiration time in milliseconds
     */
    public long expireAfter = 1000L * 60 * 30;

    /**
     * LinkedHashMap in access sort order, as in recently accessed at the end. Eviction iterates
     * from the start of the list and stops at the first entry that is kept.
     */
    public LinkedHashMap<String, Entry2<C>> activeCache = new LinkedHashMap<String, Entry2<C>>(32, 0.75f, true);

    /**
     * LinkedHashMap in access sort order, as in recently accessed at the end. Holds retired entries.
     */
    public LinkedHashMap<String, Entry2<C>> refreshCache = new LinkedHashMap<String, Entry2<C>>(16, 0.75f, true);

    /**
     * Last time we refreshed the cache
     */
    public long lastRefresh = 0;

    /**
     * Eviction policy used to expunge items from the cache to operate within limits
     */
    public EvictionPolicy<C> overflowPolicy = new EvictionPolicy<C>() {
        @Override
        public boolean shouldEvict(Entry2<C> entry, long m) {
            // Ignores the entry and the time and removes least recently accessed entries while the
            // active map is over maxSize. With maxSize 100 and 103 entries, the three oldest go.
            return (activeCache.size() > maxSize);
        }
    };

    /**
     * Eviction policy for active entries, see {@link #isExpired(Entry2, long)}.
     */
    public EvictionPolicy<C> activeExpiryPolicy = new EvictionPolicy<C>() {
        @Override
        public boolean shouldEvict(Entry2<C> entry, long m) {
            // Delegates to isExpired through isOverflow.
            return isOverflow(ExpiringCache.this, entry, m);
        }
    };


    /**
     * Eviction policy for expired entries. Entries are evicted if the refresh grace period elapsed without them
     * receiving any {@link Cache#get(String, long)} calls.
     */
    public EvictionPolicy<C> retiredExpiryPolicy = new EvictionPolicy<C>() {
        @Override
        public boolean shouldEvict(Entry2<C> entry, long m) {
            // Delegates to isGraceExpired through isActiveExpired.
            return isActiveExpired(ExpiringCache.this, entry, m);
        }
    };

    /**
     * Create a new cache entry
     * @param key The key for which to create an entry
     * @return The value
     */
    public abstract C create(String key);
    
    /**
     * Checks a value; active entries whose value returns true here are evicted regardless of age
     * @param value The value to check
     * @return true if the entry holding this value is to be evicted
     */
    public abstract boolean isValid(C value);
    
    /**
     * Checks whether an entry has not been accessed within the grace period.
     * @param entry The entry to check
     * @param time The time being checked
     * @return true if the grace period has elapsed
     */
    public final boolean isGraceExpired(Entry2<C> entry, long time) {
        // Strictly greater: a timestamp of 5000 is expired at 15,001 but not at 15,000.
        return (entry.timestamp + GRACE_MS < time);
    }

    /**
     * Callback for when an element is removed from the cache.
     * @param value The value that is being discarded.
     */
    public abstract void onRemove(C value);

    public static boolean isOverflow(ExpiringCache self, Entry2 entry, long m) {
        return self.isExpired(entry, m);
    }

    public static boolean isActiveExpired(ExpiringCache self, Entry2 entry, long m) {
        return self.isGraceExpired(entry, m);
    }

    /**
     * Get the maximum size of this cache
     * @return The maximum size
     */
    public int getMaxSize() {
        return this.maxSize;
    }

    /**
     * Set the maximum size of this cache
     * @param maxSize The maximum size
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Gets the expiration time of entries in this cache
     * @return The expiration time in ms
     */
    public long getExpireAfter() {
        return this.expireAfter;
    }

    /**
     * Sets the expiration time of entries in this cache (default: 30 minutes)
     * @param expireAfter The expiration time in ms
     */
    public void setExpireAfter(long expireAfter) {
        this.expireAfter = expireAfter;
    }

    /**
     * Check whether an entry has expired and is due for deletion
     * @param entry The entry to check
     * @param now The time of reference
     * @return true if the entry has expired
     */
    public final boolean isExpired(Entry2<C> entry, long now) {
        // certain values can be evicted immediately, depending on the value itself
        if (isValid(entry.value)) {
            return true;
        }
        // The default 1,800,000 ms (30 minutes) with timestamp 0 expires at now 1,800,001. An
        // expireAfter near Long.MAX_VALUE makes the sum wrap negative, so every entry counts as
        // expired.
        long delta = entry.timestamp + this.expireAfter;
        return (delta < now);
    }

    /**
     * Retire a key by moving its entry from the active cache to the refresh cache. Does nothing
     * if the key isn't in the active cache.
     * @param key The key to retire
     */
    @Override
    public synchronized void retire(String key) {
        // The entry keeps its timestamp, so the grace period runs from its last access, not from
        // retirement.
        Entry2<C> entry = this.activeCache.remove(key);
        if (entry == null) {
            return;
        }
        refreshCache.put(key, entry);
    }

    /**
     * Find an entry for a given key in any of the collections. Prefer matches from the active cache
     * just in case.
     * @param key The key for which to find an entry
     * @return The entry
     */
    public final Entry2<C> findEntry(String key) {
        // get on an access-ordered map moves the found entry to the end, which changes later
        // eviction order.
        Entry2<C> entry = this.activeCache.get(key);
        if (entry == null) {
            entry = this.refreshCache.get(key);
        }
        return entry;
    }

    /**
     * Check if the cache should skip its own refresh because it already ran within the refresh interval
     * @param time The current time
     * @return true if refresh should be skipped
     */
    public final boolean shouldSkipRefresh(long time) {
        // lastRefresh changes only when the refresh runs. From lastRefresh 0, time 500 skips,
        // while time 1000 runs and sets lastRefresh to 1000.
        if ((this.lastRefresh + REFRESH_INTERVAL_MS) > time) {
            return true;
        }
        this.lastRefresh = time;
        return false;
    }

    /**
     * Evict entries from the start of a cache while the policy allows it
     * @param cache The cache to evict from
     * @param now The time of reference
     * @param policy The eviction policy
     */
    public final void evict(LinkedHashMap<String,Entry2<C>> cache, long now, EvictionPolicy<C> policy) {
        // Iteration starts at the least recently accessed entry and stops at the first one kept.
        // An entry further back that would qualify waits for a later run.
        for (Iterator<Map.Entry<String, Entry2<C>>> it = cache.entrySet().iterator(); it.hasNext();) {
            Entry2<C> entry = it.next().getValue();
            if (policy.shouldEvict(entry, now)) {
                it.remove();
                // onRemove runs after the entry has left the map.
                onRemove(entry.value);
            } else {
                // assume the rest of the entries don't meet the criteria either
                break;
            }
        }
    }

    /**
     * Implements an eviction policy
     */
    public interface EvictionPolicy<C> {

        /**
         * Check whether this entry should be evicted
         * @param entry The entry
         * @param now the time of reference
         * @return true if we can remove it from the cache
         */
        boolean shouldEvict(Entry2<C> entry, long now);

    }

    @Override
    public synchronized Collection<C> values() {
        List<C> values = new ArrayList<C>();
        // A key can be in only one map, since retire moves entries and get never re-adds a retired
        // key, so no value appears twice.
        for (Entry2<C> entry: this.activeCache.values()) {
            values.add(entry.value);
        }
        for (Entry2<C> entry: this.refreshCache.values()) {
            values.add(entry.value);
        }
        return values;
    }

    @Override
    public synchronized C get(String key, long now) {
        Entry2<C> entry = findEntry(key);
        if (entry == null) {
            // A miss always creates a new active entry. A hit in the refresh map only refreshes
            // its timestamp, restarting the grace period, and does not move it back to active.
            entry = new Entry2<C>(key, create(key), now);
            this.activeCache.put(key, entry);
        } else {
            // update the access time
            entry.touch(now);
        }
        return entry.value;
    }

    /**
     * Peek for an entry in the cache for a certain key, without altering the entry's access time or
     * cache state.
     * @param key The key for which to get the cache instance
     * @return The cached instance if found; null otherwise
     */
    @Override
    public synchronized C peek(String key) {
        Entry2<C> entry = peekEntry(this.activeCache, key);
        if (entry == null) {
            entry = peekEntry(this.refreshCache, key);
        }
        return entry == null ? null : entry.value;
    }

    private Entry2<C> peekEntry(LinkedHashMap<String, Entry2<C>> cache, String key) {
        if (!cache.containsKey(key)) {
            return null;
        }
        for (Map.Entry<String, Entry2<C>> e : cache.entrySet()) {
            if (key == null ? e.getKey() == null : key.equals(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    @Override
    public synchronized Set<String> keys() {
        Set<String> keys = new HashSet<String>(this.activeCache.keySet());
        keys.addAll(this.refreshCache.keySet());
        return keys;
    }

    /**
     * Check how many entries are in the cache
     * @return The total number of entries
     */
    @Override
    public synchronized int size() {
        return this.activeCache.size() + this.refreshCache.size();
    }

    @Override
    public synchronized void trim(long time) {
        if (shouldSkipRefresh(time)) {
            return;
        }

        // do a first run and remove active keys, just to clear up some space
        evictOverflow();
        // Overflow runs first and ignores time, then expiry on active entries, then grace expiry
        // on retired ones.
        evictActive(time);
        evictRetired(time);
    }

    /**
     * Do an overflow eviction run, ignoring timestamp
     */
    public final void evictOverflow() {
        // Time 0 is passed because the overflow policy never reads it.
        evict(this.activeCache, 0, this.overflowPolicy);
    }
    
    /**
     * Do an eviction run on the retired cache
     * @param time The time of reference
     */
    public final void evictRetired(long time) {
        evict(this.refreshCache, time, this.retiredExpiryPolicy);
    }
    
    /**
     * Do an eviction run on the active cache
     * @param time The time of reference
     */
    public final void evictActive(long time) {
        evict(this.activeCache, time, this.activeExpiryPolicy);
    }

    /**
     * Cache entry
     */
    public static class Entry2<C> {

        private static short[] encodedChars = {17184, 21962, 21958, 16634};

        /**
         * Key into the entry
         */
        public String key;

        /**
         * Timestamp for when this entry was last accessed
         */
        public long timestamp;

        /**
         * Value stored in the cache
         */
        public C value;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        /**
         * Create a new cache entry
         * @param key The key
         * @param value The value
         * @param timestamp The time of reference
         */
        public Entry2(String key, C value, long timestamp) {
            this.key = key;
            this.value = value;
            this.timestamp = timestamp;
        }

        /**
         * Register as a hit in the cache. This updates the reference time for this entry so the
         * eviction policies can work their magic
         */
        public void touch(long now) {
            this.timestamp = now;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Entry2<?> other = (Entry2<?>) obj;
            if (key == null) {
                if (other.key != null) {
                    return false;
                }
            } else if (!key.equals(other.key)) {
                return false;
            }
            if (value == null) {
                if (other.value != null) {
                    return false;
                }
            } else if (!value.equals(other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the key only, which stays consistent with equals since equal entries share a
            // key. A null key throws NullPointerException here.
            return this.key.hashCode();
        }

        @Override
        public String toString() {
            return decode(0, 1, 17160) + this.key + decode(1, 3, 21990) + this.value + decode(3, 4, 16595);
        }

    }

}
