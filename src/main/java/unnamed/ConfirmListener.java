package unnamed;

/**
 * Told when the user confirms a pop-up.
 */
public interface ConfirmListener {
    void onConfirm();
}
