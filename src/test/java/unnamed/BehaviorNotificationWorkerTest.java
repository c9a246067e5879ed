package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BehaviorNotificationWorkerTest {

    /**
     * A reminder planned with no delay runs BehaviorNotificationWorker from the work timer; with
     * reminders switched off it shows nothing and plans its own next run, about a day later.
     */
    @Test
    public void plannedRunStartsWorkerWhichPlansNextRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.l.b(app);
        MMKV.defaultMMKV().encode("app_state_reminder_enabled", false);
        String name = ReminderScheduler.WORK_NAME + 1;
        long planned = System.currentTimeMillis();

        WorkTimer.TimeoutTask first;
        synchronized (ReminderScheduler.TIMER.mLock) {
            ReminderScheduler.schedule(app, 1, planned, 0L);
            first = ReminderScheduler.TIMER.getTimeouts().get(name);
        }
        assertNotNull(first);

        WorkTimer.TimeoutTask next = null;
        for (int i = 0; i < 500 && (next == null || next == first); i++) {
            Thread.sleep(10);
            synchronized (ReminderScheduler.TIMER.mLock) {
                next = ReminderScheduler.TIMER.getTimeouts().get(name);
            }
        }
        assertNotNull(next);
        assertNotSame(first, next);
        long delay = ReminderScheduler.calculateDelay(planned);
        assertTrue(delay > ReminderScheduler.DAY - 60_000 && delay <= ReminderScheduler.DAY);
        ReminderScheduler.TIMER.cancelTimer(name);
    }
}
