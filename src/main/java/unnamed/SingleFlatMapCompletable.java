/*
 * Maps each item from an observable source to a completable, subscribes to all of them as they
 * arrive, and completes downstream once the upstream and every inner completable have finished.
 * The observer's AtomicInteger value counts unfinished sources: 1 for the upstream plus 1 for each
 * subscribed inner. Each completion lowers the count, and reaching zero ends the stream through
 * the ErrorCollector, which reports completion or any collected error. Without delayErrors the
 * first error disposes everything and ends the stream at once; with it, errors are collected until
 * the count reaches zero.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapCompletable<T> extends Completable implements Provider2<T> {
    public final boolean delayErrors;
    public final ObservableSource2<T> source;
    public final FunctionAction<? super T, ? extends CompletableSource2> mapper;

    public SingleFlatMapCompletable(ObservableSource2<T> source, FunctionAction<? super T, ? extends CompletableSource2> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        // Each subscriber gets its own observer, with its own counter and error state.
        this.source.subscribe(new FlatMapCompletableObserver<>(observer, this.mapper, this.delayErrors));
    }

    @Override
    public Observable2<T> get() {
        // Returns a FlatMapCompletableObservable built from the same source, mapper and
        // delayErrors flag.
        return new FlatMapCompletableObservable<>(this.source, this.mapper, this.delayErrors);
    }

    public static final class FlatMapCompletableObserver<T> extends AtomicInteger implements Disposable3, Observer2<T> {
        private static final long serialVersionUID = 8443155186132538303L;
        private static short[] encodedChars = {4987, 4935, 4938, 4879, 4930, 4942, 4959, 4959, 4938, 4957, 4879, 4957, 4938, 4955, 4954, 4957, 4929, 4938, 4939, 4879, 4942, 4879, 4929, 4954, 4931, 4931, 4879, 4972, 4928, 4930, 4959, 4931, 4938, 4955, 4942, 4941, 4931, 4938, 4988, 4928, 4954, 4957, 4940, 4938};
        public Disposable3 upstream;
        public volatile boolean disposed;
        public final CompletableObserver2 downstream;
        public final FunctionAction<? super T, ? extends CompletableSource2> mapper;
        public final boolean delayErrors;
        /**
         * Gathers the errors and makes sure the downstream is terminated only once.
         */
        public final ErrorCollector set;
        /**
         * Holds the inner observers that are still running, so dispose and eager errors can cancel
         * them together.
         */
        public final CompositeDisposable errors;

        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (key ^ encodedChars[start + i]);
            }
            return new String(chars);
        }

        public FlatMapCompletableObserver(CompletableObserver2 observer, FunctionAction<? super T, ? extends CompletableSource2> mapper, boolean delayErrors) {
            this.downstream = observer;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.set = new ErrorCollector();
            this.errors = new CompositeDisposable();
            // The initial 1 stands for the upstream. With two items whose inners both finish, the
            // count goes 1, 2, 3, then 2, 1, and reaches 0 only when the upstream completes.
            lazySet(1);
        }

        /**
         * The finished inner is removed from the composite, then counted like any other
         * completion.
         */
        public void innerSuccess(InnerObserver inner) {
            this.errors.delete(inner);
            onComplete();
        }

        public void innerError(InnerObserver inner, Throwable error) {
            this.errors.delete(inner);
            onError(error);
        }

        @Override
        public void onSubscribe(Disposable3 disposable) {
            if (DisposableHelper2.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.upstream.dispose();
            this.errors.dispose();
            // Any error that arrives after disposal is handed to the collector's reporting path
            // rather than to the downstream.
            this.set.tryTerminateAndReport();
        }

        @Override
        public boolean isDisposed() {
            // Reports the upstream's state only, not the state of the inner observers.
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (decrementAndGet() == 0) {
                this.set.tryTerminateConsumer(this.downstream);
            }
        }

        @Override
        public void onError(Throwable error) {
            // If the collector refuses the error, for example after it has already terminated,
            // nothing else happens here.
            if (this.set.tryAddThrowableOrReport(error)) {
                if (this.delayErrors) {
                    // With delayErrors, an error counts as one finished source, and the collected
                    // errors are delivered when the count reaches zero.
                    if (decrementAndGet() == 0) {
                        this.set.tryTerminateConsumer(this.downstream);
                        return;
                    }
                    return;
                }
                // Without delayErrors, the upstream and every inner are disposed and the
                // downstream is terminated straight away.
                this.disposed = true;
                this.upstream.dispose();
                this.errors.dispose();
                this.set.tryTerminateConsumer(this.downstream);
            }
        }

        @Override
        public void onNext(T value) {
            CompletableSource2 completableSource;
            try {
                Object apply = this.mapper.apply(value);
                // A null result from the mapper throws here with a decoded message, and the catch
                // below handles it like any mapper failure.
                Objects.requireNonNull(apply, decodeString(0, 44, 4911));
                completableSource = (CompletableSource2) apply;
            } catch (Throwable error) {
                ExceptionHelper.throwIfFatal(error);
                // The upstream is disposed first so no more items arrive, then the error goes
                // through the usual onError path.
                this.upstream.dispose();
                onError(error);
                return;
            }
            // The count is raised before subscribing, so an inner that completes during subscribe
            // cannot take it to zero too early.
            getAndIncrement();
            InnerObserver inner = new InnerObserver();
            // The inner is not subscribed when the observer is already disposed or when the
            // composite will not accept it.
            if (!this.disposed && this.errors.add(inner)) {
                completableSource.subscribe(inner);
            }
        }

        /**
         * Holds its own upstream disposable, and setOnce keeps only the first one it receives.
         */
        public final class InnerObserver extends AtomicReference<Disposable3> implements CompletableObserver2, Disposable3 {
            private static final long serialVersionUID = 8606673141535671828L;

            @Override
            public void onSubscribe(Disposable3 disposable) {
                DisposableHelper2.setOnce(this, disposable);
            }

            @Override
            public void dispose() {
                DisposableHelper2.dispose(this);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper2.isDisposed(get());
            }

            @Override
            public void onComplete() {
                FlatMapCompletableObserver.this.innerSuccess(this);
            }

            @Override
            public void onError(Throwable error) {
                FlatMapCompletableObserver.this.innerError(this, error);
            }
        }
    }
}
