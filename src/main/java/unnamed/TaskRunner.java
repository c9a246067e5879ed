package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;

/**
 * Cell editor of the category tree: the edited cell is the renderer's panel, and clicking its
 * checkbox checks or unchecks the node through the model (CheckTreeModel.setChecked), which
 * spreads the change along the path or the subtree. A right click on the checkbox opens the node's
 * menu (select the subtree; on the root also remove all empty categories).
 */
public class TaskRunner extends AbstractCellEditor implements TreeCellEditor {
    public final CheckTreeModel itemModel;
    public final TreeNodeRenderer renderer;
    public TreeNode4 lastNode;

    public TaskRunner(CheckTreeModel itemModel) {
        this.itemModel = itemModel;
        this.renderer = new TreeNodeRenderer();
        renderer.checkBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                if (lastNode != null) {
                    TaskRunner.this.itemModel.setChecked(lastNode, renderer.checkBox.isSelected());
                }
                stopCellEditing();
            }
        });
        renderer.checkBox.addMouseListener(new ContextMenuMouseAdapter(this));
    }

    /** Opens the menu of the node at x, y on the edited cell. */
    public void showPopup(TreeNode4 node, int x, int y) {
        JPopupMenu popup = new JPopupMenu();
        if (node.getParent() == null) {
            JMenuItem remove = new JMenuItem("Remove All Empty Categories");
            remove.addActionListener(new ClickEventHandler(this));
            popup.add(remove);
            popup.addSeparator();
        }
        JMenuItem select = new JMenuItem("Select All Descendant Categories");
        select.addActionListener(new ToggleActionListener(this, node));
        popup.add(select);
        JMenuItem deselect = new JMenuItem("Deselect All Descendant Categories");
        deselect.addActionListener(new CommandActionListener(this, node));
        popup.add(deselect);
        popup.show(renderer.checkBox, x, y);
    }

    /** Unchecks the node and its whole subtree (the menu's deselect command). */
    public void process(TreeNode4 node) {
        itemModel.setSubtreeChecked(node, false);
    }

    /**
     * Removes the categories that are leaves with no item (the root stays) and returns how many it
     * removed; a parent left empty goes on a later call, so callers repeat until it returns 0.
     */
    public int pendingCount() {
        List<TreeNode4> empty = new ArrayList<>();
        Enumeration<?> nodes = itemModel.getRootNode().depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            TreeNode4 node = (TreeNode4) nodes.nextElement();
            if (node.isLeaf() && node.itemCount == 0 && node.getParent() != null) {
                empty.add(node);
            }
        }
        for (TreeNode4 node : empty) {
            itemModel.removeNodeFromParent(node);
        }
        return empty.size();
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                boolean leaf, int row) {
        lastNode = (TreeNode4) value;
        return renderer.createRendererComponent(tree, value, selected, expanded, leaf, row, true);
    }

    @Override
    public Object getCellEditorValue() {
        return lastNode;
    }
}
