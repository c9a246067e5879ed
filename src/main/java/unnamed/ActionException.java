package unnamed;

/**
 * Thrown by a configuration action when the element it handles cannot be carried out; the
 * interpretation of the rest of the file goes on.
 */
public class ActionException extends Exception {

    public ActionException(Throwable cause) {
        super(cause);
    }
}
