package ru.lanrivo.common.view.easySwipeMenuLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row whose side menus open by swiping; each swipe direction can be switched off.
 */
public class EasySwipeMenuLayout extends FrameLayout {
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;

    public EasySwipeMenuLayout(Context context) {
        super(context);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }
}
