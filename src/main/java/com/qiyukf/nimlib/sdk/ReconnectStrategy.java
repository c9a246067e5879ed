package com.qiyukf.nimlib.sdk;

/**
 * Decides the delays between reconnect attempts (set on SDKOptions.reconnectStrategy).
 */
public interface ReconnectStrategy {
}
