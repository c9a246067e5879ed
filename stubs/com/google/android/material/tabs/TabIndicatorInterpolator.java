// Stand-in for material's TabIndicatorInterpolator: the indicator's bounds for a tab are the tab
// view's own, and between two tabs they move linearly.
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.Interpolation;

public class TabIndicatorInterpolator {
    /** The tab view's bounds (empty for no tab). */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /** The indicator between the two tabs at the given fraction. */
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset,
            Drawable indicator) {
        RectF start = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF end = calculateIndicatorWidthForTab(tabLayout, endTitle);
        indicator.setBounds(Interpolation.lerp((int) start.left, (int) end.left, offset), indicator.getBounds().top,
                Interpolation.lerp((int) start.right, (int) end.right, offset), indicator.getBounds().bottom);
    }
}
