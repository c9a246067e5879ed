package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Emits each menu item clicked and never completes.
 */
public final class PopupMenuItemClickObservable extends Observable2<MenuItem> {
    public final PopupMenu menu;

    public PopupMenuItemClickObservable(PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void subscribeActual(Observer2<? super MenuItem> observer) {
        if (MainThreadChecks.ensureMainThread(observer)) {
            ClickListener listener = new ClickListener(menu, observer);
            // PopupMenu holds a single click listener, so this replaces any listener set earlier.
            menu.setOnMenuItemClickListener(listener);
            observer.onSubscribe(listener);
        }
    }

    public static final class ClickListener extends MainThreadDisposable implements PopupMenu.OnMenuItemClickListener {
        public final PopupMenu menu;
        public final Observer2<? super MenuItem> observer;

        public ClickListener(PopupMenu menu, Observer2<? super MenuItem> observer) {
            this.menu = menu;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            menu.setOnMenuItemClickListener(null);
        }

        /** The click counts as handled while subscribed. */
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (!isDisposed()) {
                observer.onNext(item);
                return true;
            }
            return false;
        }
    }
}
