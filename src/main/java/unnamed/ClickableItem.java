package unnamed;

import java.util.List;

/** An entry of the tree list under a first level: a title, no children; a click on it goes to the {@link ClickableItemProvider}'s listener. */
public class ClickableItem extends TreeNode2 {
    private final String title;

    public ClickableItem(String title) {
        this.title = title;
    }

    @Override
    public List<TreeNode2> getChildren() {
        return null;
    }

    public String getTitle() {
        return title;
    }
}
