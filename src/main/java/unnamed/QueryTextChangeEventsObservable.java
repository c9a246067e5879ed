package unnamed;

import android.widget.SearchView;

/**
 * The query events of a SearchView: the current text (not submitted), then each change and each
 * submission.
 */
public final class QueryTextChangeEventsObservable extends InitialValueObservable<QueryTextEvent> {
    public final SearchView view;

    public QueryTextChangeEventsObservable(SearchView view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer2<? super QueryTextEvent> observer) {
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
    public QueryTextEvent getInitialValue() {
        return new QueryTextEvent(view, view.getQuery(), false);
    }

    public static final class Listener extends MainThreadDisposable implements SearchView.OnQueryTextListener {
        public final SearchView view;
        public final Observer2<? super QueryTextEvent> observer;

        public Listener(SearchView view, Observer2<? super QueryTextEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public boolean onQueryTextChange(String text) {
            if (!isDisposed()) {
                observer.onNext(new QueryTextEvent(view, text, false));
                return true;
            }
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            if (!isDisposed()) {
                observer.onNext(new QueryTextEvent(view, query, true));
                return true;
            }
            return false;
        }

        @Override
        public void onDispose() {
            view.setOnQueryTextListener(null);
        }
    }
}
