/*
 * Forwards treeChanged calls to the listener's onChange without passing the TreeModelEvent on.
 */
package unnamed;

import javax.swing.event.TreeModelEvent;

public class TreeChangeForwarder extends TreeModelAdapter {
    public final ChangeListener2 listener;

    public TreeChangeForwarder(ChangeListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void treeChanged(TreeModelEvent event) {
        listener.onChange();
    }
}
