/*
 * Unchecked exception for packet data that cannot be read; PacketReader and PacketUtils throw it
 * on underflow or bad lengths, and the no-argument form builds its message by XORing the encoded
 * table with a fixed key.
 */
package com.qiyukf.nimlib.push.packet.codec2;

public final class PacketReadException extends RuntimeException {

    public static final long serialVersionUID = 12L;
    private static short[] encoded = {7394, 7385, 7367, 7382, 7380, 7388, 7319, 7378, 7365, 7365, 7384, 7365};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public PacketReadException() {
        this(decode(0, 12, 7351));
    }

    public PacketReadException(String str) {
        super(str);
    }
}
