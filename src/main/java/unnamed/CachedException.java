package unnamed;

import androidx.annotation.NonNull;

/** Exception with a shared reusable instance. */
public final class CachedException extends Exception {

    /**
     * The Throwable constructor records the stack once, when the class initialises, so the trace
     * never shows where the instance is thrown.
     */
    @NonNull
    public static final CachedException INSTANCE = new CachedException();
}
