package unnamed;

import java.util.List;

/** A first level of the tree list: a title over its children, which it shows or hides (expandable). */
public class FirstLevelNode extends BaseExpandNode implements TreeNodeItem {
    private final List<TreeNode2> children;
    private final String title;

    public FirstLevelNode(List<TreeNode2> children, String title) {
        this.children = children;
        this.title = title;
    }

    @Override
    public List<TreeNode2> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }
}
