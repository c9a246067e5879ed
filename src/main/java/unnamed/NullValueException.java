package unnamed;

/**
 * Extends NullPointerException, so existing handlers that catch NullPointerException also catch
 * this.
 */
public class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(@Nullable2 String s) {
        super(s);
    }
}
