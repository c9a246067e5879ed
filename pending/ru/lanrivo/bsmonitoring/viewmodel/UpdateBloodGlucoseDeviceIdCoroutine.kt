package ru.lanrivo.bsmonitoring.viewmodel

import ru.lanrivo.common.entity.Device.DeviceEntity

import unnamed.o32
import unnamed.xk0

/**
 * Suspends until xk0.h has run updateDeviceIdInner with o32.c().
 */
internal suspend fun updateDeviceIdIsNullBloodGlucose(deviceEntity: DeviceEntity) {
    xk0.h(o32.c()) { updateDeviceIdInner(deviceEntity) }
}
