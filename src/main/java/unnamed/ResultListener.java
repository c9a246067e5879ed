package unnamed;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/**
 * Receives the glucose results of the current sensor: the processed reading and its level, the
 * sensor's state (warm-up, abnormal, sync progress) and the alarms. SensorController reports to it.
 */
public interface ResultListener {
    void onResult(String reportTime);

    void onGlucoseResult(BloodGlucoseEntity glucoseEntity);

    void onSecondaryValueChanged(BloodGlucoseEntity glucoseEntity);

    void onSyncStateChanged();

    void onAbnormal();

    void onWarmup(int minutesElapsed);

    void onExtremelyHigh(BloodGlucoseEntity glucoseEntity);

    void onExtremelyLow(BloodGlucoseEntity glucoseEntity);

    void onTemperatureAlarm(BloodGlucoseEntity glucoseEntity);

    void onAlarmDismissed(BloodGlucoseEntity glucoseEntity);

    void onRecordReceived(BloodGlucoseEntity glucoseEntity);

    void onRecordProcessed(BloodGlucoseEntity glucoseEntity);

    void onSyncProgress(int completed, int total, String status, BloodGlucoseEntity glucoseEntity);

    void onRecordCleared(BloodGlucoseEntity glucoseEntity);

    void onIdle(BloodGlucoseEntity glucoseEntity);

    void onGlucoseValueChanged(BloodGlucoseEntity glucoseEntity);

    void onGlucoseRecord(BloodGlucoseEntity entity);

    void onSensorUpdate(BloodGlucoseEntity glucoseEntity, BloodGlucoseEntity syncEntity);
}
