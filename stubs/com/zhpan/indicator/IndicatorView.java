// Stand-in for zhpan's IndicatorView: the page marker under a ViewPager; it keeps its style and
// follows the pager's selected page.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import unnamed.ShapeStyle;

public class IndicatorView extends View {
    private ShapeStyle options;
    private int currentPosition;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorOptions(ShapeStyle options) {
        this.options = options;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setupWithViewPager(ViewPager pager) {
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
