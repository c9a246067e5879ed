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
            Listener listener = new Listener(menuItem, handled, observer);
            observer.onSubscribe(listener);
            menuItem.setOnMenuItemClickListener(listener);
        }
    }

    public static final class Listener extends MainThreadDisposable implements MenuItem.OnMenuItemClickListener {
        public final MenuItem menuItem;
        public final Predicate<? super MenuItemProvider> handled;
        public final Observer2<? super MenuItemProvider> observer;

        public Listener(MenuItem menuItem, Predicate<? super MenuItemProvider> handled, Observer2<? super MenuItemProvider> observer) {
            this.menuItem = menuItem;
            this.handled = handled;
            this.observer = observer;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (!isDisposed()) {
                MenuItemProvider event = new MenuItemWrapper(item);
                try {
                    if (handled.test(event)) {
                        observer.onNext(event);
                        return true;
                    }
                } catch (Exception e) {
                    observer.onError(e);
                    dispose();
                }
            }
            return false;
        }

        @Override
        public void onDispose() {
            menuItem.setOnMenuItemClickListener(null);
        }
    }
}
