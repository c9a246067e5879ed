// Stand-in for material's TabLayout: a row of tabs (each a custom view or its text); tapping a tab
// selects it and tells the listeners (unselected, then selected; reselected for the current one).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        // The app's code implements these under their obfuscated names a, b and c.
        default void onTabSelected(Tab tab) {
            a(tab);
        }

        default void onTabUnselected(Tab tab) {
            b(tab);
        }

        default void onTabReselected(Tab tab) {
            c(tab);
        }

        default void a(Tab tab) {
        }

        default void b(Tab tab) {
        }

        default void c(Tab tab) {
        }
    }

    public static class Tab {
        private final TabLayout parent;
        private View customView;
        private int position;

        Tab(TabLayout parent) {
            this.parent = parent;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View view) {
            int index = parent.tabs.indexOf(this);
            if (customView != null) parent.removeView(customView);
            customView = view;
            if (view != null && index >= 0) {
                parent.addView(view, index);
                view.setOnClickListener(v -> select());
            }
            return this;
        }

        /** setText: the tab shows its text (as its view when it has no custom one). */
        public Tab D(CharSequence text) {
            if (customView == null) {
                android.widget.TextView label = new android.widget.TextView(parent.getContext());
                label.setText(text);
                return setCustomView(label);
            }
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }

        public boolean isSelected() {
            return parent.selected == this;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        if (tab.customView != null) tab.setCustomView(tab.customView);
        if (selected == null) selected = tab;
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void selectTab(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        if (previous != null) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(previous);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }
}
