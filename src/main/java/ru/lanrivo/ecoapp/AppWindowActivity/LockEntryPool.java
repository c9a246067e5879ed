/*
 * Bounded free list of lock entries, shared with KeyedLockManager. Both methods synchronize on the
 * queue, so callers need no extra lock.
 */
package ru.lanrivo.ecoapp.AppWindowActivity;

import arm.locks.LockEntry;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Пул объектов блокировок
 */

public class LockEntryPool {
    
    public final Queue<LockEntry> entries = new ArrayDeque<>();
    
    public RefCountedLock obtain() {
        synchronized (entries) {
            final RefCountedLock entry = (RefCountedLock) entries.poll();
            // An empty pool creates a fresh entry, so obtain never returns null.
            return entry == null ? new RefCountedLock() : entry;
        }
    }
    
    public void recycle(final RefCountedLock entry) {
        synchronized (entries) {
            // Keeps at most 10 idle entries; further recycled ones are dropped.
            if (entries.size() < 10)
                ((Queue) entries).offer(entry);
        }
    }
    
}
