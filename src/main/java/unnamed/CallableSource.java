/*
 * Wraps a Callable as a one-value Observable2 source. Each subscription runs the callable once and
 * completes with its non-null result, while call() exposes the same callable synchronously. A
 * failure goes to the observer, or to RxJavaPlugins2 once the observer has disposed.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSource<T> extends Observable2<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public CallableSource(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override // java.util.concurrent.Callable
    public T call() throws Exception {
        // Any exception from the callable propagates, and a null result is rejected by NullChecks
        // with a message.
        return NullChecks.requireNonNull(this.callable.call(), decode(0, 34, 26273));
    }

    @Override // unnamed.y06
    public void subscribeActual(Observer2<? super T> observer) {
        // The observer receives the disposable before any work starts. If it disposes inside
        // onSubscribe, the callable never runs.
        DeferredScalarDisposable disposable = new DeferredScalarDisposable<>(observer);
        observer.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            Object value;
            try {
                value = NullChecks.requireNonNull(this.callable.call(), decode(34, 56, -10007));
            } catch (Throwable th) {
                // The throwable passes through ExceptionHelper.throwIfFatal before it is delivered
                // anywhere.
                ExceptionHelper.throwIfFatal(th);
                // If the observer disposed while the callable ran, the error cannot reach it and
                // goes to the global handler instead.
                if (!disposable.isDisposed()) {
                    observer.onError(th);
                } else {
                    RxJavaPlugins2.onError(th);
                }
                return;
            }
            // Only reached when the callable returned a non-null value.
            disposable.complete(value);
        }
    }

    private static String decode(int start, int end, int key) {
        char[] cArr = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {26357, 26313, 26308, 26241, 26306, 26304, 26317, 26317, 26304, 26307, 26317, 26308, 26241, 26323, 26308, 26325, 26324, 26323, 26319, 26308, 26309, 26241, 26304, 26241, 26319, 26324, 26317, 26317, 26241, 26327, 26304, 26317, 26324, 26308, -10070, -10104, -10107, -10107, -10104, -10101, -10107, -10100, -10039, -10085, -10100, -10083, -10084, -10085, -10105, -10100, -10099, -10039, -10105, -10084, -10107, -10107};
}
