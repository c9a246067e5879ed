/*
 * Sets the given device's id on the current user's blood glucose rows that have no device id and
 * match its device name and sensor number. The changed rows are then written back in one batch
 * update.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.Device.DeviceEntity

import unnamed.AppState

/**
 * This makes blocking database calls, and updateDeviceIdIsNullBloodGlucose runs it on
 * Dispatchers.IO.
 */
internal fun updateDeviceIdInner(deviceEntity: DeviceEntity) {
    val beans = AppDatabase.getInstance().bloodGlucoseDao().queryBloodGlucoseDeviceIsNull(
        AppState.getUserId(), deviceEntity.deviceName, deviceEntity.sensorNum
    )
    // If the query returns null or an empty list, or the entity's deviceId is null or empty,
    // nothing is written.
    if (beans != null && beans.isNotEmpty() && !deviceEntity.deviceId.isNullOrEmpty()) {
        for (bean in beans) {
            bean.deviceId = deviceEntity.deviceId
        }

        AppDatabase.getInstance().bloodGlucoseDao()
            .updateBloodGlucoseData(*beans.toTypedArray())
    }
}
