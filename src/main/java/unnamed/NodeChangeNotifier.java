/*
 * A Runnable that captures a CheckTreeModel and a node, so that nodeChanged for that node runs
 * whenever the runnable is executed.
 */
package unnamed;

public class NodeChangeNotifier implements Runnable {
    public final CheckTreeModel model;
    public final TreeNode4 node;

    public NodeChangeNotifier(CheckTreeModel model, TreeNode4 node) {
        this.model = model;
        this.node = node;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.model.nodeChanged(this.node);
    }
}
