package ru.lanrivo.ecoapp.AppWindowActivity;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Класс с подсчетом ссылок на блокировку
 */

public class RefCountedLock {

    /**
     * Holders plus waiters for a key; changed only inside the KeyedLockManager monitor, never
     * under lock.
     */
    public int count;
    public final Lock lock = new ReentrantLock();
    
}
