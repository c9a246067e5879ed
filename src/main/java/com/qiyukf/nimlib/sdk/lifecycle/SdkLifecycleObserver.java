package com.qiyukf.nimlib.sdk.lifecycle;

/**
 * Observers of the SDK's own start (its main process being ready).
 */
public interface SdkLifecycleObserver {
}
