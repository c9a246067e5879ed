package com.qiyukf.android.extension.servicekeeper.spec;

/**
 * How a service is reached: in another SDK process, in a remote process, in this process, by
 * subscription to another process's events (broadcast to the subscribers), or through a proxy
 * of a remote service.
 */
public enum CallType {
    SECONDARY,
    REMOTE,
    LOCAL,
    SUBSCRIPTION,
    REMOTE_CLIENT
}
