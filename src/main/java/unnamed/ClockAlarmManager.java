package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.Calendar;

import ru.lanrivo.common.entity.clcok.ClockEntity;
import ru.lanrivo.personalcenter.activity.ClockAlarmActivity;

/**
 * Sets a saved alarm clock with the Android alarm service. At the clock's time (its "HH:mm" text)
 * the service opens the clock alarm screen with the clock's name and notify style. Frequency "0"
 * rings once, "1" every day; a JSON list of weekdays (1 = Monday ... 7 = Sunday) rings weekly on
 * each of them, each under the alarm id at the same place of the clock's JSON id list.
 */
public final class ClockAlarmManager {
    private ClockAlarmManager() {
    }

    public static void schedule(Context context, ClockEntity clock) {
        String[] hm = clock.getTime().split(":");
        int hour = Integer.parseInt(hm[0].trim());
        int minute = Integer.parseInt(hm[1].trim());
        String frequency = clock.getFrequency();
        if (frequency != null && frequency.startsWith("[")) {
            Gson gson = new Gson();
            int[] days = gson.fromJson(frequency, int[].class);
            int[] ids = gson.fromJson(clock.getAlarmId(), int[].class);
            for (int i = 0; i < days.length; i++) {
                Calendar at = nextTime(hour, minute);
                int calendarDay = days[i] % 7 + 1;
                while (at.get(Calendar.DAY_OF_WEEK) != calendarDay) {
                    at.add(Calendar.DAY_OF_MONTH, 1);
                }
                set(context, clock, ids[i], at.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7);
            }
        } else {
            long interval = "1".equals(frequency) ? AlarmManager.INTERVAL_DAY : 0;
            set(context, clock, Integer.parseInt(clock.getAlarmId()), nextTime(hour, minute).getTimeInMillis(), interval);
        }
    }

    private static Calendar nextTime(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        return at;
    }

    private static void set(Context context, ClockEntity clock, int requestCode, long triggerAt, long interval) {
        Intent intent = new Intent(context, ClockAlarmActivity.class);
        intent.putExtra("msg", clock.getName());
        intent.putExtra("notifyStyle", clock.getNotifyStyle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent operation = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (interval > 0) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, operation);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, operation);
        }
    }
}
