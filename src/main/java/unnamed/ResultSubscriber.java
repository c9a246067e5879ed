/*
 * Turns observer callbacks into a buffered coroutine channel. onNext and onSuccess push values
 * with trySendBlocking. onComplete closes the channel normally, and onError closes it with the
 * error as cause. onSubscribe stores the upstream disposable through an atomic field updater, and
 * onClosedIdempotent takes that disposable back and disposes it, so closing the channel also
 * cancels the source.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.Volatile;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ChannelsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultSubscriber<T> extends BufferedChannel implements Observer2<T>, MaybeObserver<T> {

    private static short[] ENCODED = {2255, 2275, 2277, 2290, 2275, 2291, 2274, 2297, 2272, 2276, 2297, 2303, 2302};
    @NotNull
    public static final AtomicReferenceFieldUpdater SUBSCRIPTION_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ResultSubscriber.class, Object.class, decodeString(0, 13, 2192));
    @Nullable
    @Volatile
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
        // Integer.MAX_VALUE requests unlimited capacity, so sends are not held back by a full
        // buffer; null registers no undelivered-element handler.
        super(Integer.MAX_VALUE, null);
    }

    @Override
    public void onClosedIdempotent() {
        // getAndSet with null hands a stored disposable to only one caller, so it is disposed
        // once.
        Disposable3 disposable3 = (Disposable3) SUBSCRIPTION_UPDATER.getAndSet(this, null);
        if (disposable3 != null) {
            disposable3.dispose();
        }
    }

    @Override
    public void onComplete() {
        close(null);
    }

    @Override
    public void onError(@NotNull Throwable th) {
        close(th);
    }

    @Override
    public void onNext(@NotNull T t) {
        ChannelsKt.trySendBlocking(this, t);
    }

    @Override
    public void onSubscribe(@NotNull Disposable3 disposable3) {
        SUBSCRIPTION_UPDATER.set(this, disposable3);
    }

    @Override
    public void onSuccess(@NotNull T t) {
        // The value is sent before close, so receivers get it before they see the channel closed.
        ChannelsKt.trySendBlocking(this, t);
        close(null);
    }
}
