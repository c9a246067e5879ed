package com.qiyukf.nimlib.sdk.nos.model;

import java.io.Serializable;

/**
 * How far a file-service transfer of one scene has got: bytes done of the total.
 */
public class NosTransferProgress implements Serializable {

    private final String key;

    private final long transferred;

    private final long total;

    public NosTransferProgress(String key, long transferred, long total) {
        this.key = key;
        this.transferred = transferred;
        this.total = total;
    }
}
