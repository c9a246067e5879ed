package ru.lanrivo.bsmonitoring.viewmodel

import ru.lanrivo.common.entity.Device.DeviceEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until xk0.h has run updateDeviceIdInner with o32.c().
 */
internal suspend fun updateDeviceIdIsNullBloodGlucose(deviceEntity: DeviceEntity) {
    withContext(Dispatchers.IO) { updateDeviceIdInner(deviceEntity) }
}
