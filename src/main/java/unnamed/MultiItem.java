package unnamed;

/**
 * A list item that tells a multi-type adapter which view type it is shown with.
 */
public interface MultiItem {
    int getItemType();
}
