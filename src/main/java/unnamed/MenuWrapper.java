package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * A platform {@link Menu} over a compat menu ({@link MenuFlags}): every call goes to the delegate;
 * its sub-menus come back wrapped in a {@link SubMenuWrapper}, its items as platform menu items.
 */
public class MenuWrapper implements Menu {
    public final Context context;
    private final MenuFlags wrapped;

    public MenuWrapper(Context context, MenuFlags delegate) {
        this.context = context;
        this.wrapped = delegate;
    }

    /** The compat items are platform menu items already; a missing item stays null. */
    public final MenuItem wrapMenuItem(MenuItem item) {
        return item;
    }

    /** A compat sub-menu comes back as a {@link SubMenuWrapper} over it. */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        return subMenu instanceof SubMenuCompat ? new SubMenuWrapper(context, (SubMenuCompat) subMenu) : subMenu;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return wrapMenuItem(wrapped.add(title));
    }

    @Override
    public MenuItem add(int titleRes) {
        return wrapMenuItem(wrapped.add(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return wrapMenuItem(wrapped.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return wrapMenuItem(wrapped.add(groupId, itemId, order, titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return wrapSubMenu(wrapped.addSubMenu(title));
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return wrapSubMenu(wrapped.addSubMenu(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return wrapSubMenu(wrapped.addSubMenu(groupId, itemId, order, title));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return wrapSubMenu(wrapped.addSubMenu(groupId, itemId, order, titleRes));
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        MenuItem[] items = outSpecificItems != null ? new MenuItem[outSpecificItems.length] : null;
        int result = wrapped.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, items);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                outSpecificItems[i] = wrapMenuItem(items[i]);
            }
        }
        return result;
    }

    @Override
    public void removeItem(int id) {
        wrapped.removeItem(id);
    }

    @Override
    public void removeGroup(int groupId) {
        wrapped.removeGroup(groupId);
    }

    @Override
    public void clear() {
        wrapped.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        wrapped.setGroupCheckable(group, checkable, exclusive);
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        wrapped.setGroupVisible(group, visible);
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        wrapped.setGroupEnabled(group, enabled);
    }

    @Override
    public void setGroupDividerEnabled(boolean enabled) {
        wrapped.setGroupDividerEnabled(enabled);
    }

    @Override
    public boolean hasVisibleItems() {
        return wrapped.hasVisibleItems();
    }

    @Override
    public MenuItem findItem(int id) {
        return wrapMenuItem(wrapped.findItem(id));
    }

    @Override
    public int size() {
        return wrapped.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return wrapMenuItem(wrapped.getItem(index));
    }

    @Override
    public void close() {
        wrapped.close();
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return wrapped.performShortcut(keyCode, event, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return wrapped.isShortcutKey(keyCode, event);
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return wrapped.performIdentifierAction(id, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        wrapped.setQwertyMode(isQwerty);
    }
}
