package unnamed;

/** The picker library's listener for a chosen option (kept in {@link PickerViewConfig#listener}). */
public interface OnOptionsSelectListener {
}
