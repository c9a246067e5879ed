/*
 * Signals an error to each observer and never emits a value. On every subscription it calls the
 * supplier again and sends either the Throwable it returns or whatever the call threw to onError.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class MaybeErrorCallable<T> extends SingleBase<T> {
    private static short[] encodedChars = {(short)7161, (short)7131, (short)7126, (short)7126, (short)7131, (short)7128, (short)7126, (short)7135, (short)7066, (short)7112, (short)7135, (short)7118, (short)7119, (short)7112, (short)7124, (short)7135, (short)7134, (short)7066, (short)7124, (short)7119, (short)7126, (short)7126, (short)7066, (short)7118, (short)7122, (short)7112, (short)7125, (short)7117, (short)7131, (short)7128, (short)7126, (short)7135, (short)7060, (short)7066, (short)7156, (short)7119, (short)7126, (short)7126, (short)7066, (short)7116, (short)7131, (short)7126, (short)7119, (short)7135, (short)7113, (short)7066, (short)7131, (short)7112, (short)7135, (short)7066, (short)7133, (short)7135, (short)7124, (short)7135, (short)7112, (short)7131, (short)7126, (short)7126, (short)7107, (short)7066, (short)7124, (short)7125, (short)7118, (short)7066, (short)7131, (short)7126, (short)7126, (short)7125, (short)7117, (short)7135, (short)7134, (short)7066, (short)7123, (short)7124, (short)7066, (short)7048, (short)7060, (short)7106, (short)7066, (short)7125, (short)7114, (short)7135, (short)7112, (short)7131, (short)7118, (short)7125, (short)7112, (short)7113, (short)7066, (short)7131, (short)7124, (short)7134, (short)7066, (short)7113, (short)7125, (short)7119, (short)7112, (short)7129, (short)7135, (short)7113, (short)7060};
    /**
     * XORs each stored short in [start, end) with key to rebuild a string of length end - start.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public final Callable<? extends Throwable> errorSupplier;

    public MaybeErrorCallable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // onSubscribe comes first, because observers expect it before any other signal.
        observer.onSubscribe(ErrorSubscriptions.INSTANCE);
        Throwable ex;
        try {
            // The supplier's result is passed to NullChecks.requireNonNull with a message decoded
            // from encodedChars. Anything thrown within the try, including by that check, becomes
            // the error that is sent.
            ex = NullChecks.requireNonNull(errorSupplier.call(), decodeString(0, 101, 7098));
        } catch (Throwable e) {
            // ex is assigned before throwIfFatal runs, so if that call throws, the exception
            // leaves subscribeActual and onError is not called.
            ex = e;
            ExceptionHelper.throwIfFatal(e);
        }
        observer.onError(ex);
    }
}
