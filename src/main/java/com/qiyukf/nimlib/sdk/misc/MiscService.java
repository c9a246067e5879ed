package com.qiyukf.nimlib.sdk.misc;

/**
 * The miscellaneous service (server time, log upload).
 */
public interface MiscService {
}
