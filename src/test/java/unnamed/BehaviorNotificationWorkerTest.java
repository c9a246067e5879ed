package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.entity.personalcenter.DailyAlarm;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BehaviorNotificationWorkerTest {

    /**
     * A saved daily alarm due now runs BehaviorNotificationWorker from the work timer; with
     * reminders switched off it shows nothing and plans its own next run, about a day later.
     */
    @Test
    public void savedAlarmRunsWorkerWhichPlansNextRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        MMKV.defaultMMKV().encode("app_state_reminder_enabled", false);
        String name = ReminderScheduler.WORK_NAME + 1;
        // The alarm's time of day comes round in 50 ms.
        long planned = System.currentTimeMillis() - ReminderScheduler.DAY + 50;
        DailyAlarm alarm = new DailyAlarm();
        alarm.setAlarmActionType(1);
        alarm.setAlarmEffectiveTime(planned);

        WorkTimer.TimeoutTask first;
        synchronized (ReminderScheduler.TIMER.mLock) {
            AlarmScheduler.saveAlarms(app, java.util.List.of(alarm));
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
        ReminderScheduler.TIMER.cancelTimer(name);
    }
}
