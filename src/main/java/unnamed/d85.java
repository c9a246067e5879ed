package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Map factories (Guava's Maps under its obfuscated name).
 */
public final class d85 {
    private d85() {
    }

    /** newConcurrentMap(). */
    public static <K, V> ConcurrentMap<K, V> V() {
        return new ConcurrentHashMap<>();
    }

    /** newHashMap(). */
    public static <K, V> Map<K, V> Y() {
        return new HashMap<>();
    }
}
