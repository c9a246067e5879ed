package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import ru.lanrivo.common.work.BehaviorNotificationWorker;

public class PeriodicWorkRequestTest {
    @Test
    public void shortPeriodsAreRaisedToTheMinimumAndExpeditedIsRefused() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BehaviorNotificationWorker.class,
                5, TimeUnit.MINUTES, 1, TimeUnit.MINUTES).build();
        WorkSpec spec = request.getWorkSpec();
        assertEquals(15 * 60_000L, spec.intervalDuration);
        assertEquals(5 * 60_000L, spec.flexDuration);
        assertTrue(request.getTags().contains(BehaviorNotificationWorker.class.getName()));
        // First run: at the start of the flex window of the first period.
        long wait = spec.calculateNextRunTime() - System.currentTimeMillis();
        assertTrue(wait > 9 * 60_000L && wait <= 10 * 60_000L);

        PeriodicWorkRequest.Builder expedited = new PeriodicWorkRequest.Builder(BehaviorNotificationWorker.class,
                1, TimeUnit.HOURS);
        expedited.workSpec.expedited = true;
        assertThrows(IllegalArgumentException.class, expedited::build);
    }
}
