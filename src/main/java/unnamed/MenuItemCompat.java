/*
 * Sets a content description or tooltip on a CompatMenuItem by calling its compat setters, and
 * returns the MenuItem those setters return.
 */
package unnamed;

import android.view.MenuItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MenuItemCompat {
    @NonNull
    public static MenuItem applyContentDescription(CompatMenuItem item, @Nullable CharSequence contentDescription) {
        return item.setContentDescriptionCompat(contentDescription);
    }
    
    @NonNull
    public static MenuItem applyTooltipText(CompatMenuItem item, @Nullable CharSequence tooltipText) {
        return item.setTooltipTextCompat(tooltipText);
    }
}
