package unnamed;

import android.widget.SearchView;

/**
 * The query text of a SearchView: the current text, then the text after each change.
 */
public final class QueryTextChangesObservable extends InitialValueObservable<CharSequence> {
    public final SearchView view;

    public QueryTextChangesObservable(SearchView view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer2<? super CharSequence> observer) {
        if (MainThreadChecks.ensureMainThread(observer)) {
            Listener listener = new Listener(view, observer);
            observer.onSubscribe(listener);
            // A SearchView holds a single query listener, so this replaces any listener set earlier.
            if (!listener.isDisposed()) {
                view.setOnQueryTextListener(listener);
            }
        }
    }

    @Override
    public CharSequence getInitialValue() {
        return view.getQuery();
    }

    public static final class Listener extends MainThreadDisposable implements SearchView.OnQueryTextListener {
        public final SearchView view;
        public final Observer2<? super CharSequence> observer;

        public Listener(SearchView view, Observer2<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public boolean onQueryTextChange(String text) {
            if (!isDisposed()) {
                observer.onNext(text);
                return true;
            }
            return false;
        }

        /** A submission is left to the view's default handling. */
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public void onDispose() {
            view.setOnQueryTextListener(null);
        }
    }
}
