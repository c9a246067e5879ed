/*
 * Unchecked exception that PacketWriter throws when a value cannot be encoded or the buffer cannot
 * grow; its only message is built by XORing the encoded table with a fixed key.
 */
package com.qiyukf.nimlib.push.packet.codec2;

public final class PacketWriteException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private static short[] encoded = {4701, 4716, 4718, 4710, 4680, 4735, 4735, 4706, 4735};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public PacketWriteException() {
        super(decode(0, 9, 4621));
    }
}
