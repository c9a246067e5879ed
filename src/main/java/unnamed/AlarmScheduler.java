package unnamed;

import android.content.Context;

import java.util.List;

import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.DailyAlarm;

/**
 * Keeps the sugar-control program's daily reminders planned: saving a list replaces the planned
 * reminders with one chain of BehaviorNotificationWorker runs per alarm, at the alarm's time of day.
 */
public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    public static void saveAlarms(Context context, List<DailyAlarm> alarms) {
        // Reminders of kinds no longer in the list stop.
        for (ActionRecordEnum kind : ActionRecordEnum.values()) {
            ReminderScheduler.cancel(kind.getType());
        }
        for (DailyAlarm alarm : alarms) {
            if (alarm == null) {
                continue;
            }
            long time = alarm.getAlarmEffectiveTime();
            ReminderScheduler.schedule(context, alarm.getAlarmActionType(), time, ReminderScheduler.calculateDelay(time));
        }
    }
}
