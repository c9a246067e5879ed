// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical LinearLayout that keeps
// its offset listeners (obfuscated e) and whose children all scroll, so its scroll range is their
// heights and vertical margins (no scroll flags, no behaviour driving offsets).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<e> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(e listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            range += child.getMeasuredHeight();
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                range += lp.topMargin + lp.bottomMargin;
            }
        }
        return Math.max(0, range);
    }

    /** OnOffsetChangedListener: told the layout's vertical offset (0 expanded, -range collapsed). */
    public interface e {
        void a(AppBarLayout appBarLayout, int verticalOffset);
    }
}
