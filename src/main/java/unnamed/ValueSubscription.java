/*
 * Delivers at most one value to an Observer2 and tracks progress in an inherited integer state,
 * read with get and written with lazySet, set and getAndSet. If fusion is requested first, onNext
 * stores the value and signals downstream with null so it can poll the value; otherwise the value
 * is emitted directly. Either way onComplete follows, unless the subscription was disposed in the
 * meantime. Once the cleared, has-value, complete or disposed bit is set, onNext and complete do
 * nothing, and onError goes to RxJavaPlugins2.onError.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ValueSubscription<T> extends AbstractUnsupportedQueue<T> {

	private static final long serialVersionUID = -5502432239815349361L;

	/**
	 * Bit flags. Only the guards in onNext, onError and complete test them with masks; the other
	 * checks compare the whole state.
	 */
	public static final int STATE_COMPLETE = 2;
    public static final int STATE_DISPOSED = 4;
    public static final int STATE_REQUESTED = 8;
    public static final int STATE_HAS_VALUE = 16;
    public static final int STATE_CLEARED = 32;


    public final Observer2<? super T> downstream;
    public T value;

   public ValueSubscription(Observer2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only bit 2 of the requested mode matters: mode 3 grants 2 and records the request, while
        // mode 1 grants 0 and leaves the state unchanged.
        if ((mode & 2) != 0) {
            lazySet(STATE_REQUESTED);
            return 2;
        }
        return 0;
    }

    public final void onNext(T t) {
        int state = get();
        if ((state & (STATE_CLEARED | STATE_HAS_VALUE | STATE_COMPLETE | STATE_DISPOSED)) != 0) {
            return;
        }

        Observer2<? super T> downstream = this.downstream;

        // Exact match: state 8 takes the fused path, and state 0 the direct one.
        if (state == STATE_REQUESTED) {
            value = t;
            lazySet(STATE_HAS_VALUE);
            // The null is only a signal; downstream fetches the value with poll.
            downstream.onNext(null);
        } else {
            lazySet(STATE_COMPLETE);
            downstream.onNext(t);
        }
        
        // downstream.onNext may dispose this subscription; in that case no completion follows.
        if (get() == STATE_DISPOSED) return;
        downstream.onComplete();
    }

    public final void onError(Throwable t) {
        if ((get() & (STATE_CLEARED | STATE_HAS_VALUE | STATE_COMPLETE | STATE_DISPOSED)) != 0) {
            // An error after a terminal or consumed state goes to the global hook instead of
            // downstream.
            RxJavaPlugins2.onError(t);
            return;
        }
        lazySet(STATE_COMPLETE);
        downstream.onError(t);
    }

    public final void complete() {
        if ((get() & (STATE_CLEARED | STATE_HAS_VALUE | STATE_COMPLETE | STATE_DISPOSED)) != 0) {
            return;
        }

        lazySet(STATE_COMPLETE);
        downstream.onComplete();
    }
    /**
     * Uses a full set, unlike the lazy writes elsewhere, and drops any held value.
     */
    @Override
    public void dispose() {
        set(STATE_DISPOSED);
        value = null;
    }

    public final boolean tryDispose() {
        // True only for a caller that finds the state not yet disposed; a second call returns
        // false.
        return getAndSet(STATE_DISPOSED) != STATE_DISPOSED;
    }

    @Override
    public final boolean isDisposed() {
        return get() == STATE_DISPOSED;
    }

    @Override
    public final boolean isEmpty() {
        // Empty unless a fused value is waiting, so after poll or clear it reports empty.
        return get() != STATE_HAS_VALUE;
    }

    @Override
    public final @Nullable T poll() {
        // Hands the value out once: the state moves to cleared, so a second poll returns null.
        if (get() == STATE_HAS_VALUE) {
            T v = value;
            value = null;
            lazySet(STATE_CLEARED);
            return v;
        }
        return null;
    }

    @Override
    public final void clear() {
        // The cleared bit also makes later onNext, onError and complete calls skip downstream.
        lazySet(STATE_CLEARED);
        value = null;
    }
}
