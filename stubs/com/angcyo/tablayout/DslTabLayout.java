// Stand-in for angcyo's DslTabLayout: a row of tab views; a tap on a tab selects it and tells the
// index-change listener (from index, to index, reselect, from user).
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class DslTabLayout extends LinearLayout {
    private Function4<Integer, Integer, Boolean, Boolean, Unit> indexChange;
    private int currentIndex;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true));
    }

    public void observeIndexChange(Function4<Integer, Integer, Boolean, Boolean, Unit> action) {
        indexChange = action;
    }

    public void setCurrentItem(int index, boolean fromUser) {
        int from = currentIndex;
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        if (indexChange != null) indexChange.invoke(from, index, from == index, fromUser);
    }

    public int getCurrentItemIndex() {
        return currentIndex;
    }

    /** The view of the selected tab, null while there is none. */
    public View getCurrentItemView() {
        return currentIndex >= 0 && currentIndex < getChildCount() ? getChildAt(currentIndex) : null;
    }

    /** Whether the tabs run in a row (isHorizontal under its obfuscated name). */
    public boolean l() {
        return getOrientation() == HORIZONTAL;
    }

    /** Whether the layout runs right to left (isLayoutRtl under its obfuscated name). */
    public boolean m() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** A tab's layout params (LayoutParams under its obfuscated name a): its own highlight drawable. */
    public static class a extends LinearLayout.LayoutParams {
        private android.graphics.drawable.Drawable highlightDrawable;

        public a(int width, int height) {
            super(width, height);
        }

        /** The tab's highlight drawable (getHighlightDrawable), null for the shared one. */
        public android.graphics.drawable.Drawable e() {
            return highlightDrawable;
        }
    }
}
