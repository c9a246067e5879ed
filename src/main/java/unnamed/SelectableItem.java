package unnamed;

/**
 * One entry of a SelectionPanel's combo box (a port): its name, shown in the box, and a
 * description.
 */
public class SelectableItem {
    public final String name;
    public final String description;

    public SelectableItem(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return name;
    }
}
