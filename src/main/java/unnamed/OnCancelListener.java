package unnamed;

/** Called when the user cancels a confirm pop-up. */
public interface OnCancelListener {
    void onCancel();
}
