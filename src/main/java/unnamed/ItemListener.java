package unnamed;

/** Listeners of the drug tree list's rows. */
public interface ItemListener {
    /** Told which entry (leaf) of the list was clicked. */
    interface Callback {
        void onItemClick(TreeLeaf item);
    }
}
