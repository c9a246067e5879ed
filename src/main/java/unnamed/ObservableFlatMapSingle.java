/*
 * Observable operator that maps each upstream item to a single-value source, subscribes to all of
 * them without waiting and emits their results in the order they succeed. The main observer uses
 * its own AtomicInteger value as a work counter so that only one thread emits at a time, while
 * active counts the upstream plus each inner source still running. The stream ends only when
 * active reaches zero and the lazily created queue is empty. Errors collect in an ErrorCollector;
 * unless delayErrors is set, an error cancels the other sources and ends the stream on the next
 * drain.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableFlatMapSingle<T, R> extends AbstractObservableUpstream<T, R> {

    public final FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper;
    public final boolean delayErrors;

    public ObservableFlatMapSingle(ObservableSource2<T> source, FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper, boolean delayError) {

        super(source);

        this.mapper = mapper;
        this.delayErrors = delayError;
    }

    @Override
    public void subscribeActual(Observer2<? super R> t) {
        this.source.subscribe(new FlatMapSingleMainObserver<T, R>(t, mapper, delayErrors));
    }

    /**
     * The inherited AtomicInteger is the drain counter: 0 means idle, and any higher value means a
     * drain is running, with the count recording requests it has not yet handled.
     */
    public static final class FlatMapSingleMainObserver<T, R>
            extends AtomicInteger
            implements Observer2<T>, Disposable3 {


        /**
         * Table read only by decodeChars to build the message for the null check in onNext.
         */
        private static short[] encodedChars = {4219, 4167, 4170, 4111, 4162, 4174, 4191, 4191, 4170, 4189, 4111, 4189, 4170, 4187, 4186, 4189, 4161, 4170, 4171, 4111, 4174, 4111, 4161, 4186, 4163, 4163, 4111, 4220, 4166, 4161, 4168, 4163, 4170, 4220, 4160, 4186, 4189, 4172, 4170};

        private static String decodeChars(int start, int end, int key) {
            final char[] ret = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                ret[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(ret);
        }

        private static final long serialVersionUID = 8600231336733376951L;

       public final Observer2<? super R> downstream;

       public final FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper;

        public final boolean delayErrors;

       public final CompositeDisposable disposables;

       /**
        * Created on first need by getOrCreateQueue; it stays null while every result can be
        * emitted directly.
        */
       public final AtomicReference<Queue3<R>> queue;


        public Disposable3 upstream;

        public final ErrorCollector errors;

        /**
         * Starts at 1 for the upstream itself; each mapped source adds one, and the upstream's end
         * and each inner result remove one.
         */
        public final AtomicInteger active;

        public volatile boolean disposed;


        public FlatMapSingleMainObserver(Observer2<? super R> actual,
                                  FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper, boolean delayErrors) {

            this.downstream = actual;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.disposables = new CompositeDisposable();
            this.errors = new ErrorCollector();
            this.active = new AtomicInteger(1);
            this.queue = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Accepts only a valid first Disposable; the downstream receives this observer as its
            // handle, so its dispose reaches the upstream and every inner source.
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {

            SingleSource2<? extends R> ms;


            try {
                // A mapper that throws or returns null cancels the upstream and takes the same
                // path as an upstream error.
                ms = Objects.requireNonNull(mapper.apply(t), decodeChars(0, 39, 4143));
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            // Counting before subscribing means a source that succeeds synchronously inside
            // subscribe cannot bring active to zero while the upstream is still running.
            this.active.getAndIncrement();

            InnerObserver inner = new InnerObserver();

            // Subscribing is skipped when this observer is disposed or when the composite does not
            // accept the inner observer.
            if (!disposed && disposables.add(inner)) {
                ms.subscribe(inner);
            }
        }

        @Override
        public void onError(Throwable t) {
            // Removes the upstream's share of active; with delayErrors the stream still waits for
            // running inner sources before ending.
            active.decrementAndGet();
            if (errors.tryAddThrowableOrReport(t)) {
                if (!delayErrors) {
                    disposables.dispose();
                }

                drain();
            }
        }

        @Override
        public void onComplete() {
            // The upstream is done, so its share of active is dropped and drain checks whether
            // every inner source has finished.
            active.decrementAndGet();
            drain();
        }

        @Override
        public void dispose() {
            // The flag is set first, so a drain already in progress stops on its next pass and
            // clears the queue.
            disposed = true;
            upstream.dispose();
            disposables.dispose();
      errors.tryTerminateAndReport();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public void innerError(ObservableFlatMapSingle.FlatMapSingleMainObserver<T, R>.InnerObserver inner, Throwable t) {
            disposables.delete(inner);
            if (this.errors.tryAddThrowableOrReport(t)) {
                // Without delayErrors an inner failure cancels the upstream and every other inner
                // source; drainLoop then sees the recorded error and ends the stream.
                if (!delayErrors) {
                    upstream.dispose();
                    disposables.dispose();
                }
                active.decrementAndGet();
                drain();
            }

        }

        public void innerSuccess(ObservableFlatMapSingle.FlatMapSingleMainObserver<T, R>.InnerObserver inner, R value) {
            disposables.delete(inner);

            // Fast path: when no drain is running, claiming the counter with a CAS lets the value
            // go straight downstream without queueing.
            if (get() == 0) {
                if (compareAndSet(0, 1)) {

                    downstream.onNext(value);

                    // active is read after emitting; when it is zero and nothing is queued, this
                    // was the last result and the stream ends here.
                    boolean m = active.decrementAndGet() == 0;

                    Queue3<R> q = queue.get();

                    if (m && (q == null || q.isEmpty())) {
                        errors.tryTerminateConsumer(downstream);
                        return;
                    }

                    // If releasing the claim brings the counter back to zero, no other thread
                    // asked for a drain meanwhile; otherwise values queued by others during onNext
                    // are drained now.
                    if (decrementAndGet() == 0) {
                        return;
                    }

                    this.drainLoop();

                    return;
                }
            }

            // Slow path, taken when another thread is emitting or the CAS fails: the value is
            // queued for whichever thread drains.
            Queue3<R> q = getOrCreateQueue();

            synchronized (q) {
                q.offer(value);
            }

            // The decrement comes after the offer, so a drainLoop that sees active at zero knows
            // every result is already in the queue.
            active.decrementAndGet();

            // Only the thread that moves the counter up from 0 drains; the others leave their
            // increment for the running loop to find.
            if (getAndIncrement() != 0) {
                return;
            }

            this.drainLoop();
        }

        public void clear() {
            Queue3<R> q = queue.get();
            if (q != null) {
                q.clear();
            }
        }

        public void drain() {

            if (getAndIncrement() == 0) {
                drainLoop();
            }
        }


        @SuppressWarnings({"unchecked", "NullAway"})

        public void drainLoop() {

            Observer2<? super R> a = downstream;
            AtomicInteger n = active;
            AtomicReference<Queue3<R>> qr = queue;

            // Starts at 1 for the request that started this loop; each idle pass subtracts the
            // requests it has accounted for.
            int missed = 1;

            for (; ; ) {

                if (disposed) {
                    this.clear();
                    return;
                }

                if (!delayErrors) {

                    // Without delayErrors, any recorded error ends the stream at once and discards
                    // queued values.
                    if (errors.get() != null) {
                        clear();
                        errors.tryTerminateConsumer(a);
                        return;
                    }
                }

                // active is read before polling: if it is already zero and the poll comes back
                // empty, no further value can arrive, because each result is queued before its
                // decrement.
                boolean d = n.get() == 0;
                Queue3<R> q = qr.get();

                R value = null;

                value = q != null ? q.poll() : null;

                boolean empty = value == null;
                if (d && empty) {
                    errors.tryTerminateConsumer(downstream);
                    return;
                }

                if (empty) {

                    // The queue is empty but more requests may be pending. For example, a counter
                    // of 2 (this loop plus one later request) minus 1 leaves 1, so the loop runs
                    // again; the next empty pass subtracts 1, reaches 0 and exits.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    a.onNext(value);
                }
            }
        }


        /**
         * Creates the queue lazily with Observable2.bufferSize() as its size; if two threads race,
         * the one whose CAS fails drops its own queue and returns the winner's.
         */
        public Queue3<R> getOrCreateQueue() {
            Queue3<R> q = queue.get();
            if (q != null) {
                return q;
            }
            q = new Queue3<R>(Observable2.bufferSize());
            if (queue.compareAndSet(null, q)) {
                return q;
            }
            return queue.get();
        }

        /**
         * Subscribes to one mapped source and reports its single result or error to the enclosing
         * observer; as an AtomicReference it holds that source's Disposable so the composite can
         * cancel it.
         */
        public final class InnerObserver
                extends AtomicReference<Disposable3>
                implements SingleObserver2<R>, Disposable3 {
            private static final long serialVersionUID = -502562646270949838L;

            @Override
            public void onSubscribe(Disposable3 d) {
                DisposableHelper2.setOnce(this, d);
            }

            @Override
            public void onSuccess(R t) {
                innerSuccess(this, t);
            }

            @Override
            public void onError(Throwable e) {
                innerError(this, e);
            }

            @Override
            public void dispose() {
                DisposableHelper2.dispose(this);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper2.isDisposed(get());
            }
        }
    }
}
