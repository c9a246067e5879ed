package unnamed;

/**
 * The base of the menu item events; two are equal when they hold the same menu item.
 */
public abstract class MenuItemHolder implements MenuItemProvider {
}
