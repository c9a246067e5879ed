// Stand-in for the picker library's com.contrarywind.view.WheelView: shows the current item of its
// adapter; a tap turns the wheel one item on (wrapping only when cyclic) and reports the new
// index to the selection listener, as a scroll of the real wheel does.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends TextView {
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> turn());
    }

    private void turn() {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int next = currentItem + 1;
        if (next >= adapter.getItemsCount()) {
            if (!cyclic) return;
            next = 0;
        }
        setCurrentItem(next);
        if (listener != null) listener.onItemSelected(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLineSpacingMultiplier(float multiplier) {
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    public void setTextColorOut(int color) {
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
            setText(String.valueOf(adapter.getItem(index)));
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
