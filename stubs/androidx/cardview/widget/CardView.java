// Stand-in for androidx.cardview.widget.CardView: a FrameLayout; the content padding is kept as
// the view's padding.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public int getContentPaddingLeft() {
        return getPaddingLeft();
    }

    public int getContentPaddingTop() {
        return getPaddingTop();
    }

    public int getContentPaddingRight() {
        return getPaddingRight();
    }

    public int getContentPaddingBottom() {
        return getPaddingBottom();
    }

    /** The card's fill colour (here the view's background). */
    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
