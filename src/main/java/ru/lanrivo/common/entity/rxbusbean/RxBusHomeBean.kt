package ru.lanrivo.common.entity.rxbusbean

/** An event for the home screen; [rxBusType] says which. */
class RxBusHomeBean {
    var rxBusType: RxBusHomeType? = null
}
