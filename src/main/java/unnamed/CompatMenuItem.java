package unnamed;

import android.view.MenuItem;

/**
 * A menu item that takes a content description and a tooltip on every API level (what
 * MenuItemCompat hands these texts to); each setter returns the item.
 */
public interface CompatMenuItem extends MenuItem {
    MenuItem setContentDescriptionCompat(CharSequence contentDescription);

    MenuItem setTooltipTextCompat(CharSequence tooltipText);
}
