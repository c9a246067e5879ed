package com.qiyukf.httpdns.callback;

/**
 * A listener for the first address that a single-host lookup returns.
 */
public interface HostCallback {
}
