package ru.lanrivo.personalcenter.entity;

/**
 * Body of the glucose alarm settings: alarm interval, data-sync notice rate and the two alarm switches.
 */
public class ModifyBsAlarmConfigRequestBean {
    private Integer alarmInterval;
    private Integer dataSyncNoticeRate;
    private Boolean enableDataSyncAlarm;
    private Boolean enableDeviceAlarm;

    public ModifyBsAlarmConfigRequestBean() {
    }

    public Integer getAlarmInterval() {
        return alarmInterval;
    }

    public void setAlarmInterval(Integer alarmInterval) {
        this.alarmInterval = alarmInterval;
    }

    public Integer getDataSyncNoticeRate() {
        return dataSyncNoticeRate;
    }

    public void setDataSyncNoticeRate(Integer dataSyncNoticeRate) {
        this.dataSyncNoticeRate = dataSyncNoticeRate;
    }

    public Boolean getEnableDataSyncAlarm() {
        return enableDataSyncAlarm;
    }

    public void setEnableDataSyncAlarm(Boolean enableDataSyncAlarm) {
        this.enableDataSyncAlarm = enableDataSyncAlarm;
    }

    public Boolean getEnableDeviceAlarm() {
        return enableDeviceAlarm;
    }

    public void setEnableDeviceAlarm(Boolean enableDeviceAlarm) {
        this.enableDeviceAlarm = enableDeviceAlarm;
    }
}
