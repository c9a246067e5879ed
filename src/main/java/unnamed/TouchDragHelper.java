package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user drag the given floating view (e.g. the customer-service button) with a finger;
 * a touch that does not move further than the touch slop stays a click.
 */
public class TouchDragHelper implements View.OnTouchListener {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    @SuppressLint("ClickableViewAccessibility")
    public TouchDragHelper(View view) {
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = v.getTranslationX();
                startY = v.getTranslationY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                if (dragging) {
                    v.setTranslationX(startX + dx);
                    v.setTranslationY(startY + dy);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return dragging;
            default:
                return false;
        }
    }
}
