/*
 * Builds a source that, for each subscriber, obtains a fresh Throwable from the stored Callable
 * and delivers it as that subscriber's error. A null from the callable is replaced by a
 * NullPointerException carrying a message from the encoded table. An exception thrown by the
 * callable becomes the delivered error itself.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Signals a Throwable returned by the callback function per Subscriber.
 *
 * @param <T> the value type
 */
public final class DeferredError<T> extends AbstractFlowable<T> {
    private static short[] encoded = {47, 13, 0, 0, 13, 14, 0, 9, 76, 30, 9, 24, 25, 30, 2, 9, 8, 76, 2, 25, 0, 0, 76, 24, 4,
            30, 3, 27, 13, 14, 0, 9, 66, 76, 34, 25, 0, 0, 76, 26, 13, 0, 25, 9, 31, 76, 13, 30, 9, 76, 11, 9, 2, 9, 30,
            13, 0, 0, 21, 76, 2, 3, 24, 76, 13, 0, 0, 3, 27, 9, 8, 76, 5, 2, 76, 94, 66, 20, 76, 3, 28, 9, 30, 13, 24,
            3, 30, 31, 76, 13, 2, 8, 76, 31, 3, 25, 30, 15, 9, 31, 66};
    public final Callable<? extends Throwable> errorSupplier;

    /** Decodes the XOR-encoded slice [start, end) of the table with the given key. */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public DeferredError(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        Throwable error;

        // The supplier is called again for every subscription, so each subscriber can receive a
        // different Throwable instance.
        try {
            error = java.util.Objects.requireNonNull(errorSupplier.call(),
                    decrypt(0, 101, 108));
        } catch (Throwable t) {
            error = t;
            // The caught Throwable is passed to ExceptionHelper.throwIfFatal before it is
            // delivered as the error.
            ExceptionHelper.throwIfFatal(t);
        }

        EmptySubscription.error(error, s);
    }
}
