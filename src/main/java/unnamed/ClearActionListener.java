/*
 * On an action, submits the owner's current input through the session handler, clears the input,
 * flushes the handler and refreshes the owner, in that order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ClearActionListener implements ActionListener {

	public final EditorPanel owner;

	public ClearActionListener(EditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.session.getHandler().submit(owner.getInputText());
		owner.setInputText("");
		owner.session.getHandler().flush();
		owner.refresh();
	}

}
