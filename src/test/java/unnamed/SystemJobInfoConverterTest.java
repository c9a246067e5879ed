package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SystemJobInfoConverterTest {
    @Test
    public void retriedWorkBecomesJobWithItsConstraintsAndBackoff() {
        WorkSpec spec = new WorkSpec("work-1");
        spec.constraints.setRequiredNetworkType(NetworkType.UNMETERED);
        spec.constraints.setRequiresCharging(true);
        spec.constraints.setRequiresBatteryNotLow(true);
        spec.backoffPolicy = BackoffPolicy.LINEAR;
        spec.backoffDelayDuration = 20_000L;
        spec.runAttemptCount = 2;
        spec.periodStartTime = System.currentTimeMillis();

        JobInfo job = new SystemJobInfoConverter(RuntimeEnvironment.getApplication()).convertWorkSpec(spec, 7);

        assertEquals(7, job.getId());
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
        assertTrue(job.isRequireCharging());
        assertTrue(job.isRequireBatteryNotLow());
        assertFalse(job.isPersisted());
        assertEquals(JobInfo.BACKOFF_POLICY_LINEAR, job.getBackoffPolicy());
        assertEquals(20_000L, job.getInitialBackoffMillis());
        // Linear back-off after two attempts: about 40 s from the last start.
        assertTrue(job.getMinLatencyMillis() > 35_000L && job.getMinLatencyMillis() <= 40_000L);
        assertTrue(job.getExtras().toString().contains("work-1"));
    }
}
