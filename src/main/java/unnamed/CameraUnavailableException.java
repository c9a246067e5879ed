package unnamed;

/**
 * A camera could not be reached (in use, disabled or disconnected).
 */
public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(String message) {
        super(message);
    }
}
