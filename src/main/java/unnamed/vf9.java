package unnamed;

/**
 * Thrown by a loading cache when its loader failed with a checked exception, which is the cause
 * (Guava's UncheckedExecutionException under its obfuscated name).
 */
public class vf9 extends RuntimeException {
    private static final long serialVersionUID = 0;

    public vf9(Throwable cause) {
        super(cause);
    }
}
