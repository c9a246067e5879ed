package unnamed;

/**
 * Throwable helpers (Guava's Throwables under its obfuscated name).
 */
public final class k39 {
    private k39() {
    }

    /**
     * propagate(throwable): rethrows a RuntimeException or Error as it is, and wraps anything else
     * in a RuntimeException, which is returned so the caller can write "throw k39.q(e)".
     */
    public static RuntimeException q(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }
}
