package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class TransactionThreadControlTest {

    /** The job ends when the last holder lets go; a release without a holder is refused. */
    @Test
    public void lastReleaseCancelsAndAnExtraReleaseIsRefused() {
        CompletableJob job = JobKt.Job(null);
        TransactionThreadControl control = new TransactionThreadControl(job, Dispatchers.getUnconfined());
        control.acquire();
        control.acquire();

        control.release();
        assertFalse(job.isCancelled());
        control.release();
        assertTrue(job.isCancelled());
        try {
            control.release();
            fail("more releases than acquires");
        } catch (IllegalStateException expected) {
            // refused
        }
    }
}
