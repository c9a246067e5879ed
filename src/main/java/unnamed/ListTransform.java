package unnamed;

import java.util.List;

/**
 * Turns one list into another (ListTransforms holds the identity and the empty-list transform).
 */
public interface ListTransform {
    List<?> apply(List<?> list);
}
