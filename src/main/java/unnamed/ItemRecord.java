package unnamed;

/**
 * A logged item as the category tree files it: the full dotted name it was logged under and
 * whether it is selected (a selected item marks its path in the tree).
 */
public class ItemRecord {
    public final String fullName;
    public final boolean selected;

    public ItemRecord(String fullName, boolean selected) {
        this.fullName = fullName;
        this.selected = selected;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isSelected() {
        return selected;
    }
}
