package unnamed;

/**
 * Told when the user cancels a pop-up.
 */
public interface CancelListener {
    void onCancel();
}
