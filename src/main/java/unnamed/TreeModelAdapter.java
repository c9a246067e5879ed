package unnamed;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree-model listener that hands every kind of change (nodes changed, inserted, removed,
 * structure changed) to the one method treeChanged.
 */
public abstract class TreeModelAdapter implements TreeModelListener {

    public abstract void treeChanged(TreeModelEvent event);

    @Override
    public void treeNodesChanged(TreeModelEvent event) {
        treeChanged(event);
    }

    @Override
    public void treeNodesInserted(TreeModelEvent event) {
        treeChanged(event);
    }

    @Override
    public void treeNodesRemoved(TreeModelEvent event) {
        treeChanged(event);
    }

    @Override
    public void treeStructureChanged(TreeModelEvent event) {
        treeChanged(event);
    }
}
