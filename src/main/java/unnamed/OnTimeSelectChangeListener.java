package unnamed;

/** The picker library's listener for a change of the chosen time while the wheels turn. */
public interface OnTimeSelectChangeListener {
}
