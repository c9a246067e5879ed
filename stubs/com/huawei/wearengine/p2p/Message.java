// Stand-in for Huawei Wear Engine's p2p Message: the bytes one side sends to the other.
package com.huawei.wearengine.p2p;

public class Message {
    private final byte[] data;

    public Message(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
