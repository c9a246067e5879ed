package com.qiyukf.nimlib.sdk;

/**
 * The link handshake version (ServerAddresses.handshakeType): V0 the old key exchange, V1 the
 * current one.
 */
public enum NimHandshakeType {
    V0,
    V1
}
