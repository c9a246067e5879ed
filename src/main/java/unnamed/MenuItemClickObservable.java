package unnamed;

import android.view.MenuItem;

/**
 * Clicks on one menu item as plain signals; a click the predicate accepts is emitted and counts as
 * handled.
 */
public final class MenuItemClickObservable extends Observable2<Object> {
    public final MenuItem menuItem;
    public final Predicate<? super MenuItem> handled;

    public MenuItemClickObservable(MenuItem menuItem, Predicate<? super MenuItem> handled) {
        this.menuItem = menuItem;
        this.handled = handled;
    }

    @Override
    public void subscribeActual(Observer2<? super Object> observer) {
        if (MainThreadChecks.ensureMainThread(observer)) {
            Listener listener = new Listener(menuItem, handled, observer);
            observer.onSubscribe(listener);
            menuItem.setOnMenuItemClickListener(listener);
        }
    }

    public static final class Listener extends MainThreadDisposable implements MenuItem.OnMenuItemClickListener {
        public final MenuItem menuItem;
        public final Predicate<? super MenuItem> handled;
        public final Observer2<? super Object> observer;

        public Listener(MenuItem menuItem, Predicate<? super MenuItem> handled, Observer2<? super Object> observer) {
            this.menuItem = menuItem;
            this.handled = handled;
            this.observer = observer;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (!isDisposed()) {
                try {
                    if (handled.test(item)) {
                        observer.onNext(VoidSignal.INSTANCE);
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
