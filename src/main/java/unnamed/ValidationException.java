package unnamed;

/**
 * A failure while playing media. Unexpected ones wrap the runtime exception that showed a
 * broken state of the player.
 */
public final class ValidationException extends Exception {

    /** The failure is an unexpected runtime exception of the player itself. */
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ValidationException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ValidationException createForUnexpected(RuntimeException cause) {
        return new ValidationException(TYPE_UNEXPECTED, cause);
    }
}
