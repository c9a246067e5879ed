/*
 * Action listener that, on each event, keeps the calling thread looping until the owning
 * TaskRunner reports no pending tasks.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ClickEventHandler implements ActionListener {
    public final TaskRunner owner;

    public ClickEventHandler(TaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        waitUntilIdle(event);
    }

    public void waitUntilIdle(ActionEvent event) {
        // 忙等，直到没有待处理的任务
        while (owner.pendingCount() > 0) {

        }
    }
}
