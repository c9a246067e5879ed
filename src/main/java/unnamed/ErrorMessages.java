package unnamed;

/**
 * The text that goes with a failed request: the failure's own message, or its kind when it has
 * none.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(Throwable e) {
        String message = e.getMessage();
        return message != null ? message : e.getClass().getSimpleName();
    }
}
