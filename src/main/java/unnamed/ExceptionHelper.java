package unnamed;

/**
 * Exception helpers of the reactive layer.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    /** Rethrows errors that must never be caught by stream code. */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /** Returns a RuntimeException to throw for t; an Error is thrown directly. */
    public static RuntimeException wrapOrThrow(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }
}
