/*
 * Turns queries and deletes on the blood glucose and device DAOs of the shared AppDatabase
 * instance into suspend functions. Each function moves to ioDispatcher for the database call, then
 * returns the DAO's result unchanged. Callers need a coroutine but no thread handling of their
 * own.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.Device.DeviceEntity

/**
 * ioDispatcher defaults to Dispatchers.IO; passing another dispatcher changes where every query
 * and delete in this class runs.
 */
class DataBaseDealRepository(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The three filters go to getAllBloodGlucose as given, nulls included, so how a null filter
     * matches is decided by the DAO.
     */
    suspend fun getBsDataList(userId: String?, deviceName: String?, sensorNum: String?): List<BloodGlucoseEntity>? =
        withContext(ioDispatcher) {
            AppDatabase.getInstance().bloodGlucoseDao().getAllBloodGlucose(userId, deviceName, sensorNum)
        }

    /**
     * The Int is whatever deleteBloodGlucose2 returns, passed through unchanged.
     */
    suspend fun deleteBloodGlucose(userId: String?, deviceName: String?, sensorNum: String?): Int? =
        withContext(ioDispatcher) {
            AppDatabase.getInstance().bloodGlucoseDao().deleteBloodGlucose2(userId, deviceName, sensorNum)
        }

    suspend fun deleteBloodGlucoseByUserIdAndBleName(userId: String, bleName: String): Int? =
        withContext(ioDispatcher) {
            AppDatabase.getInstance().bloodGlucoseDao().deleteBloodGlucoseByBle2(userId, bleName)
        }

    /**
     * The Long comes straight from insert2; nothing here checks or converts it.
     */
    suspend fun insertOrReplaceDevice(deviceEntity: DeviceEntity): Long? =
        withContext(ioDispatcher) {
            AppDatabase.getInstance().deviceDao().insert2(deviceEntity)
        }

    suspend fun deleteDevice(userId: String?, deviceName: String?, sensorNum: String?): Int? =
        withContext(ioDispatcher) {
            AppDatabase.getInstance().deviceDao().deleteDevice(userId, deviceName, sensorNum)
        }

    suspend fun getDeviceEntity(userId: String?, deviceName: String?, sensorNum: String?): DeviceEntity? =
        withContext(ioDispatcher) {
            AppDatabase.getInstance().deviceDao().findByUserIdAndTsNameAndSensorNum2(userId, deviceName, sensorNum)
        }

    /**
     * Unlike the other deletes, this one gives the caller no result value.
     */
    suspend fun deleteDevicesByDeviceTransmitterId(userId: String, transmitterId: String): Unit =
        withContext(ioDispatcher) {
            AppDatabase.getInstance().deviceDao().deleteDevicesByDeviceTransmitterId(userId, transmitterId)
        }
}
