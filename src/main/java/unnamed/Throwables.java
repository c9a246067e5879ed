package unnamed;

/**
 * Throwable helpers (Guava's Throwables).
 */
public final class Throwables {
    private Throwables() {
    }

    /**
     * Rethrows a RuntimeException or Error as it is, and throws anything else wrapped in a
     * RuntimeException; the return type lets the caller write "throw Throwables.propagate(e)".
     */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }
}
