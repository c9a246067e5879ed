// Stand-in for androidx.constraintlayout.helper.widget.Layer: a helper view that groups others
// (here a plain view, as the Group stand-in).
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Layer extends View {
    public Layer(Context context) {
        super(context);
    }

    public Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
