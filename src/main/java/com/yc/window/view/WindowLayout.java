/*
 * A FrameLayout whose touch events can be intercepted by one stored listener before normal
 * dispatch to children, and whose default child layout params wrap content in both directions.
 */
package com.yc.window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class WindowLayout extends FrameLayout {
    public View.OnTouchListener touchListener;

    public WindowLayout(final  Context context) {
        super(context);
    }

    public WindowLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        View.OnTouchListener  listener =this.touchListener;
        // When the listener returns true, the event is consumed here and the children never see
        // it.
        if ((listener != null) && (listener.onTouch(this, event)))
            return true;

        try {
            boolean bool = super.dispatchTouchEvent(event);
            return bool;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setOnTouchListener(final View.OnTouchListener listener) {
        this.touchListener = listener;
    }
}
