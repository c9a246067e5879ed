package unnamed;

import android.view.MenuItem;

public final class MenuItemCompat {
    @NonNull3
    public static MenuItem applyContentDescription(CompatMenuItem item, @Nullable3 CharSequence contentDescription) {
        return item.setContentDescriptionCompat(contentDescription);
    }
    
    @NonNull3
    public static MenuItem applyTooltipText(CompatMenuItem item, @Nullable3 CharSequence tooltipText) {
        return item.setTooltipTextCompat(tooltipText);
    }
}
