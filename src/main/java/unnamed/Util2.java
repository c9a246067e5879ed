package unnamed;

/**
 * Shared values of the media classes.
 */
public final class Util2 {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /** The Android API level of the device. */
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

    private Util2() {
    }

    /** String.format in the root locale, so numbers read the same on every device. */
    /** A handler on the looper whose messages go to the callback. */
    public static android.os.Handler createHandler(android.os.Looper looper, android.os.Handler.Callback callback) {
        return new android.os.Handler(looper, callback);
    }

    public static String format(String format, Object... args) {
        return String.format(java.util.Locale.ROOT, format, args);
    }

    public static String fromUtf8Bytes(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Whether a and b are both null or equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Milliseconds as microseconds; the unset and end-of-source markers pass unchanged. */
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    /** timestamp * multiplier / divisor, without overflow where one divides the other. */
    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
        if (divisor >= multiplier && (divisor % multiplier) == 0) {
            return timestamp / (divisor / multiplier);
        } else if (divisor < multiplier && (multiplier % divisor) == 0) {
            return timestamp * (multiplier / divisor);
        }
        return (long) (timestamp * ((double) multiplier / divisor));
    }

    /** Microseconds as milliseconds; the unset and end-of-source markers pass unchanged. */
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    /** value held within min and max. */
    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** value held within min and max. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** value split around the regular expression, keeping empty parts at the end. */
    public static String[] split(String value, String regex) {
        return value.split(regex, -1);
    }

    /** The elements from index from to index to (exclusive), as a new array. */
    public static <T> T[] copyOfRange(T[] input, int from, int to) {
        return java.util.Arrays.copyOfRange(input, from, to);
    }

    /** Splits at the first match of regex only: one or two parts. */
    public static String[] splitAtFirst(String value, String regex) {
        return value.split(regex, 2);
    }

    /**
     * Inflates the bytes left in input (zlib) into output, which grows as needed and is left
     * holding the result from position 0. False when the data is not whole zlib data.
     */
    public static boolean inflate(ParsableByteArray input, ParsableByteArray output, java.util.zip.Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        byte[] out = output.getData();
        if (out.length < input.bytesLeft()) {
            out = new byte[2 * input.bytesLeft()];
        }
        inflater.setInput(input.getData(), input.getPosition(), input.bytesLeft());
        try {
            int length = 0;
            while (true) {
                length += inflater.inflate(out, length, out.length - length);
                if (inflater.finished()) {
                    output.reset(out, length);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (length == out.length) {
                    out = java.util.Arrays.copyOf(out, out.length * 2);
                }
            }
        } catch (java.util.zip.DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }

    /** Tells the nullness checker that value is not null here; checks nothing. */
    /** a + b, or overflowResult when the sum overflows. */
    public static long addWithOverflowDefault(long a, long b, long overflowResult) {
        long result = a + b;
        if (((a ^ result) & (b ^ result)) < 0) {
            return overflowResult;
        }
        return result;
    }

    public static <T> T castNonNull(T value) {
        return value;
    }

    /**
     * Index of the first value greater than (or, when inclusive, equal to) the given one in a
     * sorted array; the array length when there is none, or the last index when stayInBounds.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = ~index;
        } else {
            while (++index < array.length && array[index] == value) {
            }
            if (inclusive) {
                index--;
            }
        }
        return stayInBounds ? Math.min(array.length - 1, index) : index;
    }

    /**
     * Index of the last value smaller than (or, when inclusive, equal to) the given one in a
     * sorted array; -1 when there is none, or 0 when stayInBounds.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** binarySearchFloor over a sorted list. */
    public static <T extends Comparable<? super T>> int binarySearchFloor(java.util.List<? extends Comparable<? super T>> list,
            T value, boolean inclusive, boolean stayInBounds) {
        int index = java.util.Collections.binarySearch(list, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && list.get(index).compareTo(value) == 0) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
