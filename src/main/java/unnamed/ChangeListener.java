package unnamed;

/**
 * Told by AppBarHelper when a coordinator's app bar moves: whether it is fully expanded and whether
 * it is fully collapsed (the refresh layout may then refresh, or load more).
 */
public interface ChangeListener {
    void onChanged(boolean expanded, boolean collapsed);
}
