package com.qiyukf.nimlib.sdk;

/**
 * A pending SDK call that can be stopped before it ends (a transfer, a queued request).
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {

    boolean abort();
}
