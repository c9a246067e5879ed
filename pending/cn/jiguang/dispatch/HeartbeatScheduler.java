/*
 * Drives a recurring heartbeat: a scheduled message task fires heartbeatHandler, which runs
 * onAlarm. onAlarm re-arms or cancels the alarm through AlarmHelper, pushes a fixed config bundle
 * into SessionManager, dispatches event 19, runs a service action and then the periodic tasks.
 * lastActiveTime records when the cycle last ran, which lets handleTick spot a stalled cycle and
 * restart it. One shared instance comes from InstanceHolder, and the message task is scheduled
 * only by start or reschedule. Intervals come from SessionManager in seconds and are turned into
 * milliseconds here.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.periodic.PeriodicTasks;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.schedule.MessageHandler;
import cn.jiguang.schedule.MessageScheduler;
import cn.jiguang.service.ServiceActions;

public class HeartbeatScheduler {
    /**
     * Each decode call reads its own fixed slice of this table with its own key, so every index
     * pair and key must stay matched to these entries.
     */
    private static short[] encoded = {6693, 6672, 6663, 6684, 6682, 6673, 6690, 6682, 6663, 6686, 6672, 6663, 6951, 6962,
            6949, 6974, 6968, 6963, 6915, 6966, 6948, 6972, 7033, 7033, 7033, 8297, 8288, 8317, 8300, 8298, 3078, 3079,
            3086, 3075, 3099, 3133, 3094, 3083, 3087, 3079, 5173, 5152, 5175, 5164, 5162, 5153, 5137, 5156, 5174, 5166,
            3308, 3321, 3310, 3317, 3315, 3320, 3304, 3325, 3311, 3319, 5446, 5491, 5476, 5503, 5497, 5490, 5441, 5497,
            5476, 5501, 5491, 5476, 4044, 4089, 4078, 4085, 4083, 4088, 4043, 4083, 4078, 4087, 4089, 4078, 4028, 4078,
            4089, 4079, 4073, 4081, 4089, 2945, 2961, 2970, 2967, 2966, 2951, 2974, 2967, 3026, 2950, 2971, 2975, 2967,
            3026, 2971, 2945, 3026, 2967, 2954, 2946, 2971, 2944, 2967, 2966, 3038, 3026, 2967, 2954, 2967, 2961, 2951,
            2950, 2967, 3026, 2972, 2973, 2949, 6929, 6938, 6938, 6939, 7007, 6929, 6928, 6923, 7007, 6940, 6935, 6942,
            6929, 6936, 6938, 7007, 6927, 6938, 6925, 6934, 6928, 6939, 7007, 6923, 6942, 6924, 6932};
    /**
     * Callback for the repeating task set up by start and reschedule; each run logs the backoff
     * interval and then runs the full alarm path.
     */
    private MessageHandler heartbeatHandler = new MessageHandler() {
        private static short[] encoded = {9796, 9817, 9821, 9813, 9744, 9817, 9795, 9744, 9797, 9792, 9756, 9744, 9822, 9813,
                9800, 9796, 9744, 9792, 9813, 9794, 9817, 9823, 9812, 9741, 5876, 5825, 5846, 5837, 5835, 5824, 5875,
                5835, 5846, 5839, 5825, 5846};

        // XOR-decodes the characters between start (inclusive) and end (exclusive)
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void handleMessage(Message msg) {
            // The backoff interval is multiplied by 1000 for the log, so 30 appears as 30000.
            String message = decode(0, 24, 9776) + (SessionManager.getInstance().getBackoffInterval() * 1000);
            Logger2.debug(decode(24, 36, 5796), message);
            HeartbeatScheduler.this.triggerAlarm(HeartbeatScheduler.this.getContext());
        }
    };
    /**
     * Elapsed-realtime milliseconds of the last scheduleNext or reschedule; it stays 0 until one
     * of them runs, and while it is 0 the overdue check in handleTick is skipped.
     */
    private long lastActiveTime;
    private Context context;

    // XOR-decodes the characters between start (inclusive) and end (exclusive)
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    private HeartbeatScheduler() {
        // Begins with the application context looked up without a caller context; start replaces
        // it with one derived from its argument.
        this.context = JCoreManager.getAppContext(null);
    }

    public Context getContext() {
        return this.context;
    }

    public static HeartbeatScheduler getInstance() {
        return HeartbeatScheduler.InstanceHolder.getInstance();
    }

    private void triggerAlarm(Context context) {
        this.onAlarm(context);
    }

    private void scheduleNext(Context context) {
        this.lastActiveTime = SystemClock.elapsedRealtime();
        // A true preference cancels the alarm instead of arming it; either way lastActiveTime has
        // already moved to now.
        boolean enabled = PreferenceHelper.getValue(context, PrefValue.booleanFalseC());
        if (enabled) {
            AlarmHelper.cancelAlarm(context);
        } else {
            AlarmHelper.scheduleAlarm(context);
        }
    }

    private void onAlarm(Context context) {
        Logger2.debug(decode(0, 12, 6773), decode(12, 25, 6999));
        // scheduleNext must run before handleTick below: it moves lastActiveTime to now, so
        // handleTick cannot find the cycle overdue and call onAlarm again in a loop.
        this.scheduleNext(context);
        // The bundle holds fixed values, a false flag and a zero long, and
        // SessionManager.applyConfig receives it only after the tick check.
        Bundle bundle = new Bundle();
        bundle.putBoolean(decode(25, 30, 8207), false);
        bundle.putLong(decode(30, 40, 3170), 0);
        this.handleTick(context, false);

        SessionManager.getInstance().applyConfig(bundle);
        ActionDispatcher.getInstance().dispatchEvent(context, 19, 0, decode(40, 50, 5189));
        ServiceActions.handle(context, decode(50, 60, 3228), null);

        PeriodicTasks.run(context);
    }

    public void start(Context context) {
        this.context = JCoreManager.getAppContext(context);

        // The first argument is 8000; the second is the retry interval turned from seconds into
        // milliseconds, so 60 becomes 60000.
        MessageScheduler.getInstance().scheduleTask(
                8000,
                SessionManager.getInstance().getRetryInterval() * 1000,
                this.heartbeatHandler
        );
    }

    public void handleTick(Context context, boolean forceRefresh) {
        String tag = decode(60, 72, 5398);
        Logger2.trace(tag, decode(72, 91, 3996));

        // Restart when the last alarm is overdue by more than the retry interval plus five seconds
        if (this.lastActiveTime > 0 && SystemClock.elapsedRealtime() > this.lastActiveTime + (SessionManager.getInstance().getRetryInterval() + 5) * 1000) {
            // Worked case: with a retry interval of 60 s and lastActiveTime at 100000 ms, a
            // restart happens once elapsed realtime passes 165000 ms.
            Logger2.trace(tag, decode(91, 128, 3058));
            this.start(context);  // Start heartbeat task
            this.onAlarm(context); // Trigger alarm to reset schedule
        } else {
            // When the cycle is not overdue, forceRefresh restarts the task and re-arms the alarm
            // but skips the config, event and service calls that onAlarm makes.
            if (forceRefresh) {
                this.start(context);
                this.scheduleNext(context);
            } else {
                Logger2.debug(tag, decode(128, 155, 7039));
            }
        }
    }

    public void reschedule() {
        // Refreshing lastActiveTime first stops handleTick from treating the cycle as overdue
        // right after a reschedule.
        this.lastActiveTime = SystemClock.elapsedRealtime();
        // Unlike scheduleNext, the alarm is always cancelled here whatever the preference says,
        // and the stored context is not refreshed.
        AlarmHelper.cancelAlarm(this.context);
        MessageScheduler.getInstance().scheduleTask(8000,
                SessionManager.getInstance().getRetryInterval() * 1000,
                this.heartbeatHandler);
    }

    /**
     * Holds the single instance, which is created when this holder class is first initialized.
     */
    public static final class InstanceHolder {
        private static final HeartbeatScheduler instance = new HeartbeatScheduler();

        public static HeartbeatScheduler getInstance() {
            return instance;
        }
    }
}
