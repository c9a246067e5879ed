// Stand-in for material's TabIndicatorInterpolator under its obfuscated name a: the indicator's
// bounds for a tab are the tab view's own, and between two tabs they move linearly.
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.Interpolation;

public class a {
    /** calculateIndicatorWidthForTab: the tab view's bounds (empty for no tab). */
    public static RectF a(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /** updateIndicatorForOffset: the indicator between the two tabs at the given fraction. */
    public void c(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
        RectF start = a(tabLayout, startTitle);
        RectF end = a(tabLayout, endTitle);
        indicator.setBounds(Interpolation.lerp((int) start.left, (int) end.left, offset), indicator.getBounds().top,
                Interpolation.lerp((int) start.right, (int) end.right, offset), indicator.getBounds().bottom);
    }
}
