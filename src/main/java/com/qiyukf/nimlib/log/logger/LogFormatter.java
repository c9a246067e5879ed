/*
 * Formats log text for the file and socket outputs. formatTime turns epoch millis into text using
 * a single formatter, a reused Date and a one-entry cache of the last result. formatLine joins
 * time, tag and message with a fixed separator and line ending, and appends the stack trace when
 * there is a throwable.
 */
package com.qiyukf.nimlib.log.logger;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志格式化工具类
 */

final class LogFormatter {

    /**
     * The formatters, the shared Date and the last-time cache are mutable statics guarded by the class lock.
     * AbstractLogger calls formatTime from a logger's single worker thread.
     */
    private static final DateFormat timeFormat;
    private static final DateFormat fullFormat;

    private static long lastTimeMillis;
    private static String lastTimeText;
    private static final Date sharedDate;

    /**
     * Declared before the static block, so the array is filled before decodeXor is called there.
     * Static initializers run in textual order.
     */
    private static short[] xorKeys = {1316, 1316, 1348, 1293, 1293, 1353, 1313, 1313, 1363, 1284, 1284, 1363, 1306, 1306,
            1351, 1338, 1338, 1338, 11830, 11830, 11830, 11830, 11778, 11778, 11819, 11819, 5689, 5667, 2659, 2660};

    static {
        // Time text uses Locale.ENGLISH so it does not depend on the device language.
        timeFormat = new SimpleDateFormat(decodeXor(0, 18, 1385), Locale.ENGLISH);
        sharedDate = new Date();
        fullFormat = new SimpleDateFormat(decodeXor(18, 26, 11855), Locale.getDefault());
    }

    private static String decodeXor(int startIdx, int endIdx, int xorKey) {
        char[] result = new char[endIdx - startIdx];
        for (int i = 0; i < endIdx - startIdx; i++) {
            result[i] = (char) (xorKeys[startIdx + i] ^ xorKey);
        }
        return new String(result);
    }

    public static synchronized String formatTime(long timeMillis) {
        // Logs within the same millisecond reuse the cached text and skip formatting.
        if (timeMillis == lastTimeMillis) {
            return lastTimeText;
        }

        // Reusing one Date avoids an allocation per call. This is only sound because the method is
        // synchronized.
        Date date = sharedDate;
        date.setTime(timeMillis);
        lastTimeMillis = timeMillis;
        lastTimeText = timeFormat.format(date);
        return lastTimeText;
    }

    /**
     * No shared state is touched here, so it needs no lock. The output is: time, separator, tag,
     * separator, msg and line ending. A non-null throwable adds its stack trace and another line
     * ending.
     */
    public static String formatLine(String tag, String timeText, String msg, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        String separator = decodeXor(26, 28, 5635);
        String lineEnd = decodeXor(28, 30, 2670);
        sb.append(timeText)
                .append(separator)
                .append(tag)
                .append(separator)
                .append(msg)
                .append(lineEnd);
        if (throwable != null) {
            sb.append(Log.getStackTraceString(throwable)).append(lineEnd);
        }
        return sb.toString();
    }
}
