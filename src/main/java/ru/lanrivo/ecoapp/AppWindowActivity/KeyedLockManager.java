/*
 * Per-key locking: threads locking the same string share one RefCountedLock, while different keys
 * proceed independently. The manager's monitor guards only the map and the counters; the blocking
 * acquire happens on the entry's ReentrantLock after leaving the monitor, so a waiting thread does
 * not stall other keys. count tracks holders plus waiters, and the last unlock removes the entry
 * and returns it to the pool. Each lock(key) must be paired with unlock(key) on the same thread,
 * since ReentrantLock rejects an unlock from a thread that does not hold it.
 */
package ru.lanrivo.ecoapp.AppWindowActivity;

import arm.locks.LockEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Менеджер блокировок
 */

public final class KeyedLockManager {

    /**
     * Packs the messages used by unlock; each range is read with its own key.
     */
    private static short[] data = {5828, 5879, 5858, 5872, 5864, 5856, 5867, 5873, 5797, 5864, 5872, 5878, 5873, 5797,
            5867, 5866, 5873, 5797, 5863, 5856, 5797, 5867, 5872, 5865, 5865, 3345, 3366, 3374, 3372, 3381, 3366, 3367,
            3427, 3383, 3371, 3366, 3427, 3380, 3377, 3372, 3373, 3364, 3427, 3375, 3372, 3360, 3368, 3439, 3427, 3366,
            3387, 3379, 3366, 3360, 3383, 3366, 3367, 3427, 3383, 3372, 3427, 3377, 3366, 3374, 3372, 3381, 3366, 3449,
            3427, 6317, 6305, 6371, 6388, 6389, 6305, 6368, 6370, 6389, 6388, 6368, 6381, 6381, 6392, 6305, 6387, 6372,
            6380, 6382, 6391, 6372, 6373, 6331, 6305, 9420, 9408, 9363, 9345, 9350, 9349, 9387, 9349, 9369, 9434, 9408,
            6443, 6409, 6406, 6406, 6407, 6428, 6472, 6426, 6413, 6404, 6413, 6409, 6427, 6413, 6472, 6409, 6472, 6404,
            6407, 6411, 6403, 6472, 6428, 6400, 6409, 6428, 6472, 6401, 6427, 6472, 6406, 6407, 6428, 6472, 6400, 6413,
            6404, 6412, 6468, 6472, 6427, 6409, 6414, 6413, 6435, 6413, 6417, 6482, 6472, 3315, 3327, 3254, 3249, 3243,
            3258, 3245, 3258, 3244, 3243, 3258, 3259, 3211, 3255, 3245, 3258, 3262, 3259, 3244, 3301, 3327};

    /**
     * A key has an entry only while its count is above zero.
     */
    public final Map<String, LockEntry> locks = new HashMap<>();

    public final LockEntryPool pool = new LockEntryPool();

    // Декодирует строку из массива data
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (data[start + i] ^ key);
        }
        return new String(chars);
    }

    public void lock(final String key) {
        final RefCountedLock lock;
        synchronized (this) {
            RefCountedLock entry = (RefCountedLock) locks.get(key);
            if (entry == null) {
                entry = pool.obtain();
                ((Map) locks).put(key, entry);
            }
            lock = entry;
            // The count is raised under the monitor before blocking, so a concurrent unlock cannot
            // remove this entry while this thread waits for it.
            lock.count += 1;
        }
        // Example: thread A locks "x" (count 1) and gets the lock; thread B locks "x" (count 2)
        // and blocks here until A unlocks.
        lock.lock.lock();
    }

    public void unlock(final String key) {
        final RefCountedLock lock;
        synchronized (this) {
            final Object entry = locks.get(key);
            PayloadEncoder.checkNotNull(entry, decode(0, 25, 5765));
            lock = (RefCountedLock) entry;
            // A count below 1 means more unlocks than locks for this key; the message includes the
            // key and the count.
            if (lock.count < 1)
                throw new IllegalStateException(decode(104, 153, 6504) + key + decode(153, 174, 3295) + lock.count);
            lock.count -= 1;
            // Continuing the example: A's unlock brings the count to 1 and keeps the entry; B's
            // unlock brings it to 0 and removes it.
            if (lock.count == 0) {
                final RefCountedLock removed = (RefCountedLock) locks.remove(key);
                // Guards that the object removed from the map is the same one whose count was just
                // decremented.
                if (!removed.equals(lock))
                    throw new IllegalStateException(decode(25, 69, 3395) + lock +
                            decode(69, 93, 6273) + removed + decode(93, 104, 9440) + key);
                pool.recycle(removed);
            }
        }
        // The release happens outside the monitor, after the bookkeeping is done.
        lock.lock.unlock();
    }
}
