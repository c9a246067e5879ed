/*
 * Subscribes to a MaybeSource on a given Scheduler. subscribeActual first gives the downstream a
 * SubscribeOnObserver, then schedules a SubscribeTask that subscribes that same observer to the
 * source. Success, error and completion signals pass straight to the downstream. Disposing the
 * observer disposes both the upstream disposable it holds and the scheduled task.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscribeOn<T> extends MaybeSourceBase<T, T> {
    public final Scheduler scheduler;
    public ObservableSubscribeOn(MaybeSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer);
        // The downstream receives its disposable before any work is scheduled, so it can cancel
        // even while the subscription to the source is still pending on the scheduler.
        observer.onSubscribe(parent);

        // Subscribe to the source on the scheduler; the scheduled work is held by the parent's task
        parent.task.replace(scheduler.scheduleDirect(new SubscribeTask<T>(parent, source)));
    }

    /**
     * The inherited AtomicReference holds the upstream disposable passed to onSubscribe. task
     * separately holds the disposable returned by scheduleDirect.
     */
    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable3> implements MaybeObserver<T>, Disposable3 {

        private static final long serialVersionUID = 8571289934935992137L;
        public final MaybeObserver<? super T> downstream;
        public final SequentialDisposable task;
        public SubscribeOnObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable3 d) {
           DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void dispose() {
            // Both the upstream reference and the scheduled task are disposed, so cancelling
            // reaches whichever one has been set so far.
            DisposableHelper2.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            // The disposed state is read from the upstream reference only, not from task.
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }

    public static final class SubscribeTask<T> implements Runnable {
        public final MaybeObserver<? super T> observer;
        public final MaybeSource<T> source;

        public SubscribeTask(MaybeObserver<? super T> observer, MaybeSource<T> source) {
            this.observer = observer;
            this.source = source;
        }

        @Override
        public void run() {
            // Runs on the scheduler. The observer here is the parent SubscribeOnObserver, whose
            // onSubscribe receives the source's disposable.
            source.subscribe(observer);
        }
    }
}
