package cn.jiguang.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the outcomes of the core's SSL link by stat code (0 a packet read, 1 a failed set-up,
 * 2 and up the failures SslSocketConnection names), for this process's life.
 */
public class ConnectionStats {
    private static final ConnectionStats INSTANCE = new ConnectionStats();
    private final Map<Integer, AtomicInteger> counts = new ConcurrentHashMap<>();

    public static ConnectionStats getInstance() {
        return INSTANCE;
    }

    public void record(int stat) {
        AtomicInteger count = counts.get(stat);
        if (count == null) {
            AtomicInteger fresh = new AtomicInteger();
            count = counts.putIfAbsent(stat, fresh);
            if (count == null) {
                count = fresh;
            }
        }
        count.incrementAndGet();
    }
}
