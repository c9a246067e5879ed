package com.qiyukf.nimlib.sdk.nos;

/**
 * Observers of file transfers.
 */
public interface NosServiceObserve {
}
