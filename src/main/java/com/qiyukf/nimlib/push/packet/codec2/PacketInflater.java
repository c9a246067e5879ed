/*
 * Turns a compressed packet body back into a ByteBuffer. inflate reads a 4-byte little-endian size
 * from a PacketReader and checks it, then feeds every byte left in the reader to a
 * java.util.zip.Inflater that writes into a buffer of exactly that size. Error messages come from
 * decode, which XORs a slice of the encoded table with a key.
 */
package com.qiyukf.nimlib.push.packet.codec2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

public final class PacketInflater {

    /**
     * Character codes for the exception messages; each message is one start-to-end slice XORed
     * with a single key.
     */
    private static short[] encoded = {2834, 2825, 2820, 2824, 2826, 2839, 2837, 2818, 2836, 2836, 2887, 2818, 2837, 2837,
            2824, 2837, 3927, 3920, 3912, 3935, 3922, 3927, 3930, 3870, 3915, 3920, 3933, 3921, 3923, 3918, 3916, 3931,
            3917, 3917, 3870, 3922, 3931, 3920, 3844};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    // Reads the uncompressed size, then inflates the rest of the reader's data.
    public static ByteBuffer inflate(PacketReader packetReader) throws PacketReadException {
        int size = packetReader.readInt();
        // Sizes from 0 up to 10485760 - 1 are accepted; anything else fails before allocation, so
        // a bad header cannot request a huge buffer.
        if (size < 0 || size >= 10485760) {
            throw new PacketReadException(decode(16, 39, 3902) + size);
        }
        try {
            ByteBuffer allocate = ByteBuffer.allocate(size);
            Inflater inflater = new Inflater();
            try {
                // A duplicate is used so this reader's own position does not move. Because
                // PacketReader wraps the whole array, array() plus position address the compressed
                // bytes directly.
                ByteBuffer input = packetReader.duplicate();
                // inflate returns the count of bytes written, and that count becomes the position,
                // so the flip below limits the result to the decompressed data.
                inflater.setInput(input.array(), input.position(), input.limit() - input.position());
                ((Buffer) allocate).position(inflater.inflate(allocate.array()));
            } finally {
                // end releases the Inflater's native resources whether inflation succeeded or
                // threw.
                inflater.end();
            }
            ((Buffer) allocate).flip();
            return allocate;
        } catch (Exception e) {
            // Any failure, such as a DataFormatException from corrupt input, is reported as a
            // PacketReadException.
            throw new PacketReadException(decode(0, 16, 2919));
        }
    }
}
