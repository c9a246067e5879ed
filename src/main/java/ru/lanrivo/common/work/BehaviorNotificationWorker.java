/*
 * Runs as a WorkManager background job that posts a blood-sugar reminder notification and then
 * asks for its own next run. doWork reads an action type and a last-run time from its input data.
 * It shows a notification through showReminder only when AppState reports reminders enabled, then
 * passes the same type and time to ReminderScheduler with a delay derived from that time.
 * showReminder maps the type to a message and a router path, resolves the path to an activity
 * class, and makes an Intent to that activity the notification's tap action.
 */
package ru.lanrivo.common.work;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.NotificationUtils;

import java.util.Random;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;

import unnamed.AppState;
import unnamed.PostcardChecks;
import unnamed.ReminderScheduler;
import unnamed.Router;

public class BehaviorNotificationWorker extends Worker {
    /**
     * Sliced by doWork into two input-data keys, entries 0 to 9 and 10 to 13.
     */
    private static short[] keysTable = {1502, 1500, 1483, 1494, 1488, 1489, 1515, 1478, 1487, 1498, 3639, 3626, 3630,
            3622};

    // String table used while building the reminder notification.
    private static short[] reminderKeysTable = {7374, 7299, 7314, 7308, 7374, 7308, 7301, 7374, 7296, 7311, 7301,
            7374, 7304, 7311, 7314, 7316, 7309, 7304, 7311, 5164, 5217, 5232, 5230, 5164, 5221, 5226, 5229, 5220, 5222,
            5233, 5164, 5217, 5231, 5228, 5228, 5223, 5164, 5233, 5222, 5216, 5228, 5233, 5223, 6745, 6676,
            6661, 6683, 6745, 6674, 6687, 6675, 6658, 6745, 6660, 6675, 6677, 6681, 6660, 6674, 1048, 1109,
            1092, 1114, 1048, 1114, 1112, 1091, 1118, 1112, 1113, 1048, 1093, 1106, 1108, 1112, 1093, 1107,
            3473, 3471, 3458, 3457, 3459, 3474, 3513, 3471, 3464, 3474, 3459, 3464, 3474, 3513, 3474, 3487,
            3478, 3459, 3513, 3469, 3459, 3487, 6844, 6818, 6831, 6828, 6830, 6847, 6804, 6818, 6821, 6847,
            6830, 6821, 6847, 6804, 6845, 6826, 6823, 6846, 6830, 6804, 6825, 6840, 6804, 6826, 6823, 6826,
            6841, 6822, 6804, 6830, 6845, 6830, 6821, 6847, 5580, 5582, 5593, 5572, 5570, 5571, 5625, 5588,
            5597, 5576};

    // Decodes an XOR-obfuscated string from a slice of the key table.
    private static String decodeString(int start, int end, int key) {
        // Produces one char per table entry in [start, end); start must not exceed end and end
        // must not exceed the table length, or the allocation or indexing throws.
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (keysTable[start + i] ^ key);
        }
        return new String(buffer);
    }

    // Decodes an XOR-obfuscated string from a slice of the reminder key table.
    private static String decodeReminderString(int start, int end, int key) {
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (reminderKeysTable[start + i] ^ key);
        }
        return new String(buffer);
    }

    public BehaviorNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing type falls back to 1 and a missing last-run time to 0.
        int type = getInputData().getInt(decodeString(0, 10, 1471), 1);
        long lastRunTime = getInputData().getLong(decodeString(10, 14, 3651), 0L);

        if (AppState.isReminderEnabled()) {
            showReminder(type);
        }

        // Scheduling happens whether or not a reminder was shown, so the next run is still
        // requested while reminders are off.
        long delay = ReminderScheduler.calculateDelay(lastRunTime);
        ReminderScheduler.schedule(getApplicationContext(), type, lastRunTime, delay);

        return Result.e();
    }

    public final void showReminder(int actionType) {
        // A random notification id keeps each reminder as a separate notification instead of
        // replacing the previous one, apart from chance collisions.
        NotificationUtils.notify(new Random().nextInt(), builder -> {
            String content = "";
            // Default path, kept for medication, insulin and any unrecognised type; only
            // finger-blood, food and sports replace it.
            String path = decodeReminderString(0, 19, 7393);
            if (actionType == ActionRecordEnum.FINGER_BLOOD.getType()) {
                content = getApplicationContext().getString(R.string.common_control_sugar_reminder_finger_blood);
                path = decodeReminderString(19, 43, 5123);
            } else if (actionType == ActionRecordEnum.FOOD.getType()) {
                content = getApplicationContext().getString(R.string.common_control_sugar_reminder_food);
                path = decodeReminderString(43, 59, 6774);
            } else if (actionType == ActionRecordEnum.SPORTS.getType()) {
                content = getApplicationContext().getString(R.string.common_control_sugar_reminder_sports);
                path = decodeReminderString(59, 77, 1079);
            } else if (actionType == ActionRecordEnum.MEDICATIONS.getType()) {
                content = getApplicationContext().getString(R.string.common_control_sugar_reminder_medication);
            } else {
                // Every type not matched above gets the insulin message, not just insulin itself.
                content = getApplicationContext().getString(R.string.common_control_sugar_reminder_insulin);
            }
            Postcard postcard = Router.getInstance().build(path);
            // Completion comes before getDestination, because the Intent needs the resolved
            // activity class.
            PostcardChecks.complete(postcard);
            Class<?> targetActivity = postcard.getDestination();
            Intent intent = new Intent(getApplicationContext(), targetActivity);
            intent.putExtra(decodeReminderString(77, 99, 3558), decodeReminderString(99, 133, 6859));
            // Only medication and insulin reminders carry the action type as an extra.
            if (actionType == ActionRecordEnum.MEDICATIONS.getType()
                    || actionType == ActionRecordEnum.INSULIN.getType()) {
                intent.putExtra(decodeReminderString(133, 143, 5549), actionType);
            }
            // Every reminder uses request code 1. With FLAG_UPDATE_CURRENT, a later reminder
            // targeting the same activity rewrites the extras of the earlier PendingIntent, so
            // older notifications open with the newest extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(),
                    1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            builder.setSmallIcon(R.mipmap.ic_launcher_cgm)
                    .setContentTitle(getApplicationContext().getString(R.string.common_control_sugar_reminder))
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        });
    }
}
