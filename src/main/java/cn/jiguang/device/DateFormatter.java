/*
 * Supplies date-formatting helpers on top of SimpleDateFormat, which is not thread-safe, so each
 * formatter is kept per thread. One ThreadLocal has a fixed pattern and a fixed time zone; a map
 * ties every other pattern string to its own ThreadLocal. Patterns and the zone id are XOR-decoded
 * from char tables when the class loads. The remaining helpers return the current instant or a
 * rolled calendar date.
 */
package cn.jiguang.device;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class DateFormatter {

    private static short[] encodedChars = {4564, 4564, 4564, 4564, 4576, 4576, 4553, 4553, 4594, 4581, 4581, 4544, 4544, 3732,
            3733, 3714, 2694, 2694, 2694, 2694, 2738, 2738, 2715, 2715, 2783, 2743, 2743, 2757, 2706, 2706, 2757, 2700,
            2700, 2769, 2732, 2732, 2732, 878, 878, 878, 878, 826, 858, 858, 826, 883, 883, 840, 863, 863, 813, 890,
            890, 813, 868, 868};
    /**
     * The lock guards only the creation of map entries; lookups go straight to the
     * ConcurrentHashMap without locking.
     */
    private static final Object lock = new Object();
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatterCache = new ConcurrentHashMap<>();

    public static String defaultPattern = decode(0, 13, 4525);

    /**
     * TimeZone.getTimeZone falls back to GMT for an id it does not recognise. This field is
     * initialised before threadFormatter, whose formatters are in any case created lazily on first
     * get.
     */
    private static final TimeZone timeZone = TimeZone.getTimeZone(decode(13, 16, 3777));

    // Decodes the entries from offset up to (not including) length with the given XOR key.
    private static String decode(int offset, int length, int key) {
        char[] result = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            result[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Each thread's formatter uses Locale.ROOT and the class time zone. Formatters from
     * getFormatter instead use Locale.ENGLISH and the JVM default zone.
     */
    private static final ThreadLocal<SimpleDateFormat> threadFormatter = new ThreadLocal<SimpleDateFormat>() {

        private static short[] encodedChars = {9342, 9342, 9342, 9342, 9258, 9290, 9290, 9258, 9315, 9315, 9248, 9299, 9248, 9295,
                9295, 9277, 9322, 9322, 9277, 9332, 9332, 9248, 9309, 9248};

        private static String decode(int offset, int length, int key) {
            char[] result = new char[length - offset];
            for (int idx = 0; idx < length - offset; idx++) {
                result[idx] = (char) (encodedChars[offset + idx] ^ key);
            }
            return new String(result);
        }

        public SimpleDateFormat createFormat() {
            String format = decode(0, 24, 9223);
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ROOT);
            formatter.setTimeZone(getTimeZone());
            return formatter;
        }

        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }
    };

    /**
     * roll changes the day of the year without carrying into the year and keeps the time of day.
     * For example, Dec 31 rolled by +1 gives Jan 1 of the same year.
     */
    public static long rollDays(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.roll(Calendar.DAY_OF_YEAR, offset);
        return cal.getTime().getTime();
    }

    public static String formatNow() {
        return getFormatter(decode(16, 37, 2815)).format(new Date());
    }

    public static String formatDate(Date date) {
        return threadFormatter.get().format(date);
    }

    /**
     * The second lookup under the lock ensures that two racing threads install only one
     * ThreadLocal per pattern. The SimpleDateFormat returned belongs to the calling thread and
     * must not be handed to another thread.
     */
    public static SimpleDateFormat getFormatter(String pattern) {
        ThreadLocal<SimpleDateFormat> threadLocal = formatterCache.get(pattern);
        if (threadLocal == null) {
            synchronized (lock) {
                threadLocal = formatterCache.get(pattern);
                if (threadLocal == null) {
                    threadLocal = new PatternThreadLocal(pattern);
                    formatterCache.put(pattern, threadLocal);
                }
            }
        }
        return threadLocal.get();
    }

    public static String formatTimestamp() {
        String pattern = decode(37, 56, 791);
        return getFormatter(pattern).format(new Date());
    }

    /**
     * This gives the same instant as new Date(); the zone changes only the calendar fields, not
     * the Date value.
     */
    public static Date nowDate() {
        return Calendar.getInstance(timeZone).getTime();
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Gives each thread its own formatter for one pattern, using Locale.ENGLISH. No zone is set,
     * so the formatter uses the JVM default zone at the moment it is created.
     */
    public static class PatternThreadLocal extends ThreadLocal<SimpleDateFormat> {

        private String pattern;

        public PatternThreadLocal(String value) {
            pattern = value;
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }

        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }
    }
}
