package unnamed;

import android.view.MenuItem;
import androidx.annotation.NonNull;

public final class MenuItemCompat {
    @NonNull
    public static MenuItem applyContentDescription(CompatMenuItem item, @Nullable3 CharSequence contentDescription) {
        return item.setContentDescriptionCompat(contentDescription);
    }
    
    @NonNull
    public static MenuItem applyTooltipText(CompatMenuItem item, @Nullable3 CharSequence tooltipText) {
        return item.setTooltipTextCompat(tooltipText);
    }
}
