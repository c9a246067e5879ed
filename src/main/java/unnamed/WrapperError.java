package unnamed;

/**
 * Extends Error, so catch (Exception) blocks do not intercept it.
 */
public final class WrapperError extends Error {
    public WrapperError(@NonNull2 String message, @NonNull2 Throwable cause) {
        super(message, cause);
    }
}
