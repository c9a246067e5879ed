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
}
