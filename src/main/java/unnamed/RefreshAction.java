/*
 * Reacts to an AWT action by marking its editor as refreshing, then pushing the editor's current
 * entity bands into the editor's band panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class RefreshAction implements ActionListener {
    public final EntityBandEditor owner;
    public RefreshAction(final EntityBandEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // The refreshing flag is set before the panel receives the bands.
        this.owner.setRefreshing(true);
        final List baseEntityBands = this.owner.getEntityBands();
        this.owner.bandPanel.setEntityBands(baseEntityBands);
    }
}
