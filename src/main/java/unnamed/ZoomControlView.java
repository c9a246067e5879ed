package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The zoom control whose changes a {@link ZoomControlListener} receives. */
public class ZoomControlView extends View {

    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
