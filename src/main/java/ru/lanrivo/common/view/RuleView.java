package ru.lanrivo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler to pick a number: it runs from min to max in steps; dragging it sideways by one step's
 * width moves the value one step (left raises it, as a ruler scrolled under a fixed mark), never
 * past min or max. The listener hears each new value.
 */
public class RuleView extends View {
    private float min;
    private float max;
    private float value;
    private float step = 1f;
    private int stepWidth = 1;
    private float downX;
    private float downValue;
    private OnValueChangedListener listener;

    public RuleView(Context context) {
        super(context);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the range, the value shown, the step, how many marks each step shows and a step's width
     * in pixels.
     */
    public void setValue(float min, float max, float value, float step, int marksPerStep, int stepWidth) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.stepWidth = Math.max(1, stepWidth);
        this.value = clamp(value);
        invalidate();
    }

    /** setValue with two marks a step, each step 60 dp wide. */
    public void setValue(float min, float max, float value, float step) {
        setValue(min, max, value, step, 2, unnamed.DensityUtil.dp2px(60f));
    }

    public float getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int steps = Math.round((downX - event.getX()) / stepWidth);
                float next = clamp(downValue + steps * step);
                if (next != value) {
                    value = next;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChanged(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }
}
