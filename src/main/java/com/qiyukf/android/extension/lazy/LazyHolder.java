package com.qiyukf.android.extension.lazy;

import com.qiyukf.android.extension.function.Provider;

/**
 * Holds a value that its provider makes on the first get; every later get returns that value.
 */
public class LazyHolder<T> {

    private final Provider provider;

    private volatile boolean made;

    private T value;

    public LazyHolder(Provider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        if (!made) {
            synchronized (this) {
                if (!made) {
                    value = (T) provider.get();
                    made = true;
                }
            }
        }
        return value;
    }

    /** True until the first get makes the value, and again after clear. */
    public boolean isEmpty() {
        return !made;
    }

    /** Drops the value; the next get makes a new one. */
    public synchronized void clear() {
        value = null;
        made = false;
    }
}
