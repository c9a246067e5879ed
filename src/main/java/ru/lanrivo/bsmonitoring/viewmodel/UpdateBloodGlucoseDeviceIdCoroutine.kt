package ru.lanrivo.bsmonitoring.viewmodel

import ru.lanrivo.common.entity.Device.DeviceEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until withContext has run updateDeviceIdInner with Dispatchers.IO.
 */
internal suspend fun updateDeviceIdIsNullBloodGlucose(deviceEntity: DeviceEntity) {
    withContext(Dispatchers.IO) { updateDeviceIdInner(deviceEntity) }
}
