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
            Listener<Object> listener = new Listener<>(menuItem, observer,
                    item -> handled.test(item) ? VoidSignal.INSTANCE : null);
            observer.onSubscribe(listener);
            if (!listener.isDisposed()) {
                menuItem.setOnMenuItemClickListener(listener);
            }
        }
    }

    /**
     * The item's click listener while an observer watches: the click's event, when there is one
     * (null means not handled), goes to the observer and the click counts as handled.
     */
    public static final class Listener<E> extends MainThreadDisposable implements MenuItem.OnMenuItemClickListener {
        public final MenuItem menuItem;
        public final Observer2<? super E> observer;
        public final FunctionAction<MenuItem, E> eventOf;

        public Listener(MenuItem menuItem, Observer2<? super E> observer, FunctionAction<MenuItem, E> eventOf) {
            this.menuItem = menuItem;
            this.observer = observer;
            this.eventOf = eventOf;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (!isDisposed()) {
                try {
                    E event = eventOf.apply(item);
                    if (event != null) {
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
