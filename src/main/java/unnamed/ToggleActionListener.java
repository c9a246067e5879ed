/*
 * On any action event, marks the stored tree node as checked in the owner's item model, ignoring
 * the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ToggleActionListener implements ActionListener {
  public final TaskRunner owner;
  public final TreeNode4 item;

  public ToggleActionListener(TaskRunner owner, TreeNode4 item) {
    this.owner = owner;
    this.item = item;
  }

  public void actionPerformed(ActionEvent event) {
    this.owner.itemModel.setChecked(this.item, true);
  }
}
