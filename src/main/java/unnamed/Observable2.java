package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's push stream: an Observer2 subscribes, gets a Disposable3 through onSubscribe, then
 * items through onNext and at most one terminal signal (onError or onComplete). Subclasses emit in
 * {@link #subscribeActual}; the operators below build new streams on this one.
 */
public abstract class Observable2<T> implements ObservableSource2<T> {

    public abstract void subscribeActual(Observer2<? super T> observer);

    /** The default capacity of the operators' internal queues ("rx2.buffer-size", at least 1, 128 by default). */
    public static int bufferSize() {
        return Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
    }

    @Override
    public final void subscribe(Observer2<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            // subscribeActual must not throw; what it throws can only go to the global handler.
            RxJavaPlugins2.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public final Disposable3 subscribe() {
        return subscribe(Functions.emptyConsumer(), Functions.DEFAULT_ERROR_CONSUMER, Functions.EMPTY_ACTION);
    }

    public final Disposable3 subscribe(Consumer2<? super T> onNext) {
        return subscribe(onNext, Functions.DEFAULT_ERROR_CONSUMER, Functions.EMPTY_ACTION);
    }

    public final Disposable3 subscribe(Consumer2<? super T> onNext, Consumer2<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public final Disposable3 subscribe(Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
        subscribe(observer);
        return observer;
    }

    public final <E extends Observer2<? super T>> E subscribeWith(E observer) {
        subscribe(observer);
        return observer;
    }

    // ---- sources ----

    public static <T> Observable2<T> wrap(ObservableSource2<T> source) {
        if (source instanceof Observable2) {
            return (Observable2<T>) source;
        }
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    public static <T> Observable2<T> just(T item) {
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                Disposable3 d = Disposables.empty();
                observer.onSubscribe(d);
                if (!d.isDisposed()) {
                    observer.onNext(item);
                    if (!d.isDisposed()) {
                        observer.onComplete();
                    }
                }
            }
        };
    }

    public static <T> Observable2<T> empty() {
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                observer.onSubscribe(Disposables.disposed());
                observer.onComplete();
            }
        };
    }

    /** Signals the error to every observer. */
    public static <T> Observable2<T> error(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error is null");
        }
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                observer.onSubscribe(Disposables.disposed());
                observer.onError(error);
            }
        };
    }

    /** Emits 0L after the delay on the computation scheduler, then completes. */
    public static Observable2<Long> timer(long delay, TimeUnit unit) {
        return timer(delay, unit, AppSchedulers.computation());
    }

    public static Observable2<Long> timer(long delay, TimeUnit unit, Scheduler scheduler) {
        return new Observable2<Long>() {
            @Override
            public void subscribeActual(Observer2<? super Long> observer) {
                AtomicReference<Disposable3> task = new AtomicReference<>();
                Disposable3 d = new Disposable3() {
                    @Override
                    public void dispose() {
                        DisposableHelper2.dispose(task);
                    }

                    @Override
                    public boolean isDisposed() {
                        return task.get() == DisposableHelper2.DISPOSED;
                    }
                };
                observer.onSubscribe(d);
                DisposableHelper2.replace(task, scheduler.scheduleDirect(() -> {
                    if (!d.isDisposed()) {
                        observer.onNext(0L);
                        task.lazySet(DisposableHelper2.DISPOSED);
                        observer.onComplete();
                    }
                }, delay, unit));
            }
        };
    }

    /**
     * Pairs the n-th items of both sources through the zipper; ends when either source ends with
     * no items left to pair, or at the first error of either source.
     */
    public static <T1, T2, R> Observable2<R> zip(ObservableSource2<? extends T1> source1, ObservableSource2<? extends T2> source2,
                                               BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return new Observable2<R>() {
            @Override
            public void subscribeActual(Observer2<? super R> observer) {
                new ZipCoordinator<T1, T2, R>(observer, zipper).subscribe(source1, source2);
            }
        };
    }

    // ---- operators ----

    public final <R> Observable2<R> compose(ObservableTransformer2<? super T, ? extends R> composer) {
        return wrap(((ObservableTransformer2<T, R>) composer).apply(this));
    }

    public final <R> Observable2<R> map(FunctionAction<? super T, ? extends R> mapper) {
        Observable2<T> source = this;
        return new Observable2<R>() {
            @Override
            public void subscribeActual(Observer2<? super R> observer) {
                source.subscribe(new BasicObserver<T, R>(observer) {
                    @Override
                    public void onNext(T t) {
                        if (done) {
                            return;
                        }
                        R v;
                        try {
                            v = mapper.apply(t);
                            if (v == null) {
                                throw new NullPointerException("The mapper function returned a null value.");
                            }
                        } catch (Throwable e) {
                            fail(e);
                            return;
                        }
                        downstream.onNext(v);
                    }
                });
            }
        };
    }

    public final Observable2<T> filter(Predicate<? super T> predicate) {
        Observable2<T> source = this;
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                source.subscribe(new BasicObserver<T, T>(observer) {
                    @Override
                    public void onNext(T t) {
                        if (done) {
                            return;
                        }
                        boolean pass;
                        try {
                            pass = predicate.test(t);
                        } catch (Throwable e) {
                            fail(e);
                            return;
                        }
                        if (pass) {
                            downstream.onNext(t);
                        }
                    }
                });
            }
        };
    }

    /** Only the items that are instances of the class, cast to it. */
    public final <U> Observable2<U> ofType(Class<U> clazz) {
        return filter(clazz::isInstance).cast(clazz);
    }

    public final <U> Observable2<U> cast(Class<U> clazz) {
        return map(clazz::cast);
    }

    public final Observable2<T> doOnNext(Consumer2<? super T> onNext) {
        return new ObservableDoOnEach<T>(this, onNext, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }

    public final Observable2<T> doOnError(Consumer2<? super Throwable> onError) {
        return new ObservableDoOnEach<T>(this, Functions.emptyConsumer(), onError, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }

    /** Subscribes every inner source the mapper returns and merges their items. */
    public final <R> Observable2<R> flatMap(FunctionAction<? super T, ? extends ObservableSource2<? extends R>> mapper) {
        Observable2<T> source = this;
        return new Observable2<R>() {
            @Override
            public void subscribeActual(Observer2<? super R> observer) {
                source.subscribe(new MergeObserver<T, R>(observer, mapper));
            }
        };
    }

    /**
     * Maps each item to an inner source and runs the inner sources one after another, in the
     * order of the items; the next starts when the previous completes.
     */
    public final <R> Observable2<R> concatMap(FunctionAction<? super T, ? extends ObservableSource2<? extends R>> mapper) {
        Observable2<T> source = this;
        return new Observable2<R>() {
            @Override
            public void subscribeActual(Observer2<? super R> observer) {
                source.subscribe(new ConcatMapObserver<T, R>(observer, mapper));
            }
        };
    }

    /** concatMap for inner Single2 sources: each item's single result, in item order. */
    public final <R> Observable2<R> concatMapSingle(FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper) {
        return concatMap(t -> Single2.wrap((SingleSource2<R>) mapper.apply(t)).toObservable());
    }

    /** Subscribes the upstream on the scheduler. */
    public final Observable2<T> subscribeOn(Scheduler scheduler) {
        Observable2<T> source = this;
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);
                // The downstream can dispose before the upstream is subscribed.
                observer.onSubscribe(parent);
                DisposableHelper2.set(parent.task, scheduler.scheduleDirect(() -> source.subscribe(parent)));
            }
        };
    }

    /** Delivers every signal on a worker of the scheduler, in order. */
    public final Observable2<T> observeOn(Scheduler scheduler) {
        Observable2<T> source = this;
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                source.subscribe(new ObserveOnObserver<>(observer, scheduler.createWorker()));
            }
        };
    }

    /** On an error, continues with the source that the function returns for it. */
    public final Observable2<T> onErrorResumeNext(FunctionAction<? super Throwable, ? extends ObservableSource2<? extends T>> resume) {
        Observable2<T> source = this;
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                source.subscribe(new ResumeObserver<>(observer, resume));
            }
        };
    }

    /** On an error, subscribes to this source again, so the items after it still come through. */
    public final Observable2<T> retry() {
        Observable2<T> source = this;
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                source.subscribe(new RetryObserver<>(observer, source));
            }
        };
    }

    public final Observable2<T> onErrorReturn(FunctionAction<? super Throwable, ? extends T> valueSupplier) {
        return onErrorResumeNext(e -> just(valueSupplier.apply(e)));
    }

    // ---- observers used by the operators ----

    /** Passes everything on; subclasses handle onNext. Keeps the upstream and the done flag. */
    abstract static class BasicObserver<T, R> implements Observer2<T>, Disposable3 {
        final Observer2<? super R> downstream;
        Disposable3 upstream;
        boolean done;

        BasicObserver(Observer2<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        /** A callback failed: cancel the upstream and signal the error downstream. */
        final void fail(Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            upstream.dispose();
            onError(e);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins2.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

    static final class SubscribeOnObserver<T> extends AtomicReference<Disposable3> implements Observer2<T>, Disposable3 {
        private static final long serialVersionUID = 8094547886072529208L;
        final Observer2<? super T> downstream;
        final AtomicReference<Disposable3> task = new AtomicReference<>();

        SubscribeOnObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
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

    static final class ObserveOnObserver<T> extends AtomicInteger implements Observer2<T>, Disposable3, Runnable {
        private static final long serialVersionUID = 6576896619930983584L;
        final Observer2<? super T> downstream;
        final Scheduler.Worker worker;
        final Queue<T> queue = new ConcurrentLinkedQueue<>();
        Disposable3 upstream;
        volatile boolean done;
        volatile boolean disposed;
        Throwable error;

        ObserveOnObserver(Observer2<? super T> downstream, Scheduler.Worker worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            queue.offer(t);
            schedule();
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            error = t;
            done = true;
            schedule();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        void schedule() {
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Override
        public void run() {
            int missed = 1;
            for (;;) {
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        return;
                    }
                    boolean d = done;
                    T v = queue.poll();
                    if (d && v == null) {
                        disposed = true;
                        Throwable e = error;
                        if (e != null) {
                            downstream.onError(e);
                        } else {
                            downstream.onComplete();
                        }
                        worker.dispose();
                        return;
                    }
                    if (v == null) {
                        break;
                    }
                    downstream.onNext(v);
                }
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                upstream.dispose();
                worker.dispose();
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class RetryObserver<T> implements Observer2<T> {
        final Observer2<? super T> downstream;
        final ObservableSource2<? extends T> source;
        final SwitchDisposable arbiter = new SwitchDisposable();
        boolean once;

        RetryObserver(Observer2<? super T> downstream, ObservableSource2<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.replace(arbiter, d);
            if (!once) {
                once = true;
                downstream.onSubscribe(arbiter);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (!arbiter.isDisposed()) {
                source.subscribe(this);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }

    static final class ResumeObserver<T> implements Observer2<T> {
        final Observer2<? super T> downstream;
        final FunctionAction<? super Throwable, ? extends ObservableSource2<? extends T>> resume;
        final SwitchDisposable arbiter = new SwitchDisposable();
        boolean once;
        boolean done;

        ResumeObserver(Observer2<? super T> downstream, FunctionAction<? super Throwable, ? extends ObservableSource2<? extends T>> resume) {
            this.downstream = downstream;
            this.resume = resume;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.replace(arbiter, d);
            if (!once) {
                downstream.onSubscribe(arbiter);
            }
        }

        @Override
        public void onNext(T t) {
            if (!done) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (once) {
                if (done) {
                    RxJavaPlugins2.onError(t);
                    return;
                }
                done = true;
                downstream.onError(t);
                return;
            }
            once = true;
            ObservableSource2<? extends T> next;
            try {
                next = resume.apply(t);
                if (next == null) {
                    throw new NullPointerException("Observable is null");
                }
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                done = true;
                downstream.onError(new CompositeException(t, e));
                return;
            }
            next.subscribe(this);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }
    }

    /** The current upstream of an operator that moves from one source to the next. */
    static final class SwitchDisposable extends AtomicReference<Disposable3> implements Disposable3 {
        private static final long serialVersionUID = -4101336210206799084L;

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper2.DISPOSED;
        }
    }

    static final class MergeObserver<T, R> extends AtomicInteger implements Observer2<T>, Disposable3 {
        private static final long serialVersionUID = -2117620485640801370L;
        final Observer2<? super R> downstream;
        final FunctionAction<? super T, ? extends ObservableSource2<? extends R>> mapper;
        final CompositeDisposable set = new CompositeDisposable();
        final AtomicBoolean terminated = new AtomicBoolean();
        Disposable3 upstream;

        MergeObserver(Observer2<? super R> downstream, FunctionAction<? super T, ? extends ObservableSource2<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
            lazySet(1);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                set.add(d);
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            ObservableSource2<? extends R> inner;
            try {
                inner = mapper.apply(t);
                if (inner == null) {
                    throw new NullPointerException("The mapper returned a null ObservableSource");
                }
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }
            getAndIncrement();
            inner.subscribe(new Observer2<R>() {
                Disposable3 self;

                @Override
                public void onSubscribe(Disposable3 d) {
                    self = d;
                    set.add(d);
                }

                @Override
                public void onNext(R r) {
                    synchronized (MergeObserver.this) {
                        if (!terminated.get()) {
                            downstream.onNext(r);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    MergeObserver.this.onError(e);
                }

                @Override
                public void onComplete() {
                    set.delete(self);
                    innerDone();
                }
            });
        }

        void innerDone() {
            if (decrementAndGet() == 0 && terminated.compareAndSet(false, true)) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            synchronized (this) {
                if (terminated.compareAndSet(false, true)) {
                    set.dispose();
                    downstream.onError(e);
                } else {
                    RxJavaPlugins2.onError(e);
                }
            }
        }

        @Override
        public void onComplete() {
            innerDone();
        }

        @Override
        public void dispose() {
            terminated.set(true);
            set.dispose();
        }

        @Override
        public boolean isDisposed() {
            return set.isDisposed();
        }
    }

    static final class ConcatMapObserver<T, R> extends AtomicInteger implements Observer2<T>, Disposable3 {
        private static final long serialVersionUID = 8828587559905699186L;
        final Observer2<? super R> downstream;
        final FunctionAction<? super T, ? extends ObservableSource2<? extends R>> mapper;
        final Queue<T> queue = new ConcurrentLinkedQueue<>();
        final SwitchDisposable inner = new SwitchDisposable();
        Disposable3 upstream;
        volatile boolean active;
        volatile boolean done;
        volatile boolean disposed;
        Throwable error;

        ConcatMapObserver(Observer2<? super R> downstream, FunctionAction<? super T, ? extends ObservableSource2<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            queue.offer(t);
            drain();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins2.onError(e);
                return;
            }
            error = e;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            drain();
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            for (;;) {
                if (disposed) {
                    queue.clear();
                    return;
                }
                if (!active) {
                    Throwable e = error;
                    if (e != null) {
                        disposed = true;
                        inner.dispose();
                        queue.clear();
                        downstream.onError(e);
                        return;
                    }
                    boolean d = done;
                    T t = queue.poll();
                    if (d && t == null) {
                        disposed = true;
                        downstream.onComplete();
                        return;
                    }
                    if (t != null) {
                        ObservableSource2<? extends R> next;
                        try {
                            next = java.util.Objects.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource");
                        } catch (Throwable ex) {
                            ExceptionHelper.throwIfFatal(ex);
                            disposed = true;
                            upstream.dispose();
                            queue.clear();
                            downstream.onError(ex);
                            return;
                        }
                        active = true;
                        next.subscribe(new Observer2<R>() {
                            @Override
                            public void onSubscribe(Disposable3 d) {
                                DisposableHelper2.set(inner, d);
                            }

                            @Override
                            public void onNext(R r) {
                                downstream.onNext(r);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!disposed) {
                                    disposed = true;
                                    upstream.dispose();
                                    queue.clear();
                                    downstream.onError(e);
                                }
                            }

                            @Override
                            public void onComplete() {
                                active = false;
                                drain();
                            }
                        });
                    }
                }
                if (decrementAndGet() == 0) {
                    return;
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            inner.dispose();
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class ZipCoordinator<T1, T2, R> extends AtomicInteger implements Disposable3 {
        private static final long serialVersionUID = 2983708048395377667L;
        final Observer2<? super R> downstream;
        final BiFunction<? super T1, ? super T2, ? extends R> zipper;
        final Queue<Object> queue1 = new ArrayDeque<>();
        final Queue<Object> queue2 = new ArrayDeque<>();
        final CompositeDisposable set = new CompositeDisposable();
        boolean done1;
        boolean done2;
        Throwable error;
        volatile boolean cancelled;

        ZipCoordinator(Observer2<? super R> downstream, BiFunction<? super T1, ? super T2, ? extends R> zipper) {
            this.downstream = downstream;
            this.zipper = zipper;
        }

        void subscribe(ObservableSource2<? extends T1> s1, ObservableSource2<? extends T2> s2) {
            downstream.onSubscribe(this);
            s1.subscribe(new Inner<T1>(1));
            if (!cancelled) {
                s2.subscribe(new Inner<T2>(2));
            }
        }

        final class Inner<X> implements Observer2<X> {
            final int index;

            Inner(int index) {
                this.index = index;
            }

            @Override
            public void onSubscribe(Disposable3 d) {
                set.add(d);
            }

            @Override
            public void onNext(X x) {
                synchronized (ZipCoordinator.this) {
                    (index == 1 ? queue1 : queue2).offer(x);
                }
                drain();
            }

            @Override
            public void onError(Throwable e) {
                synchronized (ZipCoordinator.this) {
                    if (error != null) {
                        RxJavaPlugins2.onError(e);
                        return;
                    }
                    error = e;
                }
                drain();
            }

            @Override
            public void onComplete() {
                synchronized (ZipCoordinator.this) {
                    if (index == 1) {
                        done1 = true;
                    } else {
                        done2 = true;
                    }
                }
                drain();
            }
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            int missed = 1;
            for (;;) {
                for (;;) {
                    if (cancelled) {
                        return;
                    }
                    Object a;
                    Object b;
                    Throwable e;
                    boolean end;
                    synchronized (this) {
                        e = error;
                        a = queue1.peek();
                        b = queue2.peek();
                        end = (done1 && queue1.isEmpty()) || (done2 && queue2.isEmpty());
                        if (e == null && a != null && b != null) {
                            queue1.poll();
                            queue2.poll();
                        }
                    }
                    if (e != null) {
                        cancel();
                        downstream.onError(e);
                        return;
                    }
                    if (a == null || b == null) {
                        if (end) {
                            cancel();
                            downstream.onComplete();
                            return;
                        }
                        break;
                    }
                    R v;
                    try {
                        v = zipper.apply((T1) a, (T2) b);
                        if (v == null) {
                            throw new NullPointerException("The zipper returned a null value");
                        }
                    } catch (Throwable ex) {
                        ExceptionHelper.throwIfFatal(ex);
                        cancel();
                        downstream.onError(ex);
                        return;
                    }
                    downstream.onNext(v);
                }
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        void cancel() {
            cancelled = true;
            set.dispose();
        }

        @Override
        public void dispose() {
            cancel();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }
    }
}
