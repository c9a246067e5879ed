package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A stream of exactly one result or an error (database reads, single requests).
 */
public abstract class Single2<T> implements SingleSource2<T> {

    public abstract void subscribeActual(SingleObserver2<? super T> observer);

    @Override
    public final void subscribe(SingleObserver2<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    public final Disposable3 subscribe(Consumer2<? super T> onSuccess) {
        return subscribe(onSuccess, Functions.DEFAULT_ERROR_CONSUMER);
    }

    public final Disposable3 subscribe(Consumer2<? super T> onSuccess, Consumer2<? super Throwable> onError) {
        ConsumerSingleObserver<T> observer = new ConsumerSingleObserver<>(onSuccess, onError);
        subscribe(observer);
        return observer;
    }

    public final <E extends SingleObserver2<? super T>> E subscribeWith(E observer) {
        subscribe(observer);
        return observer;
    }

    public static <T> Single2<T> wrap(SingleSource2<T> source) {
        if (source instanceof Single2) {
            return (Single2<T>) source;
        }
        return new SourceWrapper<>(source);
    }

    public static <T> Single2<T> just(T item) {
        if (item == null) {
            throw new NullPointerException("item is null");
        }
        return new Single2<T>() {
            @Override
            public void subscribeActual(SingleObserver2<? super T> observer) {
                observer.onSubscribe(Disposables.disposed());
                observer.onSuccess(item);
            }
        };
    }

    public static <T> Single2<T> error(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error is null");
        }
        return new Single2<T>() {
            @Override
            public void subscribeActual(SingleObserver2<? super T> observer) {
                observer.onSubscribe(Disposables.disposed());
                observer.onError(error);
            }
        };
    }

    /** Calls the callable for each observer; its value is the success, what it throws the error. */
    public static <T> Single2<T> fromCallable(Callable<? extends T> callable) {
        return new Single2<T>() {
            @Override
            public void subscribeActual(SingleObserver2<? super T> observer) {
                Disposable3 d = Disposables.empty();
                observer.onSubscribe(d);
                if (d.isDisposed()) {
                    return;
                }
                T value;
                try {
                    value = callable.call();
                    if (value == null) {
                        throw new NullPointerException("The callable returned a null value");
                    }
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
                    observer.onSuccess(value);
                }
            }
        };
    }

    public final <R> Single2<R> map(FunctionAction<? super T, ? extends R> mapper) {
        return new MappedSingle<>(this, mapper);
    }

    public final <R> Single2<R> flatMap(FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper) {
        Single2<T> source = this;
        return new Single2<R>() {
            @Override
            public void subscribeActual(SingleObserver2<? super R> observer) {
                source.subscribe(new FlatMapObserver<T, R>(observer, mapper));
            }
        };
    }

    public final Single2<T> doOnSuccess(Consumer2<? super T> onSuccess) {
        return new SingleSuccessCallback<>(this, onSuccess);
    }

    public final Single2<T> doFinally(Action onFinally) {
        return new SingleDoFinally<>(this, onFinally);
    }

    /** Subscribes to this Single on the scheduler. */
    public final Single2<T> subscribeOn(Scheduler scheduler) {
        Single2<T> source = this;
        return new Single2<T>() {
            @Override
            public void subscribeActual(SingleObserver2<? super T> observer) {
                SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);
                observer.onSubscribe(parent);
                DisposableHelper2.set(parent.task, scheduler.scheduleDirect(() -> source.subscribe(parent)));
            }
        };
    }

    /** Delivers the result on the scheduler. */
    public final Single2<T> observeOn(Scheduler scheduler) {
        Single2<T> source = this;
        return new Single2<T>() {
            @Override
            public void subscribeActual(SingleObserver2<? super T> observer) {
                source.subscribe(new ObserveOnObserver<>(observer, scheduler));
            }
        };
    }

    public final Observable2<T> toObservable() {
        Single2<T> source = this;
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                source.subscribe(new SingleObserver2<T>() {
                    @Override
                    public void onSubscribe(Disposable3 d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(T t) {
                        observer.onNext(t);
                        observer.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                });
            }
        };
    }

    static final class FlatMapObserver<T, R> extends AtomicReference<Disposable3> implements SingleObserver2<T>, Disposable3 {
        private static final long serialVersionUID = 3258103020495908596L;
        final SingleObserver2<? super R> downstream;
        final FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper;

        FlatMapObserver(SingleObserver2<? super R> downstream, FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            SingleSource2<? extends R> next;
            try {
                next = java.util.Objects.requireNonNull(mapper.apply(value), "The single returned by the mapper is null");
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            if (!isDisposed()) {
                next.subscribe(new SingleObserver2<R>() {
                    @Override
                    public void onSubscribe(Disposable3 d) {
                        DisposableHelper2.replace(FlatMapObserver.this, d);
                    }

                    @Override
                    public void onSuccess(R r) {
                        downstream.onSuccess(r);
                    }

                    @Override
                    public void onError(Throwable e) {
                        downstream.onError(e);
                    }
                });
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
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

    static final class SubscribeOnObserver<T> extends AtomicReference<Disposable3> implements SingleObserver2<T>, Disposable3 {
        private static final long serialVersionUID = 7000911171163930287L;
        final SingleObserver2<? super T> downstream;
        final AtomicReference<Disposable3> task = new AtomicReference<>();

        SubscribeOnObserver(SingleObserver2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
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
        public void dispose() {
            DisposableHelper2.dispose(this);
            DisposableHelper2.dispose(task);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper2.DISPOSED;
        }
    }

    static final class ObserveOnObserver<T> extends AtomicReference<Disposable3> implements SingleObserver2<T>, Disposable3, Runnable {
        private static final long serialVersionUID = 3528003840217436037L;
        final SingleObserver2<? super T> downstream;
        final Scheduler scheduler;
        T value;
        Throwable error;

        ObserveOnObserver(SingleObserver2<? super T> downstream, Scheduler scheduler) {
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
        public void onSuccess(T t) {
            value = t;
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
                downstream.onSuccess(value);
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
