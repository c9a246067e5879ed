package com.qiyukf.nimlib.sdk.passthrough;

/**
 * Observers of data passed through from the app's server.
 */
public interface PassthroughServiceObserve {
}
