/*
 * Converts between the two lens-facing codes, 0 and 1, and their text names. values lists both
 * codes. facingName turns a code into a name, and parseFacing turns a name into a code. Any other
 * code or name raises IllegalArgumentException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Objects;

public class CameraFacing {
    private static short[] encodedChars = {9383, 9380, 9382, 9390, 1573, 1566, 1563, 1566, 1567, 1543, 1566, 1616, 1564, 1557, 1566, 1539, 1616, 1558, 1553, 1555, 1561, 1566, 1559, 1616, 6670, 6682, 6663, 6662, 6684, 5813, 5818, 5814, 5822, 5883, 5816, 5818, 5813, 5813, 5812, 5807, 5883, 5817, 5822, 5883, 5813, 5806, 5815, 5815, 1759, 1756, 1758, 1750, 6428, 6408, 6421, 6420, 6414, 4698, 4705, 4708, 4705, 4704, 4728, 4705, 4655, 4707, 4714, 4705, 4655, 4713, 4718, 4716, 4710, 4705, 4712, 4655, 4705, 4718, 4706, 4714, 4655};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public CameraFacing() {
    }

    public static @NonNull
    Integer[] values() {
        // A new array is allocated on each call, so callers may modify it freely.
        Integer[] facings = new Integer[2];
        Integer first = 0;
        facings[0] = first;
        facings[1] = 1;
        return facings;
    }

    public static @NonNull
    String facingName(final int lensFacing) {
        String name;
        // Code 0 and code 1 each map to a fixed name; any other value throws with the value
        // appended to the message.
        if (lensFacing != 0) {
            if (lensFacing != 1) {
                StringBuilder builder = new StringBuilder();
                builder.append(decode(4, 24, 1648));
                builder.append(lensFacing);
                throw new IllegalArgumentException(builder.toString());
            } else {
                name = decode(0, 4, 9445);
            }
        } else {
            name = decode(24, 29, 6728);
        }

        return name;
    }

    public static int parseFacing(@Nullable final String name) {
        // Despite the @Nullable annotation, a null name fails here with a NullPointerException
        // that carries a fixed message.
        Objects.requireNonNull(name, decode(29, 48, 5851));
        // The first fixed name yields 1 and the second yields 0; the comparison is case-sensitive,
        // and anything else throws with the name appended.
        if (!name.equals(decode(48, 52, 1693))) {
            if (!name.equals(decode(52, 57, 6490))) {
                StringBuilder builder = new StringBuilder();
                builder.append(decode(57, 81, 4623));
                builder.append(name);
                throw new IllegalArgumentException(builder.toString());
            }
            return 0;
        }
        return 1;
    }
}
