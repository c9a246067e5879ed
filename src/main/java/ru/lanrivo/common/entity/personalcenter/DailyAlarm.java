package ru.lanrivo.common.entity.personalcenter;

/**
 * One daily reminder of the sugar-control program: the kind of action it reminds of (an
 * ActionRecordEnum type), the time it rings (its time of day counts), and its name.
 */
public class DailyAlarm {
    private int alarmActionType;
    private long alarmEffectiveTime;
    private String dailyAlarmName;

    public int getAlarmActionType() {
        return alarmActionType;
    }

    public void setAlarmActionType(int alarmActionType) {
        this.alarmActionType = alarmActionType;
    }

    public long getAlarmEffectiveTime() {
        return alarmEffectiveTime;
    }

    public void setAlarmEffectiveTime(long alarmEffectiveTime) {
        this.alarmEffectiveTime = alarmEffectiveTime;
    }

    public String getDailyAlarmName() {
        return dailyAlarmName;
    }

    public void setDailyAlarmName(String dailyAlarmName) {
        this.dailyAlarmName = dailyAlarmName;
    }
}
