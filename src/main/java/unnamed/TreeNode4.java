package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * One segment of the category tree (CheckTreeModel): its name, its check state (checked when
 * made), the number of items filed under it, and two marks set when a selected item lies in
 * its subtree (highlighted) or at the node itself (alert).
 */
public class TreeNode4 extends DefaultMutableTreeNode {
    public String name;
    public boolean checked = true;
    public int itemCount;
    public boolean descendantChecked;
    public boolean itemChecked;

    public TreeNode4(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** One more item is filed under this node. */
    public void addItem() {
        itemCount++;
    }

    public void setDescendantChecked(boolean descendantChecked) {
        this.descendantChecked = descendantChecked;
    }

    public void setItemChecked(boolean itemChecked) {
        this.itemChecked = itemChecked;
    }

    public boolean isHighlighted() {
        return descendantChecked;
    }

    public boolean isAlert() {
        return itemChecked;
    }

    /** Clears the item count and both marks, before the items are filed again. */
    public void refresh() {
        itemCount = 0;
        descendantChecked = false;
        itemChecked = false;
    }

    @Override
    public String toString() {
        return name;
    }
}
