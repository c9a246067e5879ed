package unnamed;

import java.util.ArrayList;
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
}
