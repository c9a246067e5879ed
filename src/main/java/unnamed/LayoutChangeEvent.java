package unnamed;

import android.view.View;

/** A layout change of a view: its new and previous bounds. */
public final class LayoutChangeEvent {
    public final View view;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int oldLeft;
    public final int oldTop;
    public final int oldRight;
    public final int oldBottom;

    private LayoutChangeEvent(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.oldLeft = oldLeft;
        this.oldTop = oldTop;
        this.oldRight = oldRight;
        this.oldBottom = oldBottom;
    }

    public static LayoutChangeEvent create(View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        return new LayoutChangeEvent(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
