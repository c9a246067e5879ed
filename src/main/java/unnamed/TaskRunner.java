package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;

/**
 * Cell editor of the category tree: the edited cell is the renderer's panel, and clicking its
 * checkbox checks or unchecks the node through the model (CheckTreeModel.setChecked), which
 * spreads the change along the path or the subtree.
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
