package unnamed;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Keeps a scroll bar at the end while rows are added: when the bar's maximum grows and the view
 * was showing the old end, it moves to the new end; a view scrolled elsewhere stays where it is.
 */
public class ScrollAdjustmentListener implements AdjustmentListener {
    public int lastMaximum = -1;

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event) {
        Adjustable bar = event.getAdjustable();
        int maximum = bar.getMaximum();
        if (maximum == lastMaximum) {
            return;
        }
        if (bar.getValue() + bar.getVisibleAmount() + bar.getUnitIncrement() >= lastMaximum) {
            bar.setValue(maximum - bar.getVisibleAmount());
        }
        lastMaximum = maximum;
    }
}
