package unnamed;

import android.database.DataSetObserver;
import android.widget.Adapter;

/**
 * An Adapter as a stream: the adapter first, then again after each change of its data.
 */
public final class AdapterDataObservable<T extends Adapter> extends InitialValueObservable<T> {
    public final T adapter;

    public AdapterDataObservable(T adapter) {
        this.adapter = adapter;
    }

    @Override
    public void subscribeListener(Observer2<? super T> observer) {
        if (MainThreadChecks.ensureMainThread(observer)) {
            ObserverDisposable<T> disposable = new ObserverDisposable<>(adapter, observer);
            adapter.registerDataSetObserver(disposable.dataSetObserver);
            observer.onSubscribe(disposable);
        }
    }

    @Override
    public T getInitialValue() {
        return adapter;
    }

    public static final class ObserverDisposable<T extends Adapter> extends MainThreadDisposable {
        public final T adapter;
        public final DataSetObserver dataSetObserver;

        public ObserverDisposable(T adapter, Observer2<? super T> observer) {
            this.adapter = adapter;
            this.dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (!isDisposed()) {
                        observer.onNext(adapter);
                    }
                }
            };
        }

        @Override
        public void onDispose() {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
    }
}
