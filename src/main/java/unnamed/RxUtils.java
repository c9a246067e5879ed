/*
 * Holds shared reactive function objects: a predicate that passes true values, a mapper that tells
 * cancellation errors apart from other errors, and a mapper that turns any item into a
 * cancellation failure.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class RxUtils {
    public final static Predicate<Boolean> isTrue;
    static {
        isTrue = new Predicate<Boolean>() {
            public boolean test(final Boolean b) throws Exception {
                // Unboxing means a null Boolean throws NullPointerException.
                return b;
            }
        };
    }
    public final static FunctionAction<Throwable, Boolean> isCancellationError;
    static {
        isCancellationError = new FunctionAction<Throwable, Boolean>() {
            public Boolean apply(final Throwable throwable) throws Exception {
                // Other throwables go to ExceptionHelper.handleError before false is returned.
                if (throwable instanceof CancellationError2) {
                    return true;
                }
                ExceptionHelper.handleError(throwable);
                return false;
            }
        };
    }
    public final static FunctionAction<Object, Completable> toCancelledSingle;
    static {
        toCancelledSingle = new FunctionAction<Object, Completable>() {
            public Completable apply(final Object o) throws Exception {
                // The input is ignored, and each call returns a new failing Completable.
                return Completable.error(new CancellationException());
            }
        };
    }

    private static short[] encodedChars = {8952,8921,8854,8927,8920,8901,8898,8919,8920,8917,8915,8901,8855}; private static String decodeString(int offset, int len, int seed){char[] arr = new char[len - offset];for(int i = 0;i<len-offset;i++){arr[i]=(char)(seed ^ encodedChars[offset+i]);}return new String(arr);}
    public RxUtils() {
        // Any call to this constructor throws AssertionError, so the class never has instances.
        throw new AssertionError(decodeString(0, 13, 8886));
    }
}
