package unnamed;

/**
 * Base of the Observable operators that relay to one downstream and can pass queue fusion
 * through: it keeps the upstream, its queue when the upstream offers one, the done flag and the
 * fusion mode that was granted.
 */
public abstract class BasicFuseableObserver<T, R> implements Observer2<T>, QueueDisposable<R> {

    public final Observer2<? super R> downstream;

    public Disposable3 upstream;

    public QueueDisposable<T> queue;

    public boolean done;

    public int sourceMode;

    public BasicFuseableObserver(Observer2<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Disposable3 d) {
        if (DisposableHelper2.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>) d;
            }
            if (beforeDownstream()) {
                downstream.onSubscribe(this);
                afterDownstream();
            }
        }
    }

    public boolean beforeDownstream() {
        return true;
    }

    public void afterDownstream() {
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins2.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    /** Ends the stream with t after a callback failed: the upstream is disposed first. */
    public final void fail(Throwable t) {
        ExceptionHelper.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /** Passes the fusion request to the upstream's queue unless it asks for a thread boundary. */
    public final int transitiveBoundaryFusion(int mode) {
        QueueDisposable<T> qd = this.queue;
        if (qd != null && (mode & QueueFuseable.BOUNDARY) == 0) {
            int m = qd.requestFusion(mode);
            if (m != QueueFuseable.NONE) {
                sourceMode = m;
            }
            return m;
        }
        return QueueFuseable.NONE;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public final boolean offer(R e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R v1, R v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
