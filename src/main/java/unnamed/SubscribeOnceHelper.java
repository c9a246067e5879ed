package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lets an end consumer (an observer that is not an operator) take its upstream only once; a second
 * onSubscribe is a protocol violation, reported to RxJavaPlugins2 naming the consumer's class.
 */
public final class SubscribeOnceHelper {
    private SubscribeOnceHelper() {
    }

    public static boolean setOnce(AtomicReference<Disposable3> upstream, Disposable3 next, Class<?> observer) {
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        if (!upstream.compareAndSet(null, next)) {
            next.dispose();
            if (upstream.get() != DisposableHelper2.DISPOSED) {
                RxJavaPlugins2.onError(new IllegalStateException("It is not allowed to subscribe with a(n) "
                        + observer.getName() + " multiple times."));
            }
            return false;
        }
        return true;
    }

    /**
     * The same rule for a consumer that keeps its upstream in a plain field: true when next may
     * become the upstream; a second one is disposed and reported, unless the first was disposed.
     */
    public static boolean validate(Disposable3 upstream, Disposable3 next, Class<?> observer) {
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        if (upstream != null) {
            next.dispose();
            if (upstream != DisposableHelper2.DISPOSED) {
                RxJavaPlugins2.onError(new IllegalStateException("It is not allowed to subscribe with a(n) "
                        + observer.getName() + " multiple times."));
            }
            return false;
        }
        return true;
    }
}
