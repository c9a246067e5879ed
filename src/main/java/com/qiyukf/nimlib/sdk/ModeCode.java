package com.qiyukf.nimlib.sdk;

/**
 * The SDK's working mode: INIT until a login has gone through, IM after it.
 */
public enum ModeCode {
    INIT,
    IM
}
