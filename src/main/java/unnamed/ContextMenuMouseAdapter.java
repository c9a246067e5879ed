/*
 * Mouse listener for a TaskRunner: on a right-button press it shows the owner's popup for
 * owner.lastNode at the press point, and on every press it stops cell editing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ContextMenuMouseAdapter extends MouseAdapter {
    public final TaskRunner owner;

    public ContextMenuMouseAdapter(TaskRunner owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e) {
        // 4 is the modifier mask of the right mouse button.
        if ((e.getModifiers() & 4) != 0) {
            TaskRunner taskRunner = this.owner;
            taskRunner.showPopup(taskRunner.lastNode, e.getX(), e.getY());
        }
        // Runs for every press, whichever button, after any popup is shown.
        this.owner.stopCellEditing();
    }
}
