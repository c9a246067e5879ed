package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel choosing one item (a port) from a combo box; the choice made there
 * (ComboBoxSelectionListener) becomes the selected item and its description is shown below.
 */
public class SelectionPanel extends JPanel {
    public final JComboBox<SelectableItem> comboBox = new JComboBox<>();
    public final JLabel descriptionLabel = new JLabel();
    public SelectableItem selected;

    public SelectionPanel(List<SelectableItem> items) {
        super(new BorderLayout());
        for (SelectableItem item : items) {
            comboBox.addItem(item);
        }
        add(comboBox, BorderLayout.NORTH);
        add(descriptionLabel, BorderLayout.SOUTH);
        comboBox.addActionListener(new ComboBoxSelectionListener(this));
        onItemSelected((SelectableItem) comboBox.getSelectedItem());
    }

    /** A null item clears the selection. */
    public void onItemSelected(SelectableItem item) {
        selected = item;
        descriptionLabel.setText(item == null ? "" : item.getDescription());
    }

    public SelectableItem getSelected() {
        return selected;
    }
}
