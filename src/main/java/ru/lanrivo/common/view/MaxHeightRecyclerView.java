/*
 * Caps a RecyclerView's measured height at a maximum read from the maxHeight XML attribute; width
 * is measured as usual.
 */
package ru.lanrivo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.common.R;

/**
 * RecyclerView whose measured height is capped at the configured maximum height.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Zero or less means no cap. It stays 0 after the one-argument constructor, which reads no
     * attributes.
     */
    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // getLayoutDimension also accepts match_parent and wrap_content, which come back negative
        // and so turn the cap off.
        maxHeight = attributeArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);

        attributeArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {

        // When a cap applies, the parent's height spec is replaced by AT_MOST maxHeight: shorter
        // content wraps, and taller content is held to the cap.
        heightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
