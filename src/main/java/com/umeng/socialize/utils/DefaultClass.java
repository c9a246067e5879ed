package com.umeng.socialize.utils;

/** Default values handed back when a read fails. */
public final class DefaultClass {
    private DefaultClass() {
    }

    public static byte[] getBytes() {
        return new byte[0];
    }
}
