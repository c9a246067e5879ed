package unnamed;

/**
 * Exception helpers of the reactive layer.
 */
public final class ExceptionHelper {
    /** Marks an error slot as finished: a stream that completed normally stores this. */
    public static final Throwable TERMINATED = new Throwable("No further exceptions") {
        private static final long serialVersionUID = -4649703670690200604L;

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    };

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

    /** Throws t, wrapped in a RuntimeException when it is a checked exception. */
    public static RuntimeException handleError(Throwable t) {
        throw wrapOrThrow(t);
    }
}
