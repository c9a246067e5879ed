package com.qiyukf.android.extension.function;

/**
 * Makes a value on demand. Implementations override one of get, provide or create (callers use
 * all three names); each falls through to the next.
 */
public interface Provider<T> {

    default T get() {
        return provide();
    }

    default T provide() {
        return create();
    }

    default T create() {
        throw new UnsupportedOperationException("provider makes nothing");
    }
}
