/*
 * Creates a flowable that, on each subscription, asks the supplier for a throwable and signals it
 * to the subscriber as an error straight away, with no items emitted. If the supplier returns
 * null, the null check throws, and that exception is the error that gets signalled. If the
 * supplier itself throws, its exception is used in the same way.
 */
package unnamed;

public final class ErrorSupplierSingle<T> extends AbstractFlowable<T> {
    private static short[] encodedChars = {7239, 7269, 7272, 7272, 7269, 7270, 7272, 7265, 7204, 7286, 7265, 7280, 7281, 7286, 7274, 7265, 7264, 7204, 7269, 7204, 7274, 7281, 7272, 7272, 7204, 7248, 7276, 7286, 7275, 7283, 7269, 7270, 7272, 7265, 7210};
    public final Supplier<? extends Throwable> errorSupplier;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ encodedChars[start + i]);
        }
        return new String(chars);
    }

    public ErrorSupplierSingle(Supplier<? extends Throwable> supplier) {
        this.errorSupplier = supplier;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        Throwable error;
        try {
            error = NullChecks.requireNonNull(this.errorSupplier.get(), decodeString(0, 35, 7172));
        } catch (Throwable e) {
            // Exceptions this helper treats as fatal are thrown on from here instead of being
            // passed to the subscriber.
            ExceptionHelper.throwIfFatal(e);
            error = e;
        }
        EmptySubscription.error(error, subscriber);
    }
}
