/*
 * Parses time text to epoch milliseconds with date formats cached per pattern and per thread.
 * getFormat stores one ThreadLocalFormat per pattern string, so each thread lazily gets its own
 * SimpleDateFormat, a class that is not safe to share between threads. parseTime uses a pattern
 * built by toS and returns -1 for empty or unparseable input.
 */
package cn.jpush.android.timeformat;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class DateParser {
    
    /**
     * Guards only the create-and-put step in getFormat; plain reads go through the concurrent map
     * without it.
     */
    private static final Object LOCK = new Object();
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatters = new ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>();
    
    private static short[] encoded=new short[]{978,978,978,978,902,998,998,902,975,975,907,995,995,913,966,966,913,984,984};
    /**
     * Same XOR scheme as elsewhere: char i is encoded[start + i] XOR key.
     */
    private static String toS(int start,int end,int key){
        char[] chars=new char[end-start];
        for(int i=0;i<end-start;i++){
            chars[i]=(char)(encoded[start+i]^key);
        }
        return new String(chars);
    }
    /**
     * initialValue runs once per thread on its first get(), so each thread builds its own
     * formatter for the pattern.
     */
    public static class ThreadLocalFormat extends ThreadLocal {

        private String pattern;

        public ThreadLocalFormat(String pattern) {
            this.pattern = pattern;
        }

        public SimpleDateFormat createFormat() {
            // A fixed English locale keeps month and day names from depending on the device
            // locale.
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }

        @Override
        public Object initialValue() {
            return createFormat();
        }
    }

    public static SimpleDateFormat getFormat(String pattern) {
        ThreadLocal<SimpleDateFormat> format = formatters.get(pattern);
        if (format == null) {
            synchronized (DateParser.LOCK) {
                // Re-checking under the lock keeps two racing threads from storing two different
                // ThreadLocals for one pattern.
                format = formatters.get(pattern);
                if (format == null) {
                    format = new ThreadLocalFormat(pattern);
                    formatters.put(pattern, format);
                }
            }
        }
        return format.get();
    }

    public static long parseTime(String time) {
        // Null or empty text and a ParseException both give -1.
        if (!TextUtils.isEmpty(time)) {
            try {
                return getFormat (toS(0,19,939)).parse (time)
                        .getTime ();
            } catch (ParseException e) {
                return -1L;
            }
        } else
            return -1L;
    }
}
