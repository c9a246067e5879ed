// Stand-in for cn.bingoogolapple.badgeview.BGABadgeTextView (BGABadgeView): a text view with a badge
// at its corner. h = showCirclePointBadge (a dot), m = showTextBadge (the given text), d = hiddenBadge.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BGABadgeTextView extends TextView {
    private boolean badgeShown;
    private String badgeText;

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the badge as a dot. */
    public void h() {
        badgeShown = true;
        badgeText = null;
    }

    /** Shows the badge with the given text. */
    public void m(String text) {
        badgeShown = true;
        badgeText = text;
    }

    /** Hides the badge. */
    public void d() {
        badgeShown = false;
        badgeText = null;
    }

    public boolean isShowBadge() {
        return badgeShown;
    }

    public String getBadgeText() {
        return badgeText;
    }
}
