// Stand-in for material's ShapeableImageView: an ImageView (shape appearance not drawn).
package com.google.android.material.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShapeableImageView extends AppCompatImageView {
    public ShapeableImageView(Context context) {
        super(context);
    }

    public ShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
