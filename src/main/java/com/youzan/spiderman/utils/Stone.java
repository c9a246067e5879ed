package com.youzan.spiderman.utils;

public final class Stone {
    /** The schemes the cache downloads. */
    public static final String[] SUPPORTED_SCHEME = {"http://", "https://"};

    private Stone() {
    }
}
