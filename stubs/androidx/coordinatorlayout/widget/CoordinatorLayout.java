// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a plain FrameLayout (the type
// that the refresh layout's coordinator check looks for; no behaviours or nested scrolling).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
