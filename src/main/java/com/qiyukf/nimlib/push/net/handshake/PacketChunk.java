package com.qiyukf.nimlib.push.net.handshake;

import java.util.Arrays;

/**
 * A copy of the first bytes of one read from the link, kept for diagnosing handshakes.
 */
final class PacketChunk {

    private final byte[] data;

    PacketChunk(byte[] source, int length) {
        this.data = Arrays.copyOf(source, Math.max(0, Math.min(length, source.length)));
    }

    byte[] getData() {
        return data;
    }

    int getLength() {
        return data.length;
    }
}
