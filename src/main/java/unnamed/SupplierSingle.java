/*
 * Single that calls the supplier once per subscription and emits its result or the error it
 * throws, unless the observer disposed first.
 */
package unnamed;

import java.util.Objects;

public final class SupplierSingle<T> extends Single2<T> {

    private static short[] encodedChars = {5592, 5604, 5609, 5548, 5631, 5625, 5628, 5628, 5600, 5605, 5609, 5630, 5548, 5630,
            5609, 5624, 5625, 5630, 5602, 5609, 5608, 5548, 5613, 5548, 5602, 5625, 5600, 5600, 5548, 5626, 5613, 5600,
            5625, 5609};
    public final Supplier<? extends T> supplier;

    // XOR-decodes the characters of encodedChars in [start, end) with the given key.
    private static String decode(int start , int end , int key) {
        char[] dest = new char[end - start];
        for( int i = 0 ; i < end - start ; i++ ) {
            dest[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(dest);
    }

    public SupplierSingle(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        Disposable3 d = Disposables.empty();
        observer.onSubscribe(d);
        // The observer may dispose during onSubscribe; then the supplier is never called.
        if( d.isDisposed() ) {
            return;
        }
        T value;
        try {
            // A null result is rejected by requireNonNull and handled like any thrown error.
            value = Objects.requireNonNull(supplier.get() , decode(0,34,5516));
        } catch( Throwable e ) {
            // throwIfFatal is consulted first; an error that passes it goes to the observer, or to
            // RxJavaPlugins2.onError once disposed, so it is not silently lost.
            ExceptionHelper.throwIfFatal(e);
            if( !d.isDisposed() ) {
                observer.onError(e);
            } else {
                RxJavaPlugins2.onError(e);
            }
            return;
        }
        if( !d.isDisposed() ) {
            observer.onSuccess(value);
        }
    }

}
