/*
 * Turns a Supplier into a one-value source for Subscriber2. Each subscription calls the supplier
 * once and completes a DeferredScalarSubscription with the result, while get() reads the same
 * supplier synchronously. A null result becomes a NullPointerException in both paths.
 */
package unnamed;

import java.util.Objects;

public final class SupplierObservable<T> extends AbstractFlowable<T> implements Supplier<T> {
    public final Supplier<? extends T> supplier;

    public SupplierObservable(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        // The subscriber receives the subscription before the supplier runs. The supplier is still
        // called even if the subscriber cancels inside onSubscribe.
        DeferredScalarSubscription gx1 = new DeferredScalarSubscription<>(subscriber);
        subscriber.onSubscribe(gx1);
        Object value;
        try {
            value = this.supplier.get();
            // The NullPointerException thrown for a null result is caught below like any other
            // failure of the supplier.
            Objects.requireNonNull(value, decode(0, 34, 11605));
        } catch (Throwable th) {
            ExceptionHelper.throwIfFatal(th);
            // A subscriber that has already cancelled no longer takes signals, so the error goes
            // to the global handler instead of onError.
            if (gx1.isCancelled()) {
                RxJavaPlugins2.onError(th);
            } else {
                subscriber.onError(th);
            }
            return;
        }
        // Only reached when the supplier returned a non-null value.
        gx1.complete(value);
    }

    @Override
    public T get() throws Throwable {
        // Any throwable from the supplier propagates to the caller, and a null result becomes a
        // NullPointerException with a message.
        return Objects.requireNonNull(this.supplier.get(), decode(34, 68, -32058));
    }

    private static String decode(int start, int end, int key) {
        char[] cArr = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {11521, 11581, 11568, 11637, 11558, 11552, 11557, 11557, 11577, 11580, 11568, 11559, 11637, 11559, 11568, 11553, 11552, 11559, 11579, 11568, 11569, 11637, 11572, 11637, 11579, 11552, 11577, 11577, 11637, 11555, 11572, 11577, 11552, 11568, -32110, -32082, -32093, -32026, -32075, -32077, -32074, -32074, -32086, -32081, -32093, -32076, -32026, -32076, -32093, -32078, -32077, -32076, -32088, -32093, -32094, -32026, -32089, -32026, -32088, -32077, -32086, -32086, -32026, -32080, -32089, -32086, -32077, -32093};
}
