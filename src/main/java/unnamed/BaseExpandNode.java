package unnamed;

/**
 * BRVAH's expandable node: a node of a node adapter ({@link BaseNodeAdapter}) whose children
 * show below it while it is expanded; isExpanded tells whether it is. A node starts expanded.
 */
public abstract class BaseExpandNode extends TreeNode2 {
    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
