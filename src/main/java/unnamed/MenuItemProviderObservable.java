package unnamed;

import android.view.MenuItem;

/**
 * Clicks on one menu item, each as a MenuItemProvider event; an event the predicate lets through
 * is emitted and the click counts as handled.
 */
public final class MenuItemProviderObservable extends Observable2<MenuItemProvider> {
    public final MenuItem menuItem;
    public final Predicate<? super MenuItemProvider> handled;

    public MenuItemProviderObservable(MenuItem menuItem, Predicate<? super MenuItemProvider> handled) {
        this.menuItem = menuItem;
        this.handled = handled;
    }

    @Override
    public void subscribeActual(Observer2<? super MenuItemProvider> observer) {
        if (MainThreadChecks.ensureMainThread(observer)) {
            MenuItemClickObservable.Listener<MenuItemProvider> listener = new MenuItemClickObservable.Listener<>(menuItem, observer, item -> {
                MenuItemProvider event = new MenuItemWrapper(item);
                return handled.test(event) ? event : null;
            });
            observer.onSubscribe(listener);
            menuItem.setOnMenuItemClickListener(listener);
        }
    }
}
