/*
 * Hands out SimpleDateFormat instances per pattern and per thread, because one SimpleDateFormat
 * must not be used by several threads at once. A ConcurrentHashMap maps each pattern to a
 * ThreadLocal, which creates an English-locale formatter the first time each thread asks for it.
 * formatTimestamp uses this path with a fixed pattern taken from the ENCODED table.
 */
package cn.jiguang.bridge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class DateFormatCache {

    private static short[] ENCODED = {
    };

    private static String decode(int start, int end, int key) {
        char[] buf = new char[end-start];
        for (int i = 0; i < end-start; i++) {
            char c = (char) (ENCODED[start+i] ^ key);
            buf[i] = c;
        }
        return new String(buf);
    }

    private static final Object lock = new Object();
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatCache = new ConcurrentHashMap<>();

    public static String formatTimestamp(long timestamp) {
        return DateFormatCache.getFormatter(decode(0, 21, 8929)).format(new Date(timestamp));
    }


    /**
     * The check is repeated under lock, so two threads asking for a new pattern at once still
     * share a single ThreadLocal entry instead of replacing each other's.
     */
    public static SimpleDateFormat getFormatter(String pattern){
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern);
        if(threadLocal == null){
            synchronized (lock) {
                threadLocal = formatCache.get(pattern);
                if (threadLocal == null) {
                    threadLocal = new DateFormatCache.ThreadLocalDateFormat(pattern);
                    formatCache.put(pattern, threadLocal);
                }
            }
        }

        return threadLocal.get();
    }

    public static class ThreadLocalDateFormat extends ThreadLocal {
        private String pattern;

        public ThreadLocalDateFormat(String pattern){
            this.pattern = pattern;
        }

        public SimpleDateFormat createFormat(){
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }

        @Override
        public Object initialValue() {
            return createFormat();
        }
    }

}
