package unnamed;

import java.util.ArrayList;

/**
 * Group node class for 2D widgets that contains other widgets
 */
public class GroupNode extends Target2 {

    public ArrayList<Target2> children = new ArrayList<>();

    public GroupNode() {
        super();
    }

    public GroupNode(int x, int y) {
        super(x, y);
    }

    public GroupNode(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /**
     * Set the size of this object and give the children its root position as their offset
     *
     * @param w width
     * @param h height
     */
    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Target2 node = children.get(i);
            node.setOffset(getRootX(), getRootY());
        }
    }

    /**
     * Add a child to the node, detaching it from its previous parent
     */
    public void addChild(Target2 child) {
        children.add(child);
        // The child is appended before it leaves its old parent. Re-adding a current child
        // therefore moves it to the end, because remove drops the earlier copy. The old parent
        // must be a GroupNode.
        if (child.getParent() != null) {
            ((GroupNode) child.getParent()).removeChild(child);
        }
        child.setParent(this);
    }

    @Override
    public void reset() {
        // Only the list is cleared. The children's parent links are left as they are.
        children.clear();
        super.reset();
    }

    public void addChildren(Target2... widget) {
        for (Target2 child : widget) {
            addChild(child);
        }
    }

    public ArrayList<Target2> getChildren() {
        return children;
    }

    public ConstraintContainer findRootContainer() {
        Target2 parent = getParent();
        // Returns the outermost ConstraintContainer among the ancestors. This node counts only if
        // no ancestor qualifies.
        ConstraintContainer root = this instanceof ConstraintContainer ? (ConstraintContainer)this : null;
        while (parent != null) {
            Target2 tmp = parent.getParent();
            if (parent instanceof ConstraintContainer) {
                root = (ConstraintContainer)parent;
            }
            parent = tmp;
        }
        return root;
    }

    /*
     * Walks all child groups recursively
     */
    public void resetChildLayouts() {
        if (children == null) return;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Target2 child = children.get(i);
            if (child instanceof GroupNode) {
                ((GroupNode) child).resetChildLayouts();
            }
        }
    }

    /**
     * Draw this object and its children
     */
    @Override
    public void draw(DrawContext graphics) {
        // The node draws itself first, so its children paint on top in list order.
        super.draw(graphics);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            Target2 child = children.get(i);
            child.draw(graphics);
        }

    }

    /**
     * Remove a child from the node
     */
    public void removeChild(Target2 child) {
        // Removes the first equal entry and unsets the parent even if the child was not in the
        // list.
        children.remove(child);
        child.setParent(null);
    }

    /**
     * Remove all children
     */
    public void removeAllChildren() {
        children.clear();
    }
}
