package com.qiyukf.nimlib.cache2;

/**
 * The folders under the SDK's cache root that FileCacheManager makes and hands out: logs and
 * files. getSubDir is appended straight to the root (which ends with a separator) and is followed
 * straight by a file name.
 */
public enum CacheType {
    LOG("log/"),
    FILE("file/");

    private final String subDir;

    CacheType(String subDir) {
        this.subDir = subDir;
    }

    public String getSubDir() {
        return subDir;
    }
}
