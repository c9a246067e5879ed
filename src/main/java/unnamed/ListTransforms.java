/*
 * Shares two ListTransform lambdas: one returns its input list, the other returns
 * Collections.emptyList().
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ListTransforms {

    public static final ListTransform identityFunction = (list) -> {
        return list;
    };

    public static final ListTransform emptyListFunction = (list) -> {
        return Collections.emptyList();
    };

}
