/*
 * Inspects the views currently attached to a LinearLayoutManager to decide whether their layout
 * has settled. areChildrenContiguous takes each child's margin-inclusive span along the
 * orientation axis, sorts the spans by start and checks that they touch end to start.
 * hasChildrenChanging searches each child's view tree for a LayoutTransition that is changing
 * layout. isLayoutUnstable combines the two checks.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Checks whether the children of a {@link LinearLayoutManager} are laid out contiguously
 * and whether any of them is running a {@link LayoutTransition}.
 */
public final class LayoutStabilityChecker {

    /**
     * Builds the message for the exception thrown on a null child.
     */
    private static short[] encodedChars = {167, 188, 165, 165, 233, 191, 160, 172, 190, 233, 170, 166, 167, 189, 168, 160, 167, 172, 173, 233, 160, 167, 233, 189, 161, 172, 233, 191, 160, 172, 190, 233, 161, 160, 172, 187, 168, 187, 170, 161, 176}; private static String decrypt(int offset, int limit, int code) { char[] ret = new char[limit - offset]; for(int i = 0; i < (limit - offset); i++) ret[i] = (char)(encodedChars[offset + i] ^ code); return new String(ret); }

    public LinearLayoutManager layoutManager;

    public LayoutStabilityChecker(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Used for children whose layout params have no margins, so their spans use zero margins; it
     * is shared by every call.
     */
    public static final ViewGroup.MarginLayoutParams EMPTY_MARGIN_PARAMS = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        EMPTY_MARGIN_PARAMS.setMargins(0, 0, 0, 0);
    }

    /**
     * Depth-first search that returns true as soon as a group's own transition or any descendant's
     * is changing layout. Plain views and null return false.
     */
    public static boolean hasLayoutTransitionInProgress(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            LayoutTransition transition = viewGroup.getLayoutTransition();
            if (transition != null) {
                if (transition.isChangingLayout()) {
                    return true;
                }
            }

            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (hasLayoutTransitionInProgress(child)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean areChildrenContiguous() {
        int count = layoutManager.getChildCount();
        // No attached children counts as contiguous.
        if (count == 0) {
            return true;
        }

        boolean isHorizontal = (layoutManager.getOrientation() == RecyclerView.HORIZONTAL);
        int[][] boundsByChild = new int[count][2];
        for (int i = 0; i < count; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                throw new IllegalStateException(decrypt(0, 41, 201));
            }

            ViewGroup.MarginLayoutParams lp;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                lp = (ViewGroup.MarginLayoutParams) params;
            } else {
                lp = EMPTY_MARGIN_PARAMS;
            }

            // Margins widen each span. A vertical child with top 100, bottom 250 and margins 10
            // and 5 spans [90, 255].
            boundsByChild[i][0] = (isHorizontal ? child.getLeft() - lp.leftMargin : child.getTop() - lp.topMargin);
            boundsByChild[i][1] = (isHorizontal ? child.getRight() + lp.rightMargin : child.getBottom() + lp.bottomMargin);
        }

        // Sorting by start makes the check independent of the order of child indexes.
        Arrays.sort(boundsByChild, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                return o1[0] - o2[0];
            }
        });

        // Any gap or overlap fails: a span ending at 255 followed by one starting at 260 returns
        // false.
        for (int i = 1; i < count; i++) {
            if (boundsByChild[i - 1][1] != boundsByChild[i][0]) {
                return false;
            }
        }

        // Spans [-20, 80] and [80, 300] pass, since -20 <= 0 and 300 >= 100, the size of the first
        // span.
        return
                // The first child must start at or before zero and the last one must end
                // at or after the size of the first child.
                (boundsByChild[0][0] <= 0 &&
                        boundsByChild[count - 1][1] >= (boundsByChild[0][1] - boundsByChild[0][0]));
    }

    /**
     * Checks only attached children, in index order, and stops at the first one with a transition
     * in progress.
     */
    public final boolean hasChildrenChanging() {
        int count = layoutManager.getChildCount();
        for (int i = 0; i < count; i++) {
            if (hasLayoutTransitionInProgress(layoutManager.getChildAt(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Two or more contiguous children count as stable. Otherwise, including zero or one child, the
     * answer depends only on whether a transition is running.
     */
    public boolean isLayoutUnstable() {
        if (areChildrenContiguous() && layoutManager.getChildCount() > 1) {
            return false;
        }

        return hasChildrenChanging();
    }

}
