package ru.lanrivo.common.entity.rxbusbean;

/**
 * Event for the family-follow (guardianship) home: the type, and what it carries: the id of a
 * deleted friend, the float-window switch, or the loaded data (own device and glucose, the followed
 * user's alarm settings, the followed user's info), each as the server answered it.
 */
public class RxBusGuardianshipHomeBean {
    private final RxBusGuardianshipHomeType type;
    private String value;
    private Object deviceAndGlucoseInfo;
    private Object followUserAlarmInfo;
    private Object followUserInfo;

    public RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType type) {
        this.type = type;
    }

    /** value: the deleted friend's id, or the float-window switch. */
    public RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType type, String value) {
        this.type = type;
        this.value = value;
    }

    public RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType type, String value, Object deviceAndGlucoseInfo,
                                     Object followUserAlarmInfo, Object followUserInfo) {
        this.type = type;
        this.value = value;
        this.deviceAndGlucoseInfo = deviceAndGlucoseInfo;
        this.followUserAlarmInfo = followUserAlarmInfo;
        this.followUserInfo = followUserInfo;
    }

    public RxBusGuardianshipHomeType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public Object getDeviceAndGlucoseInfo() {
        return deviceAndGlucoseInfo;
    }

    public Object getFollowUserAlarmInfo() {
        return followUserAlarmInfo;
    }

    public Object getFollowUserInfo() {
        return followUserInfo;
    }
}
