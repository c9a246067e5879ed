/*
 * Reserves space for divider drawables between items of a RecyclerView laid out by
 * FlexboxLayoutManager, and paints those dividers. The orientation bitmask decides which dividers
 * exist. getItemOffsets computes each item's space through setVerticalOffsets and
 * setHorizontalOffsets, and onDraw paints the divider at matching child edges through drawVertical
 * and drawHorizontal. Both paths branch on the flex direction and on the manager's l() and V2()
 * results, so offsets and drawing must be changed together.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {
    private static short[] encodedStrings = new short[]{3568, 3526, 3541, 3523, 3541, 3542, 3544, 3537, 3476, 3543, 3541, 3546, 3546, 3547, 3520, 3476, 3542, 3537, 3476, 3546, 3521, 3544, 3544, 3482};
    /**
     * These are bit values for orientation: 1 enables the dividers tested by hasHorizontalDivider,
     * 2 those tested by hasVerticalDivider, and 3 sets both.
     */
    public static final int DIVIDER_HORIZONTAL = 1;
    public static final int DIVIDER_VERTICAL = 2;
    public static final int DIVIDER_ALL = 3;
    public static final int[] ATTRS = new int[]{16843284};
    public Drawable divider;
    public int orientation;

    // Decodes a slice of the XOR-masked string table.
    private static String decryptString(int startPosition, int endPosition, int key) {
        char[] chars = new char[endPosition - startPosition];

        for(int i = 0; i < endPosition - startPosition; ++i) {
            chars[i] = (char)(encodedStrings[startPosition + i] ^ key);
        }

        return new String(chars);
    }

    public FlexboxItemDecoration(Context context) {
        // Reads the drawable for the single attribute in ATTRS from the context's theme and
        // recycles the TypedArray right after. Orientation starts at 3, so both kinds of divider
        // are on.
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        this.divider = array.getDrawable(0);
        array.recycle();
        this.setOrientation(3);
    }

    /**
     * Paints one divider per attached child, across its top edge or, for COLUMN_REVERSE, under its
     * bottom edge, spanning the child's margins. When l() is true the span grows by one divider
     * width, to the right if V2() is true and to the left otherwise, limited by maxRight or
     * minLeft.
     */
    public final void drawVertical(Canvas canvas, RecyclerView parent){
        if (!this.hasHorizontalDivider()) {
            return;
        }

        final FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
        int flexDirection = flexboxLayoutManager.getFlexDirection();
        final int minLeft = parent.getLeft() - parent.getPaddingLeft();
        final int maxRight = parent.getRight() + parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top;
            int bottom;
            if (flexDirection == FlexDirection.COLUMN_REVERSE) {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + this.divider.getIntrinsicHeight();
            } else {
                // Example: a child top of 100, a topMargin of 4 and a divider height of 2 give
                // bottom 96 and top 94.
                bottom = child.getTop() - params.topMargin;
                top = bottom - this.divider.getIntrinsicHeight();
            }

            int right;
            int left;
            if (flexboxLayoutManager.l()) {
                if (flexboxLayoutManager.V2()) {
                    right = child.getRight() + params.rightMargin;
                    right = Math.min(right + this.divider.getIntrinsicWidth(), maxRight);
                    left = child.getLeft() - params.leftMargin;
                } else {
                    left = child.getLeft() - params.leftMargin;
                    left = Math.max(left - this.divider.getIntrinsicWidth(), minLeft);
                    right = child.getRight() + params.rightMargin;
                }
            } else {
                left = child.getLeft() - params.leftMargin;
                right = child.getRight() + params.rightMargin;
            }

            //noinspection SuspiciousNameCombination
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
    }

    /**
     * Paints one divider per attached child at its left edge, or at its right edge when V2() is
     * true. Its height spans the child's margins and, unless l() is true, extends by one divider
     * height upward, or downward for COLUMN_REVERSE, clamped to the parent.
     */
    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (!this.hasVerticalDivider()) {
            return;
        }

        final FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
        int minTop = parent.getTop() - parent.getPaddingTop();
        int maxBottom = parent.getBottom() + parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        int flexDirection = flexboxLayoutManager.getFlexDirection();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int right;
            int left;
            int top;
            int bottom;
            if (flexboxLayoutManager.V2()) {
                left = child.getRight() + params.rightMargin;
                right = left + this.divider.getIntrinsicWidth();
            } else {
                // Example: a child left of 50, a leftMargin of 0 and a divider width of 3 give
                // right 50 and left 47.
                right = child.getLeft() - params.leftMargin;
                left = right - this.divider.getIntrinsicWidth();
            }

            if (flexboxLayoutManager.l()) {
                top = child.getTop() - params.topMargin;
                bottom = child.getBottom() + params.bottomMargin;
            } else if (flexDirection == FlexDirection.COLUMN_REVERSE) {
                bottom = child.getBottom() + params.bottomMargin;
                bottom = Math.min(bottom + this.divider.getIntrinsicHeight(), maxBottom);
                top = child.getTop() - params.topMargin;
            } else {
                top = child.getTop() - params.topMargin;
                top = Math.max(top - this.divider.getIntrinsicHeight(), minTop);
                bottom = child.getBottom() + params.bottomMargin;
            }

            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first adapter item gets no offsets, and returning here leaves outRect as the caller
        // passed it.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            return;
        }

        if (!this.hasHorizontalDivider() && !this.hasVerticalDivider()) {
            outRect.set(0, 0, 0, 0);
        } else {
            FlexboxLayoutManager layoutManager = (FlexboxLayoutManager)parent.getLayoutManager();
            List<FlexLine> flexLines = layoutManager.getFlexLines();
            int flexDirection = layoutManager.getFlexDirection();
            // Vertical offsets are set before horizontal ones. In each l() case the two calls
            // write different sides of outRect, so neither overwrites the other.
            this.setVerticalOffsets(outRect, position, layoutManager, flexLines, flexDirection);
            this.setHorizontalOffsets(outRect, position, layoutManager, flexLines);
        }
    }

    // True when the item starts a flex line, so no divider goes before it along the main axis.
    public final boolean isFirstInFlexLine(int position, List<FlexLine> flexLines, FlexboxLayoutManager layoutManager) {
        // The line index from R2 is checked against -1 and against the internal list size before
        // use, so an out-of-range index falls through to the fallback tests below.
        int lineIndex = layoutManager.R2(position);
        if (lineIndex != -1 && lineIndex < layoutManager.getFlexLinesInternal().size()
                && layoutManager.getFlexLinesInternal().get(lineIndex).o == position) {
            return true;
        }
        if (position == 0) {
            return true;
        } else if (flexLines.size() == 0) {
            return false;
        } else {
            // Fallback: when lines exist, the item counts as first if it directly follows the last
            // line's p. For example, p = 4 makes position 5 first.
            int lastIndex = flexLines.get(flexLines.size() - 1).p;
            return lastIndex == position - 1;
        }
    }

    public final boolean hasHorizontalDivider() {
        // Example: orientation 2 gives 2 & 1 = 0, so there are no horizontal dividers, while
        // orientation 3 passes both tests.
        return (this.orientation & 1) > 0;
    }

    public final boolean hasVerticalDivider() {
        return (this.orientation & 2) > 0;
    }

    /**
     * Items on line index 0 get nothing here. When l() is true, the divider height goes on top.
     * Otherwise the divider width goes on the right if V2() is true, else on the left. With l()
     * false and no vertical divider, left and right are left untouched.
     */
    public final void setHorizontalOffsets(Rect outRect, int position, FlexboxLayoutManager layoutManager, List<FlexLine> flexLines) {
        if (flexLines.size() == 0) {
            return;
        }

        int lineIndex = layoutManager.R2(position);
        if (lineIndex == 0) {
            return;
        }

        if (layoutManager.l()) {
            if (!this.hasHorizontalDivider()) {
                outRect.top = 0;
                outRect.bottom = 0;
            } else {
                outRect.top = this.divider.getIntrinsicHeight();
                outRect.bottom = 0;
            }
        } else if (!this.hasVerticalDivider()) {
        } else if (layoutManager.V2()) {
            outRect.right = this.divider.getIntrinsicWidth();
            outRect.left = 0;
        } else {
            outRect.left = this.divider.getIntrinsicWidth();
            outRect.right = 0;
        }

    }

    /**
     * Skips items that start a flex line. When l() is true, the divider width goes on the right if
     * V2() is true, else on the left. Otherwise the divider height goes on the bottom for
     * flexDirection 3 and on top for any other direction.
     */
    public final void setVerticalOffsets(Rect outRect, int position, FlexboxLayoutManager layoutManager, List<FlexLine> flexLines, int flexDirection) {
        if (this.isFirstInFlexLine(position, flexLines, layoutManager)) {
            return;
        }

        if (layoutManager.l()) {
            if (!this.hasVerticalDivider()) {
                outRect.left = 0;
                outRect.right = 0;
            } else if (layoutManager.V2()) {
                outRect.right = this.divider.getIntrinsicWidth();
                outRect.left = 0;
            } else {
                outRect.left = this.divider.getIntrinsicWidth();
                outRect.right = 0;
            }
        } else if (!this.hasHorizontalDivider()) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else if (flexDirection == 3) {
            outRect.bottom = this.divider.getIntrinsicHeight();
            outRect.top = 0;
        } else {
            outRect.top = this.divider.getIntrinsicHeight();
            outRect.bottom = 0;
        }

    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This runs before the children are drawn, so dividers sit beneath the items.
        // drawHorizontal runs second and paints over any overlap with the first set.
        this.drawVertical(canvas, parent);
        this.drawHorizontal(canvas, parent);
    }

    public void setDrawable(Drawable drawable) {
        // A null drawable is rejected with IllegalArgumentException, so this setter never leaves
        // divider null.
        if (drawable == null) {
            throw new IllegalArgumentException(decryptString(0, 24, 3508));
        } else {
            this.divider = drawable;
        }
    }

    public void setOrientation(int orientation) {
        // Any int is stored, but only bits 1 and 2 are read. A value of 0 disables all dividers,
        // and higher bits are ignored.
        this.orientation = orientation;
    }
}
