package unnamed;

import android.view.MenuItem;

/**
 * Something that stands for a menu item (what a menu item's click stream emits).
 */
public interface MenuItemProvider {
    MenuItem getMenuItem();
}
