/*
 * Adapts AWT action events to an ActionHandler. The event object itself is never passed on, only
 * the handleAction() call.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the target's handler.
 */
public class ActionDelegate implements ActionListener
{
    public final ActionHandler target;

    public ActionDelegate(ActionHandler target)
    {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        target.handleAction();
    }

}
