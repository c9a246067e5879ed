package com.youzan.spiderman.utils;

/** Outcome of a file download. */
public interface FileCallback {
    void fail(int errorCode, Exception e);

    void success();
}
