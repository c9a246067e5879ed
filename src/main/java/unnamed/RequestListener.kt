package unnamed

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity

/**
 * Listener of the sensor's glucose events (readings as they come, history, progress of a sync,
 * alarms, state), registered with [RequestDispatcher].
 */
interface RequestListener {
    fun onRealtimeGlucose(entity: BloodGlucoseEntity?)
    fun onHistoryGlucose(entity: BloodGlucoseEntity?)
    fun onGlucoseProgress(current: Int, total: Int, message: String?, entity: BloodGlucoseEntity?)
    fun onGlucoseUploaded(entity: BloodGlucoseEntity?)
    fun onGlucoseCalibrated(entity: BloodGlucoseEntity?)
    fun onHighGlucose(entity: BloodGlucoseEntity?)
    fun onLowGlucose(entity: BloodGlucoseEntity?)
    fun onGlucoseRising(entity: BloodGlucoseEntity?)
    fun onGlucoseFalling(entity: BloodGlucoseEntity?)
    fun onGlucoseDeleted(entity: BloodGlucoseEntity?)
    fun onGlucoseSaved(entity: BloodGlucoseEntity?)
    fun onGlucoseExpired(entity: BloodGlucoseEntity?)
    fun onGlucoseAlarm(entity: BloodGlucoseEntity?)
    fun onGlucoseReplaced(previous: BloodGlucoseEntity?, current: BloodGlucoseEntity)
    fun onSyncFinished()
    fun onDeviceReset()
    fun onStateChanged(state: Int)
}
