/*
 * Drawable that shows the same base drawable in every state and tints it with tintColor through a
 * color filter only while the selected state is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A StateListDrawable which tints a base drawable for the selected state.
 */
public class TintedStateListDrawable extends StateListDrawable {

    public final int tintColor;

    public TintedStateListDrawable(Drawable baseDrawable, int tintColor) {
        this.tintColor = tintColor;
        // The selected entry comes first and the empty state set last, because StateListDrawable
        // picks the first matching entry and the empty set matches every state.
        addState(new int[]{android.R.attr.state_selected}, baseDrawable);
        addState(new int[]{}, baseDrawable);
    }

    @Override
    public boolean isStateful() {
        // Reporting stateful makes the view pass state changes to onStateChange, which drives the
        // tint.
        return true;
    }

    @Override
    public boolean onStateChange(int[] states) {
        boolean selected = false;
        for (int state : states) {
            if (state == android.R.attr.state_selected) {
                selected = true;
            }
        }
        if (selected) {
            // The filter is set or cleared before super.onStateChange chooses the child for the
            // new state.
            super.setColorFilter(ColorFilters.createColorFilter(tintColor, TintMode.SRC_ATOP));
        } else {
            super.clearColorFilter();
        }
        return super.onStateChange(states);
    }
}
