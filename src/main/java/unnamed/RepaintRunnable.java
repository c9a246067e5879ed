package unnamed;

import javax.swing.JComponent;

/**
 * Repaints one component when run; posted to the event dispatch thread.
 */
public class RepaintRunnable implements Runnable {
    public final JComponent component;

    public RepaintRunnable(JComponent component) {
        this.component = component;
    }

    @Override
    public void run() {
        component.repaint();
    }
}
