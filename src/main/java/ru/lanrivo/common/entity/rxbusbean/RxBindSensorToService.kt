package ru.lanrivo.common.entity.rxbusbean

/** Asks the BLE service to take over the sensor that was just bound. */
class RxBindSensorToService
