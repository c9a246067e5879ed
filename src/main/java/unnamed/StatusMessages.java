package unnamed;

/**
 * Text of a failed GATT request's status, for the log.
 */
public final class StatusMessages {
    private StatusMessages() {
    }

    public static String of(int status) {
        return "Request failed, status " + status;
    }
}
