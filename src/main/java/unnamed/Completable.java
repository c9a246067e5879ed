package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A stream that only ends, with success or an error (database writes).
 */
public abstract class Completable implements CompletableSource2 {

    public abstract void subscribeActual(CompletableObserver2 observer);

    @Override
    public final void subscribe(CompletableObserver2 observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            RxJavaPlugins2.onError(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    public final Disposable3 subscribe() {
        return subscribe(Functions.EMPTY_ACTION);
    }

    public final Disposable3 subscribe(Action onComplete) {
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onComplete);
        subscribe(observer);
        return observer;
    }

    public final Disposable3 subscribe(Action onComplete, Consumer2<? super Throwable> onError) {
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        subscribe(observer);
        return observer;
    }

    public static Completable error(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error is null");
        }
        return new Completable() {
            @Override
            public void subscribeActual(CompletableObserver2 observer) {
                observer.onSubscribe(Disposables.disposed());
                observer.onError(error);
            }
        };
    }

    /** Calls the callable for each observer and completes, or signals what it throws. */
    public static Completable fromCallable(Callable<?> callable) {
        return new Completable() {
            @Override
            public void subscribeActual(CompletableObserver2 observer) {
                Disposable3 d = Disposables.empty();
                observer.onSubscribe(d);
                try {
                    callable.call();
                } catch (Throwable e) {
                    ExceptionHelper.throwIfFatal(e);
                    if (!d.isDisposed()) {
                        observer.onError(e);
                    } else {
                        RxJavaPlugins2.onError(e);
                    }
                    return;
                }
                if (!d.isDisposed()) {
                    observer.onComplete();
                }
            }
        };
    }

    public static Completable fromAction(Action action) {
        return fromCallable(() -> {
            action.run();
            return null;
        });
    }

    public final Completable subscribeOn(Scheduler scheduler) {
        Completable source = this;
        return new Completable() {
            @Override
            public void subscribeActual(CompletableObserver2 observer) {
                SubscribeOnObserver parent = new SubscribeOnObserver(observer);
                observer.onSubscribe(parent);
                DisposableHelper2.set(parent.task, scheduler.scheduleDirect(() -> source.subscribe(parent)));
            }
        };
    }

    public final Completable observeOn(Scheduler scheduler) {
        Completable source = this;
        return new Completable() {
            @Override
            public void subscribeActual(CompletableObserver2 observer) {
                source.subscribe(new ObserveOnObserver(observer, scheduler));
            }
        };
    }

    static final class SubscribeOnObserver extends AtomicReference<Disposable3> implements CompletableObserver2, Disposable3 {
        private static final long serialVersionUID = 7000911171163930287L;
        final CompletableObserver2 downstream;
        final AtomicReference<Disposable3> task = new AtomicReference<>();

        SubscribeOnObserver(CompletableObserver2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
            DisposableHelper2.dispose(task);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper2.DISPOSED;
        }
    }

    static final class ObserveOnObserver extends AtomicReference<Disposable3> implements CompletableObserver2, Disposable3, Runnable {
        private static final long serialVersionUID = 8571289934935992137L;
        final CompletableObserver2 downstream;
        final Scheduler scheduler;
        Throwable error;

        ObserveOnObserver(CompletableObserver2 downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            DisposableHelper2.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            DisposableHelper2.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            Throwable e = error;
            if (e != null) {
                downstream.onError(e);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper2.DISPOSED;
        }
    }
}
