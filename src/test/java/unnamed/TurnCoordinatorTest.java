package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TurnCoordinatorTest {

    /** The highest enqueued operation has the turn; a lower one waits until it completes. */
    @Test
    public void lowerOperationWaitsForHigherToComplete() throws Exception {
        TurnCoordinator turns = new TurnCoordinator();
        turns.enqueue(3);
        turns.enqueue(5);
        assertThrows(TurnCoordinator.OutOfTurnException.class, () -> turns.checkTurn(3));
        Thread low = new Thread(() -> {
            try {
                turns.awaitTurn(3);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        low.start();
        low.join(50);
        assertTrue(low.isAlive());
        turns.complete(5);
        low.join(2000);
        assertFalse(low.isAlive());
        turns.checkTurn(3);
        turns.complete(3);
        assertFalse(turns.isCurrent(3));
    }
}
