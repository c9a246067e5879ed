package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResultSubscriber<T> extends xh0<T> implements Observer2<T>, nf5<T> {

    private static short[] ENCODED = {2255, 2275, 2277, 2290, 2275, 2291, 2274, 2297, 2272, 2276, 2297, 2303, 2302};
    /**
     * The decoded name must match a volatile Object field of this class, or newUpdater throws when
     * the class loads.
     */
    @by5
    public static final AtomicReferenceFieldUpdater SUBSCRIPTION_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ResultSubscriber.class, Object.class, decodeString(0, 13, 2192));
    @cz5
    @xq9
    private volatile Object _subscription;

    /** Decodes an XOR-masked slice of {@link #ENCODED}. */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ResultSubscriber() {
        super(Integer.MAX_VALUE, null, 2, null);
    }

    @Override
    public void M0() {
        // Clearing while reading lets only one caller get the subscription, so it is disposed at
        // most once.
        Disposable3 disposable3 = (Disposable3) SUBSCRIPTION_UPDATER.getAndSet(this, null);
        if (disposable3 != null) {
            disposable3.dispose();
        }
    }

    @Override
    public void onComplete() {
        Q(null);
    }

    @Override
    public void onError(@by5 Throwable th) {
        Q(th);
    }

    @Override
    public void onNext(@by5 T t) {
        E(t);
    }

    @Override
    public void onSubscribe(@by5 Disposable3 disposable3) {
        // Overwrites any earlier subscription without disposing it.
        SUBSCRIPTION_UPDATER.set(this, disposable3);
    }

    @Override
    public void onSuccess(@by5 T t) {
        // A single value is delivered first, then completion.
        E(t);
        Q(null);
    }
}
