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
    public static String format(String format, Object... args) {
        return String.format(java.util.Locale.ROOT, format, args);
    }

    public static String fromUtf8Bytes(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Tells the nullness checker that value is not null here; checks nothing. */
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
}
