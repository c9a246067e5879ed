package com.huawei.updatesdk.core.base;

public class AppLog {
    /**
     * The table holds three 10-entry slices, one per log level, each with its own key.
     */
    private static short[] encoded = {733, 760, 748, 745, 764, 749, 731, 716, 707, 727, 8234, 8207, 8219, 8222, 8203, 8218, 8236, 8251, 8244, 8224, 1639, 1602, 1622, 1619, 1606, 1623, 1633, 1654, 1657, 1645};

    // Decodes the XOR-encoded slice [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char chars[] = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }

        return new String(chars);
    }

    // Output is disabled: the message is only assembled, never written.
    public static void info(String tag, String message) {
        (new StringBuilder(decode(0, 10, 648))).append(tag);
    }

    /**
     * Like info, this only builds a prefix plus the tag, and the message argument is ignored.
     */
    public static void debug(String tag, String message) {
        (new StringBuilder(decode(10, 20, 8319))).append(tag);
    }

    public static void warn(String tag, String message) {
        (new StringBuilder(decode(20, 30, 1586))).append(tag);
    }

    /** Errors are written to the log, unlike the other levels. */
    public static void error(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    /** A step that went wrong but is not an error: assembled like warn. */
    public static void a(String tag, String message) {
        warn(tag, message);
    }

    /** The device-information level: assembled like info. */
    public static void b(String tag, String message) {
        info(tag, message);
    }

    /** A failure with its cause: written like error. */
    public static void c(String tag, String message) {
        error(tag, message);
    }
}
