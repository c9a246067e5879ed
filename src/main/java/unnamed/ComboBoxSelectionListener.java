/*
 * Forwards each combo box selection to the owning SelectionPanel: the event source is cast to a
 * JComboBox, and its selected item, cast to SelectableItem, goes to onItemSelected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class ComboBoxSelectionListener implements ActionListener {

    public final SelectionPanel owner;

    public ComboBoxSelectionListener(SelectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SelectableItem selectedPort = (SelectableItem) ((JComboBox<?>) e.getSource()).getSelectedItem();
        owner.onItemSelected(selectedPort);
    }
}
