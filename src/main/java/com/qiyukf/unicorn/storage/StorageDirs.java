package com.qiyukf.unicorn.storage;

/**
 * The folders of the SDK's file storage, each with the free space it needs before a write.
 */
public enum StorageDirs {
    logType("log/", 4L * 1024 * 1024),
    TYPE_IMAGE("image/", 20L * 1024 * 1024),
    TYPE_THUMB("thumb/", 20L * 1024 * 1024);

    private final String dirName;

    private final long minSpace;

    StorageDirs(String dirName, long minSpace) {
        this.dirName = dirName;
        this.minSpace = minSpace;
    }

    public String getDirName() {
        return dirName;
    }

    public long getMinSpace() {
        return minSpace;
    }
}
