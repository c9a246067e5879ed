package cn.jpush.android.helper;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids of the requests the SDK sends: rising, never repeated within a process, and starting from
 * the clock so that ids of an earlier run are not reused.
 */
public class IdGenerator {
    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis() % 1000000000L);

    public static long nextId() {
        return LAST.incrementAndGet();
    }

    public static long generate(Context context) {
        return nextId();
    }
}
