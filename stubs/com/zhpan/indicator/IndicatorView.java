// Stand-in for zhpan's IndicatorView: the page marker under a ViewPager; it keeps its style, follows
// the pager's page and scroll, and measures and draws through the indicator drawers
// (IndicatorRenderer) that its style picks.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import unnamed.AbstractIndicator;
import unnamed.IndicatorPageListener;
import unnamed.IndicatorRenderer;
import unnamed.ShapeStyle;

public class IndicatorView extends View implements IndicatorPageListener {
    private ShapeStyle options;
    private IndicatorRenderer renderer;
    private int currentPosition;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setIndicatorOptions(ShapeStyle options) {
        this.options = options;
        if (renderer == null) renderer = new IndicatorRenderer(options);
        else renderer.updateOptions(options);
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setupWithViewPager(ViewPager pager) {
        currentPosition = pager.getCurrentItem();
        if (options != null) {
            options.setRippleColor(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
            options.setBorderColor(currentPosition);
        }
        pager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    @Override
    public void clearIndicator() {
        currentPosition = 0;
        if (options != null) {
            options.setBorderColor(0);
            options.setElevation(0f);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (options != null) {
            options.setBorderColor(position);
            options.setElevation(positionOffset);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (options != null) options.setBorderColor(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (renderer == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        AbstractIndicator.Measurement size = renderer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size.getWidth(), size.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) renderer.draw(canvas);
    }
}
