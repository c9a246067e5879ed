package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The seek bar whose changes a {@link SeekBarListener} receives. */
public class SeekBarView extends View {

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
