package ru.lanrivo.common.entity.rxbusbean;

/**
 * Tells the screens that family follow (guardianship) was switched on or off.
 */
public class RxBusGuardShipOpenOrClose {
}
