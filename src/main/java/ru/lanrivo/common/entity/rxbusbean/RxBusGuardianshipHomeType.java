package ru.lanrivo.common.entity.rxbusbean;

/**
 * What an {@link RxBusGuardianshipHomeBean} tells the family-follow (guardianship) home.
 */
public enum RxBusGuardianshipHomeType {
    DELETE_FRIEND,
    FLOAT_WINDOW,
    GET_FOLLOW_USER_ALARM_INFO,
    GET_FOLLOW_USER_INFO,
    GET_MYSELF_DEVICE_AND_GLUCOSE_INFO,
    OPEN_OR_CLOSE_REFRESH_RATE,
    UPDATE_DEFAULT_USER_ALARM
}
