package unnamed;

import java.io.Closeable;

/**
 * Stream and character helpers of the JSON classes.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream if there is one, ignoring what closing throws. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // Closing is best effort here.
            }
        }
    }

    /**
     * Writes the decimal digits of value into buf so that the last digit lands at end - 1 (a
     * negative value gets its '-' before the digits); the characters before them are left as they
     * are, so a template of zeros gives zero padding.
     */
    public static void writeDigits(int value, int end, char[] buf) {
        long v = value;
        boolean negative = v < 0;
        if (negative) {
            v = -v;
        }
        int pos = end;
        do {
            buf[--pos] = (char) ('0' + (v % 10));
            v /= 10;
        } while (v != 0);
        if (negative) {
            buf[--pos] = '-';
        }
    }
}
