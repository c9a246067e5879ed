package unnamed;

/** Called when the user cancels a confirm pop-up. */
public interface OnCancelListener extends CancelListener {
    void onCancel();
}
