package com.youzan.spiderman.lrucache;

/** The most bytes each cache folder keeps. */
final class CacheSizes {
    private CacheSizes() {
    }

    static long getImageSize() {
        return 50L * 1024 * 1024;
    }

    static int getResourceSize() {
        return 30 * 1024 * 1024;
    }

    static int getScriptSize() {
        return 20 * 1024 * 1024;
    }
}
