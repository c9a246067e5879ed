/*
 * Disposable that runs its subclass's onDispose at most once. The call is made directly when
 * dispose runs on the main looper, and through AppExecutors otherwise.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable2 {
    private static short[] encoded = {3202, 3263, 3255, 3234, 3236, 3251, 3234, 3235, 3303, 3251, 3240, 3303, 3237, 3234,
            3303, 3236, 3238, 3243, 3243, 3234, 3235, 3303, 3240, 3241, 3303, 3251, 3247, 3234, 3303, 3242, 3238, 3246,
            3241, 3303, 3251, 3247, 3253, 3234, 3238, 3235, 3303, 3237, 3250, 3251, 3303, 3248, 3238, 3252, 3303};

    public final AtomicBoolean disposed = new AtomicBoolean();

    // Decodes the XOR-masked characters of encoded in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void checkMainThread() {
        // Throws IllegalStateException naming the current thread whenever it is called off the
        // main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(decode(0, 49, 3271) + Thread
                    .currentThread().getName());
        }
    }

    public abstract void onDispose();

    @Override
    public final void dispose() {
        // The compare-and-set lets only the first dispose call proceed. Off the main thread,
        // onDispose is handed to the executor, so it may run after dispose returns.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                AppExecutors.getInstance().execute(this::onDispose);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }
}
