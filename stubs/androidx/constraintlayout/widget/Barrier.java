// Stand-in for androidx.constraintlayout.widget.Barrier: an invisible helper view.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Barrier extends View {
    public Barrier(Context context) {
        super(context);
    }

    public Barrier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Barrier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
