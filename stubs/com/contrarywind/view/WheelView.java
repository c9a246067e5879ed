// Stand-in for Android-PickerView's wheel com.contrarywind.view.WheelView: shows the current item
// of its adapter between its neighbours; a tap in the upper half moves to the previous item, in the
// lower half to the next (round the ends when cyclic), and tells the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    /** How the divider lines are drawn (the library's DividerType; the picker options default to {@code a}). */
    public enum c_2 {
        a
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = Color.BLACK;
    private int textColorOut = Color.GRAY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void moveBy(int step) {
        int n = count();
        if (n == 0) return;
        int next = currentItem + step;
        if (cyclic) {
            next = (next % n + n) % n;
        } else if (next < 0 || next >= n) {
            return;
        }
        currentItem = next;
        invalidate();
        if (listener != null) listener.onItemSelected(currentItem);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            moveBy(event.getY() < getHeight() / 2f ? -1 : 1);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int line = (int) (paint.getTextSize() * lineSpacingMultiplier);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(line * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float line = paint.getTextSize() * lineSpacingMultiplier;
        float centerY = getHeight() / 2f + paint.getTextSize() / 3f;
        for (int offset = -1; offset <= 1; offset++) {
            int index = currentItem + offset;
            if (cyclic) index = (index % n + n) % n;
            if (index < 0 || index >= n) continue;
            paint.setColor(offset == 0 ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, centerY + offset * line, paint);
        }
    }
}
