package unnamed;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import ru.lanrivo.common.work.BehaviorNotificationWorker;

/**
 * Plans the behaviour reminders: BehaviorNotificationWorker runs once a day at the time of day of
 * its first planned run, and every run plans the next one. Each reminder type has its own chain;
 * planning a type again replaces its pending run.
 */
public final class ReminderScheduler {
    static final String WORK_NAME = "behavior_notification_";
    static final String KEY_TYPE = "type";
    static final String KEY_LAST_RUN_TIME = "last_run_time";
    static final long DAY = TimeUnit.DAYS.toMillis(1);

    static final WorkTimer TIMER = new WorkTimer();

    private ReminderScheduler() {
    }

    /** Milliseconds from now to the next run: a whole number of days after lastRunTime, in the future. */
    public static long calculateDelay(long lastRunTime) {
        long now = System.currentTimeMillis();
        long next = lastRunTime + DAY;
        if (next <= now) {
            next += ((now - next) / DAY + 1) * DAY;
        }
        return next - now;
    }

    /** Runs BehaviorNotificationWorker for the type after the delay. */
    public static void schedule(Context context, int type, long lastRunTime, long delay) {
        Context appContext = context.getApplicationContext();
        Data input = new Data.Builder()
                .putInt(KEY_TYPE, type)
                .putLong(KEY_LAST_RUN_TIME, lastRunTime)
                .build();
        TIMER.startTimer(WORK_NAME + type, delay, workName -> run(appContext, input));
    }

    /** Drops the planned run of the type, which ends its chain. */
    public static void cancel(int type) {
        TIMER.cancelTimer(WORK_NAME + type);
    }

    static void run(Context appContext, Data input) {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, AppSchedulers.io()::scheduleDirect);
        ListenableWorker worker = WorkerFactory.createDefault()
                .createWorkerWithReflection(appContext, BehaviorNotificationWorker.class.getName(), params);
        if (worker != null) {
            worker.startWork();
        }
    }
}
