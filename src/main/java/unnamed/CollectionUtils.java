package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List helpers of the app.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new list holding the same items, so the caller's list and the copy change apart. */
    public static <T> List<T> copyList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The first item, or the default when there is none. */
    public static <T> T firstOrDefault(List<? extends T> list, T defaultValue) {
        return list.isEmpty() ? defaultValue : list.get(0);
    }

    /** The last item, or null when there is none. */
    public static <T> T lastOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** A new empty hash map. */
    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
