// Stand-in for constraintlayout's ImageFilterView: an image view (its colour filters and rounding are left out).
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageFilterView extends AppCompatImageView {
    public ImageFilterView(Context context) {
        super(context);
    }

    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
