package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Pre-scroll callback carrying the pending distances and current scroll position. The
 * implementation writes into consumed.
 */
public interface NestedScrollCallback extends NestedScrollParent {
    /**
     * Reports a nested scroll from a descendant view.
     *
     * @param target   The descendant view controlling the nested scroll
     * @param consumed Array for the consumed distances
     */
    void onNestedPreScroll(@NonNull View target,
                           int distanceX, int distanceY,
                           int scrollX, int scrollY,
                           int axes, @NonNull int[] consumed);
}
