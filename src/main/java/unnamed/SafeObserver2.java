/*
 * Wraps a downstream Observer2 so that protocol breaks, and exceptions the downstream throws,
 * become error signals or reports to RxJavaPlugins2 instead of escaping to the caller. The done
 * flag makes the first terminal event final: later onNext and onComplete calls are dropped, and
 * later errors go to the plugin handler. If events arrive before onSubscribe, the downstream first
 * receives ErrorSubscriptions.INSTANCE and then a NullPointerException. Each catch passes its
 * exception to ExceptionHelper.throwIfFatal before reporting it.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 包装观察者实现，捕获和路由异常，而不是抛出它们。
 *
 */
public final class SafeObserver2<T> implements Observer2<T>, Disposable3 {
    private static short[] encodedChars = new short[]{
            5490, 5460, 5443, 5458, 5442, 5459, 5448, 5457, 5461, 5448, 5454, 5455, 5377, 5455,
            5454, 5461, 5377, 5458, 5444, 5461, 5376, 4617, 4655, 4664, 4649, 4665, 4648, 4659, 4650, 4654, 4659, 4661,
            4660, 4730, 4660, 4661, 4654, 4730, 4649, 4671, 4654, 4731, -31424, -31386, -31375, -31392, -31376, -31391,
            -31366, -31389, -31385, -31366, -31364, -31363, -31437, -31363, -31364, -31385, -31437, -31392, -31370,
            -31385, -31438, -21353, -21354, -21315, -21366, -21366, -21353, -21366, -21288, -21349, -21351, -21356,
            -21356, -21347, -21348, -21288, -21361, -21359, -21364, -21360, -21288, -21354, -21363, -21356, -21356,
            -21290, -21288, -21322, -21363, -21356, -21356, -21288, -21362, -21351, -21356, -21363, -21347, -21365,
            -21288, -21351, -21366, -21347, -21288, -21345, -21347, -21354, -21347, -21366, -21351, -21356, -21356,
            -21375, -21288, -21354, -21353, -21364, -21288, -21351, -21356, -21356, -21353, -21361, -21347, -21348,
            -21288, -21359, -21354, -21288, -21302, -21290, -21376, -21288, -21353, -21368, -21347, -21366, -21351,
            -21364, -21353, -21366, -21365, -21288, -21351, -21354, -21348, -21288, -21365, -21353, -21363, -21366,
            -21349, -21347, -21365, -21290, 206, 207, 239, 196, 217, 213, 129, 194, 192, 205, 205, 196, 197, 129, 214,
            200, 213, 201, 129, 207, 212, 205, 205, 143, 129, 239, 212, 205, 205, 129, 215, 192, 205, 212, 196, 210,
            129, 192, 211, 196, 129, 198, 196, 207, 196, 211, 192, 205, 205, 216, 129, 207, 206, 213, 129, 192, 205,
            205, 206, 214, 196, 197, 129, 200, 207, 129, 147, 143, 217, 129, 206, 209, 196, 211, 192, 213, 206, 211,
            210, 129, 192, 207, 197, 129, 210, 206, 212, 211, 194, 196, 210, 143};

    /**
     * The observer that receives the filtered signals; the constructor does not check it for null.
     */
    public final Observer2<? super T> downstream;

    /**
     * Null until onSubscribe accepts a Disposable3; dispose and isDisposed use it directly, so
     * they need onSubscribe to have run.
     */
    public Disposable3 upstream;

    /**
     * A plain field, so calls must be serialized, as the Observer protocol requires of the
     * upstream.
     */
    public boolean done;

    public SafeObserver2(@NonNull Observer2<? super T> downstream) {
        this.downstream = downstream;
    }

    /**
     * Used by onComplete when no subscription arrived, after it has set done. The downstream must
     * get onSubscribe before any other signal, so it gets the error subscription first. If that
     * call throws, both errors go to the plugin and onError is skipped.
     */
    public void failWithNullPointer() {
        NullPointerException npe = new NullPointerException(decodeString(0, 21, 5409));
        try {
            downstream.onSubscribe(ErrorSubscriptions.INSTANCE);
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            RxJavaPlugins2.onError(new CompositeException(npe, ex));
            return;
        }

        try {
            downstream.onError(npe);
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            RxJavaPlugins2.onError(new CompositeException(npe, ex));
        }
    }

    /**
     * Each char is the short at start plus i XORed with key, giving end minus start characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        int i = 0;
        for (i = 0; i < end - start; i++) {
            array[i] = (char) (key ^ encodedChars[start + i]);
        }
        return new String(array);
    }

    /**
     * Used by onNext when no subscription arrived; it sets done itself because onNext, unlike
     * onComplete, has not set it.
     */
    public void failWithNullPointerAndDone() {
        done = true;
        NullPointerException npe = new NullPointerException(decodeString(21, 42, 0x125A));
        try {
            downstream.onSubscribe(ErrorSubscriptions.INSTANCE);
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            RxJavaPlugins2.onError(new CompositeException(npe, ex));
            return;
        }

        try {
            downstream.onError(npe);
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            RxJavaPlugins2.onError(new CompositeException(npe, ex));
        }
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
    public void onComplete() {
        // A completion after any terminal event is silently dropped.
        if (done) {
            return;
        }
        done = true;

        if (upstream == null) {
            failWithNullPointer();
            return;
        }

        try {
            downstream.onComplete();
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            // The downstream failed during its own terminal signal, so the plugin handler is the
            // only place left to report the error.
            RxJavaPlugins2.onError(ex);
            return;
        }
    }

    @Override
    public void onError(@NonNull Throwable t) {
        // A second error cannot go downstream without breaking the protocol, so it goes to the
        // plugin handler.
        if (done) {
            RxJavaPlugins2.onError(t);
            return;
        }
        done = true;
        // An error with no subscription reaches the downstream as a CompositeException of the
        // original error and the missing-subscription NullPointerException.
        if (upstream == null) {
            NullPointerException npe = new NullPointerException(decodeString(42, 63, -31469));
            try {
                downstream.onSubscribe(ErrorSubscriptions.INSTANCE);
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                RxJavaPlugins2.onError(new CompositeException(t, npe, ex));
                return;
            }

            try {
                downstream.onError(new CompositeException(t, npe));
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                RxJavaPlugins2.onError(new CompositeException(t, npe, ex));
            }
            return;
        }

        // The parameter is marked NonNull but is not trusted; a null is replaced with a
        // NullPointerException so the downstream still receives a Throwable.
        if (t == null) {
            t = new NullPointerException(decodeString(63, 156, -21256));
        }
        try {
            downstream.onError(t);
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            RxJavaPlugins2.onError(new CompositeException(t, ex));
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        if (done) {
            return;
        }

        if (upstream == null) {
            failWithNullPointerAndDone();
            return;
        }

        // A null item breaks the protocol: the upstream is cancelled, and the error goes through
        // onError, which sets done so any further items are dropped.
        if (t == null) {
            NullPointerException npe = new NullPointerException(decodeString(156, 248, 0xA1));
            try {
                upstream.dispose();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                onError(new CompositeException(npe, ex));
                return;
            }
            onError(npe);
            return;
        }

        try {
            downstream.onNext(t);
        } catch (Throwable ex) {
            // The downstream threw from onNext, so the upstream is cancelled to stop more items
            // and the error is sent down as a terminal event. If dispose also throws, both
            // exceptions are combined.
            ExceptionHelper.throwIfFatal(ex);
            try {
                upstream.dispose();
            } catch (Throwable ex1) {
                ExceptionHelper.throwIfFatal(ex1);
                onError(new CompositeException(ex, ex1));
                return;
            }
            onError(ex);
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable3 d) {
        // DisposableHelper2.validate decides whether d is accepted against the current upstream;
        // only an accepted d is stored.
        if (DisposableHelper2.validate(this.upstream, d)) {
            this.upstream = d;
            try {
                downstream.onSubscribe(this);
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                // The downstream failed to take the subscription, so done is set to drop later
                // events, the upstream is cancelled, and the error goes to the plugin handler.
                done = true;
                try {
                    d.dispose();
                } catch (Throwable ex1) {
                    ExceptionHelper.throwIfFatal(ex1);
                    RxJavaPlugins2.onError(new CompositeException(ex, ex1));
                    return;
                }
                RxJavaPlugins2.onError(ex);
            }
        }
    }
}
