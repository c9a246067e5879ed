/*
 * Bridges AWT action events to a TaskRunner: each event makes the handler process the single
 * command node fixed at construction, and the event object itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CommandActionListener implements ActionListener {
   public final TaskRunner handler;
   public final TreeNode4 command;

   public CommandActionListener(TaskRunner handler, TreeNode4 command) {
      this.handler = handler;
      this.command = command;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.handler.process(this.command);
   }
}
