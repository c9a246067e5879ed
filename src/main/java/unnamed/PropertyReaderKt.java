/*
 * Typed readers for configuration values looked up by key through ConfigUtils. Each returns a
 * default when the key is absent. The long reader parses and range-checks the text itself and
 * fails with IllegalStateException. The int and mask variants hand the range to ConfigUtils. Error
 * text is built from XOR-encoded ranges turned into strings by decode.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PropertyReaderKt {
    private static short[] encodedStrings = {6788, 6830, 6820, 6819, 6834, 6842, 6903, 6823, 6821, 6840, 6823, 6834, 6821, 6819,
            6830, 6903, 6896, 7674, 7677, 7598, 7605, 7602, 7592, 7601, 7609, 7677, 7615, 7608, 7677, 7604, 7603, 7677,
            7599, 7612, 7603, 7610, 7608, 7677, 2020, 2020, 373, 377, 315, 300, 301, 377, 304, 298, 377, 382, 4910,
            4905, 4961, 4968, 4986, 4905, 4988, 4967, 4987, 4972, 4970, 4966, 4974, 4967, 4960, 4979, 4972, 4973, 4905,
            4991, 4968, 4965, 4988, 4972, 4905, 4910};

    /**
     * Char k of the result is encodedStrings[i + k] XOR i2, for k from 0 up to, but not including,
     * i1 - i.
     */
    private static String decode(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    @NotNull
    public static final String getStringOrDefault(@NotNull String key, @NotNull String default1)
    {
        String value = ConfigUtils.read(key);
        // Only a missing key, which comes back as null, selects the default. An empty string is
        // returned as it is.
        if (value == null) {
            value = default1;
        }

        return value;
    }

    public static final boolean getBooleanOrDefault(@NotNull String key, boolean default1)
    {
        boolean value;

        String str = ConfigUtils.read(key);
        if (str != null) {
            // parseBoolean gives true only for "true" in any letter case. Any other text,
            // including a misspelling, gives false rather than the default.
            value = Boolean.parseBoolean(str);
        } else {
            value = default1;
        }

        return value;
    }

    public static final long getLongInRange(@NotNull String key, long default1, long min, long max)
    {
        long value;

        String str = ConfigUtils.read(key);
        // The default is returned without the range check, so it may lie outside min to max.
        if (str == null) {
            value = default1;
        } else {
            Long longOrNull = kotlin.text.StringsKt.toLongOrNull(str);
            // A value that is present but not a valid long throws, with the key and the raw text
            // in the message, instead of falling back to the default.
            if (longOrNull == null) {
                throw new IllegalStateException((decode(0, 17, 6871) + key + decode(50, 76, 4873) + str + "'").toString());
            }

            value = longOrNull;

            // Both bounds are inclusive. With min 1 and max 10, the value 10 passes and 11 throws.
            if (!(min <= value && value <= max)) {
                throw new IllegalStateException((decode(0, 17, 6871) + key + decode(17, 38, 7645) + min + decode(38, 40, 1994) + max + decode(40, 50, 345) + value + "'").toString());
            }
        }

        return value;
    }

    public static int getIntWithDefaults(String key, int default1, int min, int max, int mask, Object marker) {
        // Bit 4 of mask replaces min with 1, and bit 8 replaces max with Integer.MAX_VALUE. For
        // example, mask 12 reads with the range 1 to Integer.MAX_VALUE. Other bits and marker are
        // ignored, and default1 is used as given.
        min = (mask & 4) != 0 ? 1 : min;
        max = (mask & 8) != 0 ? Integer.MAX_VALUE : max;
        return ConfigUtils.readInt(key, default1, min, max);
    }

    public static final int getInt(@NotNull String key, int default1, int min, int max)
    {
        // The int bounds are widened to long for readLong. The cast then keeps only the low 32
        // bits, so the result equals the long only when that long lies within int range.
        long value = ConfigUtils.readLong(key, default1, min, max);
        return (int) value;
    }

    public static long getLongWithDefaults(String key, long default1, long min, long max, int mask, Object marker) {
        // Same bit rules as the int variant, except that bit 8 widens max to Long.MAX_VALUE.
        min = (mask & 4) != 0 ? 1 : min;
        max = (mask & 8) != 0 ? Long.MAX_VALUE : max;
        return ConfigUtils.readLong(key, default1, min, max);
    }
}
