package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Map factories (Guava's Maps).
 */
public final class Maps {
    private Maps() {
    }

    /** A new empty ConcurrentHashMap. */
    public static <K, V> ConcurrentMap<K, V> newConcurrentMap() {
        return new ConcurrentHashMap<>();
    }

    /** A new empty HashMap. */
    public static <K, V> Map<K, V> newHashMap() {
        return new HashMap<>();
    }
}
