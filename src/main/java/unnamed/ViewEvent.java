package unnamed;

import android.view.View;

/** A scroll change of a view: its new and previous scroll offsets. */
public final class ViewEvent {
    public final View view;
    public final int scrollX;
    public final int scrollY;
    public final int oldScrollX;
    public final int oldScrollY;

    private ViewEvent(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.view = view;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.oldScrollX = oldScrollX;
        this.oldScrollY = oldScrollY;
    }

    public static ViewEvent create(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        return new ViewEvent(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
