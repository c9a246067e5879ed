/*
 * Turns glucose readings from the probe into user messages and alarm callbacks on a
 * BloodGlucoseCallback. onNewEntity is the entry point: it separates the warm-up of the first five
 * readings, catch-up of a backlog, and live readings. A reading is dispatched only when its index
 * is a multiple of five. Otherwise the last five stored readings are queried and searched for one.
 * The flags below hold per-session state that reset restores.
 */
package unnamed

import android.content.Context
import ru.lanrivo.common.R
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.Device.DeviceManager
import unnamed.GlucoseStats.clampGlucose
import unnamed.GlucoseStats.formatPercent

class ProbeMonitor(
    val context: Context,
    val updateNotificationListener: BloodGlucoseCallback
) {
    /**
     * True until the first entity after construction or reset, which fixes unreceivedCount.
     */
    private var initial = true
    /**
     * Cleared once a multiple-of-five reading is dispatched, stopping further database queries
     * until reset.
     */
    private var allowQuery = true
    /**
     * Lets the syncing message go out once per reset.
     */
    private var syncPending = true
    /**
     * Set by showProbeError; while true, showDisconnected stays silent.
     */
    private var expired = false
    private var unreceivedCount = 0

    companion object {
        /** The largest backlog counted (14 days of one reading a minute, a sensor's whole history). */
        const val MAX_SYNC_COUNT = 20160

        /**
         * Checks the first entry of the loaded list. An empty result reports 4 minutes remaining,
         * and an index below 5 reports warm-up. Otherwise it dispatches the first entry whose
         * index is a multiple of five, unless its status is 2, 3 or 4. If no entry qualifies,
         * nothing is reported.
         */
        fun onLastFiveLoaded(monitor: ProbeMonitor, list: MutableList<BloodGlucoseEntity>?) {
            if (list == null || list.isEmpty()) {
                monitor.showRemainingMinutes(1)
                return
            }

            val last = list[0]
            if (last.index < 5) {
                monitor.showRemainingMinutes(last.index)
                return
            }

            val status = last.alarmStatus
            if (status == 2) {
                monitor.showAbnormalWait()
                return
            }

            val entity = list.firstOrNull { it.index % 5 == 0 }
                ?: return

            // The status is read before clampGlucose runs on the entity.
            val s = entity.alarmStatus
            clampGlucose(entity)

            if (s == 2) {
                monitor.showAbnormalWait()
                return
            }
            if (s == 3 || s == 4) {
                monitor.showAbnormalWaitForEntity(entity)
                return
            }

            monitor.dispatchAlarm(entity)
        }
    }
    
    /**
     * Reports 5 minus row minutes: row 1 gives 4, and row 5 gives 0.
     */
    private fun showRemainingMinutes(row: Int) {
        val message = context.getString(R.string.common_probe_initializing_remaining_minutes, 5 - row)
        updateNotificationListener.onError(message)
    }

    private fun showAbnormalWait() {
        val message = context.getString(R.string.common_probe_abnormal_please_wait_to_view)
        updateNotificationListener.onError(message)
    }
    
    private fun showAbnormalWaitForEntity(entity: BloodGlucoseEntity) {
        val message = context.getString(R.string.common_probe_abnormal_please_wait_to_view)
        updateNotificationListener.onError(message)
    }

    fun showDisconnected() {
        if (expired) return
        val message = context.getString(R.string.common_bluetooth_connection_disconnected_please_handle)
        updateNotificationListener.onError(message)
    }

    private fun showSyncing(total: Int, position: Int, percent: String, entity: BloodGlucoseEntity) {
        if (syncPending) {
            val message = context.getString(R.string.common_probe_syncing_please_wait)
            updateNotificationListener.onError(message)
            syncPending = false
        }
    }

    fun showProbeError(isExpired: Boolean) {
        expired = true
        if (isExpired) {
            val message = context.getString(R.string.common_probe_expired)
            updateNotificationListener.onError(message)
        } else {
            val message = context.getString(R.string.common_probe_invalid)
            updateNotificationListener.onError(message)
        }
    }

    /**
     * unreceivedCount is left unchanged; because initial is set again, the next entity overwrites
     * it.
     */
    fun reset() {
        initial = true
        allowQuery = true
        syncPending = true
        expired = false
    }

    /**
     * Each guard returns silently, so no device, a blank device name, no current id, a running
     * backlog sync or a blank sensor number all skip the query.
     */
    private fun queryLastFive() {
        val deviceEntity = DeviceManager.getInstance().deviceEntity ?: return
        val mac = deviceEntity.deviceName
        if (mac.isNullOrEmpty()) return

        val s = AppState.currentId()
        if (s.isNullOrEmpty()) return

        if (AppState.isCallTime) return

        val db = deviceEntity.sensorNum
        if (db.isNullOrEmpty()) return

        val database = AppDatabase.getInstance()
        val dao = database.bloodGlucoseDao()
        val liveData = dao.getLastFiveNumBloodGlucose(s, mac, db)
        Callbacks.subscribe(liveData) { list ->
            onLastFiveLoaded(this, list)
        }
    }

    /**
     * Statuses 5 and 6 select their own handlers and any other status goes to notifyLow; each
     * handler passes the entity to onGlucoseReceived.
     */
    private fun dispatchAlarm(entity: BloodGlucoseEntity) {
        when (entity.alarmStatus) {
            5 -> notifyCritical(entity)
            6 -> notifyHigh(entity)
            else -> notifyLow(entity)
        }
    }

    private fun notifyLow(entity: BloodGlucoseEntity) {
        updateNotificationListener.onGlucoseReceived(entity)
    }

    private fun notifyHigh(entity: BloodGlucoseEntity) {
        updateNotificationListener.onGlucoseReceived(entity)
    }

    private fun notifyCritical(entity: BloodGlucoseEntity) {
        updateNotificationListener.onGlucoseReceived(entity)
    }

    private fun handleFifthReading(entity: BloodGlucoseEntity) {
        val status = entity.alarmStatus
        if (status == 2) {
            showAbnormalWait()
            return
        }
        if (status == 3 || status == 4) {
            showAbnormalWaitForEntity(entity)
            return
        }

        // Index 10 is dispatched and blocks later queries, while index 12 queries the last five
        // readings if that is still allowed.
        val s = entity.index % 5
        if (s == 0) {
            allowQuery = false
            dispatchAlarm(entity)
        } else if (allowQuery) {
            queryLastFive()
        }
    }

    fun onNewEntity(entity: BloodGlucoseEntity) {
        clampGlucose(entity)
        val index = entity.index
        val numOfUnreceived = entity.numOfUnreceived
        
        // Only the first entity sets the backlog total; later entities' numOfUnreceived count down
        // from it.
        if (initial) {
            unreceivedCount = numOfUnreceived
            if (numOfUnreceived >= MAX_SYNC_COUNT) {
                unreceivedCount = MAX_SYNC_COUNT
            }
            initial = false
        }

        // Warm-up applies only when the backlog is small. Index 3 reports 2 minutes left, and
        // index 5 reports 0 and then checks the reading itself.
        if (index <= 5 && unreceivedCount <= 5) {
            showRemainingMinutes(index)
            if (index == 5) {
                handleFifthReading(entity)
            }
            return
        }

        // Setting isCallTime blocks queryLastFive while the backlog drains. Position is total
        // minus what remains: a total of 100 with 40 left gives 60. At the cap, the entity's own
        // index is used instead.
        if (numOfUnreceived > 1) {
            AppState.isCallTime = true
            var index2 = index
            val totalCount = unreceivedCount
            
            if (totalCount != MAX_SYNC_COUNT) {
                index2 = totalCount - numOfUnreceived
            }
            
            val percent = formatPercent(index2, totalCount, 0)
            val unreceived = unreceivedCount
            showSyncing(unreceived, index2, percent, entity)
        } else {
            // With at most one reading left unreceived, the flag is cleared before the reading is
            // handled as live.
            AppState.isCallTime = false
            handleFifthReading(entity)
        }
    }
}
