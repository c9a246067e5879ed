package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * How far the transfer of one message's attachment has got: the message's uuid, the bytes done and
 * the total.
 */
public class AttachmentProgress implements Serializable {

    private final String uuid;

    private final long transferred;

    private final long total;

    public AttachmentProgress(String uuid, long transferred, long total) {
        this.uuid = uuid;
        this.transferred = transferred;
        this.total = total;
    }

    public String getUuid() {
        return uuid;
    }

    public long getTransferred() {
        return transferred;
    }

    public long getTotal() {
        return total;
    }
}
