/*
 * Fixed-size object pools. SimplePool hands back the most recently released instance or asks its
 * factory for a new one. SynchronizedPool performs the same steps under a private lock for use
 * across threads.
 */
package com.qiyukf.android.extension.util;

import com.qiyukf.android.extension.function.Provider;

import androidx.annotation.NonNull;

public final class ObjectPool {

  public static final class SynchronizedPool<T> extends SimplePool<T> {
    private final Object lock = new Object();

    public SynchronizedPool(@NonNull Provider<T> factory) {
      super(factory);
    }

    @NonNull
    @Override
    public final T acquire() {
      // Both acquire and release lock the same object, so pool contents and size never change
      // concurrently.
      synchronized (lock) {
        return super.acquire();
      }
    }

    @Override
    public final boolean release(@NonNull T obj) {
      synchronized (lock) {
        return super.release(obj);
      }
    }
  }

  /**
   * Not thread-safe by itself. Capacity is 20, and objects beyond that are simply not kept.
   */
  public static class SimplePool<T> {
    private final Object[] pool;
    @NonNull private Provider<T> factory;
    private int size;

    public SimplePool(@NonNull Provider<T> factory) {
      this.pool = new Object[20];
      this.factory = factory;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public T acquire() {
      // LIFO order: with size 3, acquire returns pool[2], clears that slot and leaves size 2. With
      // size 0, a new factory object is returned.
      if (size > 0) {
        final int last = size - 1;
        final Object instance = pool[last];
        pool[last] = null;
        size--;
        return (T) instance;
      }
      return factory.get();
    }

    public boolean release(@NonNull T instance) {
      // Identity comparison rejects an instance already in the pool, so it cannot be handed out
      // twice.
      for (int i = 0; i < size; i++) {
        if (pool[i] == instance) {
          return false;
        }
      }
      if (size < pool.length) {
        pool[size] = instance;
        size++;
        return true;
      }
      // A full pool returns false and the instance is left to the caller.
      return false;
    }
  }

}
