/*
 * Swing tree cell editor that strips every icon from its renderer and from the editing slot, and
 * starts editing only from mouse events over a tree row.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.TreePath;

public class TreeNodeEditor extends DefaultTreeCellEditor {

    public TreeNodeRenderer renderer;

    public Icon blankIcon = null;

    /**
     * Clearing the renderer's default, leaf, open and closed icons, and the inherited editingIcon,
     * leaves no icon beside the nodes or the editor.
     */
    public TreeNodeEditor(final JTree tree, final TreeNodeRenderer renderer, final TaskRunner taskRunner) {
        super(tree, renderer, taskRunner);
        this.renderer = renderer;

        renderer.setIcon(null);
        renderer.setLeafIcon(null);
        renderer.setOpenIcon(null);
        renderer.setClosedIcon(null);
        editingIcon = null;
    }

    /**
     * Keyboard and other non-mouse events never start editing; a mouse event is judged by
     * isEditableAt.
     */
    public boolean isEditableEvent(final EventObject event) {
        if (event instanceof MouseEvent) {
            return isEditableAt((MouseEvent) event);
        }

        return false;
    }

    public void resetOffset(final JTree tree, final Object value, final boolean selected, final boolean expanded, final boolean leaf, final int row) {
        // Ignores all its arguments and sets the inherited offset to zero.
        offset = 0;
    }

    /**
     * Reports whether the TreeNode4 under the mouse point is a leaf; non-mouse events give false.
     */
    public boolean isLeafEvent(EventObject event) {
        if (event instanceof MouseEvent) {
            final MouseEvent mouseEvent = (MouseEvent) event;
            return ((TreeNode4) (tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY())).getLastPathComponent()).isLeaf();
        }

        return false;
    }

    public boolean isEditableAt(final MouseEvent event) {
        final TreePath path = tree.getPathForLocation(event.getX(), event.getY());
        // A point outside every row never starts editing.
        if (path == null) {
            return false;
        }

        final TreeNode4 node = (TreeNode4) path.getLastPathComponent();
        final Rectangle rectangle = tree.getRowBounds(lastRow);
        final Dimension size = renderer.getZeroSize();
        rectangle.translate(offset + size.width, size.height);
        rectangle.contains(event.getPoint());
        return true;
    }

}
