/*
 * Static guard helpers. `ensureMainThread` reports a wrong-thread call to the observer itself
 * instead of throwing. `checkNotNull` delegates to `Objects.requireNonNull`. The constructor
 * always throws, so the class is used only through its static methods.
 */
package unnamed;

import android.os.Looper;

import java.util.Objects;

@Keep2(Keep2.KeepTarget.TYPE)
public final class MainThreadChecks {
    private static short[] encodedStrings = {46, 15, 64, 9, 14, 19, 20, 1, 14, 3, 5, 19, 78, 3927, 3946, 3938, 3959, 3953, 3942, 3959, 3958, 3890, 3942, 3965, 3890, 3952, 3959, 3890, 3953, 3955, 3966, 3966, 3959, 3958, 3890, 3965, 3964, 3890, 3942, 3962, 3959, 3890, 3967, 3955, 3963, 3964, 3890, 3942, 3962, 3936, 3959, 3955, 3958, 3890, 3952, 3943, 3942, 3890, 3941, 3955, 3937, 3890};
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char)(encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    // Suppress default constructor for noninstantiability
    public MainThreadChecks() {
        // Public yet unusable: every instantiation throws an `AssertionError` with a decoded
        // message.
        throw new AssertionError(decodeString(0,13,96));
    }

    /**
     * 验证我们在UI/主线程上。
     *
     * @param observer 不在主线程时接收错误的观察者
     * @return 在主线程上时为 true
     */
    public static boolean ensureMainThread(Observer2<?> observer) {
        // `myLooper()` is null on a thread without a `Looper`, so such threads also take the error
        // path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The observer receives `onSubscribe` with an empty disposable before `onError`,
            // keeping the signal order it expects.
            observer.onSubscribe(Disposables.empty());
            // The message is decoded text followed by the current thread's name.
            observer.onError(new IllegalStateException(decodeString(13,62,3858) + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }

    /**
     * 验证引用非空。
     * @param reference 引用
     * @param message 错误时的错误消息
     */
    public static void checkNotNull(Object reference, String message) {
        // Throws a `NullPointerException` carrying `message` when `reference` is null.
        Objects.requireNonNull(reference, message);
    }
}
