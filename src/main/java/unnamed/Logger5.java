package unnamed;

/**
 * Receives error, info and warning reports, each with a message, detail text and numeric type.
 */
public interface Logger5 {

    void onError(String message, String detailedMessage, int messageType);

    void onInfo(String message, String detailedMessage, int messageType);

    void onWarning(String message, String detailedMessage, int messageType);
}
