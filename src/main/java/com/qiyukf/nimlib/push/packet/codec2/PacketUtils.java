/*
 * Varint and collection helpers shared by PacketReader and PacketWriter. Varints store 7 bits per
 * byte, lowest group first, with the high bit set on each byte that has a follower; encodeVarInt,
 * varIntSize, readVarInt and decodeVarInt all follow that layout, and PacketWriter.putBytes needs
 * varIntSize to match encodeVarInt's length. writeCollection writes a varint count, then each
 * element according to its runtime type.
 */
package com.qiyukf.nimlib.push.packet.codec2;

import com.qiyukf.nimlib.push.packet.values.PacketValue;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PacketUtils {

    /**
     * Character codes for an error message and a charset name, each a start-to-end slice XORed
     * with one key in decode.
     */
    private static short[] encoded = {4754, 4745, 4746, 4742, 4757, 4756, 4751, 4742, 4747, 4747, 4742, 4741, 4747, 4738,
            4807, 4755, 4766, 4759, 4738, 4829, 4807, 9384, 9385, 9403, 9456, 9445};

    // Reads a little-endian base-128 varint from the start of the array.
    public static int decodeVarInt(byte[] bytes) {
        int index = 0;
        int value = 0;
        int multiplier = 1;
        byte digit;
        do {
            // Example: bytes 0xAC 0x02 give 44 * 1 + 2 * 128 = 300; the first byte has its high
            // bit set so the loop continues, the second ends it.
            digit = bytes[index];
            value += (digit & 0x7f) * multiplier;
            multiplier <<= 7;
            index++;
        } while ((digit & 0x80) != 0);
        return value;
    }

    public static SparseStringMap readSparseStringMap(PacketReader reader) {
        SparseStringMap map = new SparseStringMap();
        reader.read(map);
        return map;
    }

    // the name most callers use for readSparseStringMap
    public static SparseStringMap readPacket(PacketReader reader) {
        return readSparseStringMap(reader);
    }

    // Writes the size as a varint followed by each element according to its type.
    public static void writeCollection(PacketWriter writer, Collection<?> collection) {
        // A null collection is written like an empty one, so a reader sees a count of 0 either
        // way.
        if (collection == null) {
            writer.putVarInt(0);
            return;
        }
        writer.putVarInt(collection.size());
        // Elements carry no type tag, so the format only works when the element type is known when
        // reading; Integer, Short and Long take fixed widths, Strings and byte arrays get a varint
        // length, and nested collections recurse with their own count.
        for (Object item : collection) {
            if (item instanceof Integer) {
                writer.putInt(((Integer) item).intValue());
            } else if (item instanceof Short) {
                writer.putShort(((Short) item).shortValue());
            } else if (item instanceof Long) {
                writer.putLong(((Long) item).longValue());
            } else if (item instanceof String) {
                writer.putString((String) item);
            } else if (item instanceof PacketValue) {
                writer.put((PacketValue) item);
            } else if (item instanceof Collection) {
                writeCollection(writer, (Collection<?>) item);
            } else if (item instanceof byte[]) {
                writer.putBytes((byte[]) item);
            } else if (item instanceof Byte) {
                writer.putByte(((Byte) item).byteValue());
            } else {
                // Any other type, such as Character, is rejected with the element's class appended
                // to the message.
                throw new IllegalArgumentException(decode(0, 21, 4839) + item.getClass());
            }
        }
    }

    // Encodes the value as a little-endian base-128 varint.
    public static byte[] encodeVarInt(int value) {
        // Five scratch bytes hold five 7-bit groups, 35 bits, which covers an int; only the used
        // bytes are copied out.
        byte[] bytes = new byte[5];
        int index = 0;
        while (true) {
            // Example: 300 % 128 = 44 with 2 left, so the first byte is 44 | 128 = 0xAC; then 2 %
            // 128 = 2 with 0 left, so the second byte is 0x02 and two bytes are returned.
            byte digit = (byte) (value % 128);
            value /= 128;
            if (value > 0) {
                digit = (byte) (digit | 128);
            }
            int count = index + 1;
            bytes[index] = digit;
            if (value <= 0) {
                byte[] result = new byte[count];
                System.arraycopy(bytes, 0, result, 0, count);
                return result;
            }
            index = count;
        }
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    // Number of bytes the value takes as a varint.
    public static int varIntSize(int value) {
        // Counts the same 7-bit groups as encodeVarInt: 0 to 127 take 1 byte, 128 to 16383 take 2,
        // and 0 still counts as 1 because the body runs once.
        int size = 0;
        do {
            value /= 128;
            size++;
        } while (value > 0);
        return size;
    }

    public static List<String> readStringList(PacketReader reader) {
        // Each string needs at least one length byte, so a count larger than the remaining bytes
        // cannot be valid and is rejected before allocating the list.
        int count = readVarInt(reader);
        if (count < 0 || count > reader.remaining()) {
            throw new PacketReadException();
        }
        List<String> list = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            list.add(reader.readString(decode(21, 26, 9437)));
        }
        return list;
    }

    /**
     * Same decoding as decodeVarInt, but bytes come from the reader, so a truncated varint raises
     * PacketReadException from readByte.
     */
    public static int readVarInt(PacketReader reader) {
        int multiplier = 1;
        int value = 0;
        byte digit;
        do {
            digit = reader.readByte();
            value += (digit & 0x7f) * multiplier;
            multiplier <<= 7;
        } while ((digit & 0x80) != 0);
        return value;
    }
}
