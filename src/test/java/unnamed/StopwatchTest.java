package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class StopwatchTest {

    /** Only the running intervals count; a second start or a stop while stopped is refused. */
    @Test
    public void addsRunningIntervalsAndRefusesWrongOrder() {
        long[] now = {1_000};
        Stopwatch stopwatch = Stopwatch.createStartedWithSource(new TimeSource() {
            @Override
            public long read() {
                return now[0];
            }
        });
        assertThrows(IllegalStateException.class, stopwatch::start);
        now[0] = 4_000;
        stopwatch.stop();
        now[0] = 10_000;
        assertThrows(IllegalStateException.class, stopwatch::stop);
        stopwatch.start();
        now[0] = 1_501_000;
        assertTrue(stopwatch.isRunning());
        assertEquals(1_494_000, stopwatch.elapsedNanos());
        assertEquals(1, stopwatch.elapsed(TimeUnit.MILLISECONDS));
        assertEquals(TimeUnit.MILLISECONDS, Stopwatch.chooseUnit(stopwatch.elapsedNanos()));
        assertTrue(stopwatch.toString().startsWith("1.494"));
        stopwatch.reset();
        assertFalse(stopwatch.isRunning());
        assertEquals(0, stopwatch.elapsedNanos());
    }
}
