package ru.lanrivo.common.entity.rxbusbean

/** An event for the guardianship home screen. */
class RxBusGuardianshipHomeBean
