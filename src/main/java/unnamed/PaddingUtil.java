/*
 * Pads a string to a given width inside a StringBuilder, before or after the text, by appending
 * chunks from the PADDING table.
 */
package unnamed;

public class PaddingUtil {

    // Encoded string data, decoded with decodeString
    private static short[] STRING_DATA = {3865, 11203, 11203, 10459, 10459, 10459, 10459, 11092, 11092, 11092, 11092, 11092,
            11092, 11092, 11092, 6386, 6386, 6386, 6386, 6386, 6386, 6386, 6386, 6386, 6386, 6386, 6386, 6386, 6386,
            6386, 6386, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606,
            6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606, 6606};

    /**
     * Entries are decoded from consecutive slices of lengths 1, 2, 4, 8, 16 and 32, so PADDING[i]
     * holds 2^i characters.
     */
    public static final String[] PADDING = {decodeString(0, 1, 3897), decodeString(1, 3, 11235), decodeString(3, 7, 10491),
            decodeString(7, 15, 11124), decodeString(15, 31, 6354), decodeString(31, 63, 6638)};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final void padLeft(
            StringBuilder builder, String message, int footprint) {
        // A null message counts as length 0 and appends nothing. A message longer than footprint
        // gives a negative count, so no padding is added and the message is not cut.
        final int emptyCount =
                footprint -
                        (message != null ? message.length() : 0);
        if (emptyCount > 0) {
            appendPadding(builder, emptyCount);
        }

        if (message != null) {
            builder.append(message);
        }
    }

    public static final void padRight(
            StringBuilder builder, String message, int footprint) {
        final int emptyCount =
                footprint -
                        (message != null ? message.length() : 0);

        if (message != null) {
            builder.append(message);
        }

        if (emptyCount > 0) {
            appendPadding(builder, emptyCount);
        }
    }

    public static final void appendPadding(
            StringBuilder builder, int amount) {
        // Whole 32-character chunks go first, then the set bits of the remainder choose smaller
        // chunks: 45 gives one 32 chunk, then 13 = 8 + 4 + 1 picks PADDING[3], [2] and [0].
        while (amount >= 32) {
            builder.append(PADDING[5]);
            amount -= 32;
        }
        for (int index = 4; index >= 0; index--) {
            if (0 != (amount & (1 << index))) {
                builder.append(PADDING[index]);
            }
        }
    }
}
