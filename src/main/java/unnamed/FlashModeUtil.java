/*
 * Converts between the integer flash modes 0, 1 and 2 and their string names, and throws
 * IllegalArgumentException for any other input. All text, including the error messages, comes from
 * decode slices of one shared array.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Objects;

public final class FlashModeUtil {
    private static short[] encodedChars = {4010, 4003, 4003, 7329, 7322, 7327, 7322, 7323, 7299, 7322, 7380, 7314, 7320, 7317,
            7303, 7324, 7380, 7321, 7323, 7312, 7313, 7380, 3047, 3046, 8291, 8311, 8310, 8301, 4670, 4657, 4669, 4661,
            4720, 4659, 4657, 4670, 4670, 4671, 4644, 4720, 4658, 4661, 4720, 4670, 4645, 4668, 4668, 7830, 7810, 7811,
            7832, 3643, 3634, 3634, 823, 822, 4994, 5049, 5052, 5049, 5048, 5024, 5049, 5111, 5041, 5051, 5046, 5028,
            5055, 5111, 5050, 5048, 5043, 5042, 5111, 5049, 5046, 5050, 5042, 5111};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
            chars[i] = (char) (key ^ encodedChars[start + i]);
        return new String(chars);
    }

    @NonNull
    public static String flashModeToString(final int flashMode) {
        // Any other mode throws, with the bad value appended to the message.
        switch (flashMode) {
            default:
                throw new IllegalArgumentException(decode(3, 22, 7412) + flashMode);
            case 1:
                return decode(22, 24, 2984);
            case 0:
                return decode(24, 28, 8226);
            case 2:
                return decode(0, 3, 4069);
        }
    }

    public static int flashModeFromString(@Nullable final String name) {
        // A null name fails here with NullPointerException, before hashCode is called.
        Objects.requireNonNull(name, decode(28, 47, 4688));
        int index = -1;
        // The hash picks a candidate and equals confirms it. A different string with a matching
        // hash therefore leaves index at -1 and reaches the throw.
        switch (name.hashCode()) {
            case 2527:
                if (name.equals(decode(54, 56, 888)))
                    index = 0;
                break;
            case 78159:
                if (name.equals(decode(51, 54, 3700)))
                    index = 1;
                break;
            case 2020783:
                if (name.equals(decode(47, 51, 7895)))
                    index = 2;
                break;
            default:
                break;
        }
        // The index is the position matched in the first switch, not the mode: index 0 returns
        // mode 1, index 1 returns 2 and index 2 returns 0.
        switch (index) {
            default:
                throw new IllegalArgumentException(decode(56, 80, 5079) + name);
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 0;
        }
    }
}
