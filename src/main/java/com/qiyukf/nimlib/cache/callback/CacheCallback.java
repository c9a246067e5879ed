package com.qiyukf.nimlib.cache.callback;

/**
 * The app's hook on the SDK's item cache (ItemCache.setCallback); the cache keeps it and calls
 * nothing on it yet.
 */
public interface CacheCallback {
}
