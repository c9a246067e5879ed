package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Editor of a list of entity bands: bands are added to the editor, and its refresh button
 * (RefreshAction) shows the current bands in the band panel.
 */
public class EntityBandEditor extends JPanel {
    public final List entityBands = new ArrayList();
    public final BandPanel bandPanel = new BandPanel();
    public final JButton refreshButton = new JButton("Refresh");
    public boolean refreshing;

    public EntityBandEditor() {
        super(new BorderLayout());
        add(bandPanel, BorderLayout.CENTER);
        add(refreshButton, BorderLayout.SOUTH);
        refreshButton.addActionListener(new RefreshAction(this));
    }

    public void addEntityBand(Object band) {
        entityBands.add(band);
    }

    /** A copy, so later additions don't change what the panel was given. */
    public List getEntityBands() {
        return new ArrayList(entityBands);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the bands it is given, one a row. */
    public static class BandPanel extends JPanel {
        public final javax.swing.DefaultListModel<Object> model = new javax.swing.DefaultListModel<>();

        public BandPanel() {
            super(new BorderLayout());
            add(new javax.swing.JList<>(model), BorderLayout.CENTER);
        }

        public void setEntityBands(List bands) {
            model.clear();
            for (Object band : bands) {
                model.addElement(band);
            }
        }
    }
}
