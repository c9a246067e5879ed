/*
 * Gathers the alarm settings for one followed person into a request object. It holds the followId,
 * push and device-status switches, a warning band given by lower and upper bounds, data-warning
 * and data-sync switches, two notice rates and a sync notice sound. It is a plain holder: no
 * method checks that the lower bound is below the upper one or that the rates are positive, so
 * callers must ensure both. The booleans default to false and the ints to 0 until set.
 */
package ru.lanrivo.personalcenter.entity;

public class FollowFriendBsAlarmSettingRequestBean {

    private String followId;
    private boolean mobilePush;
    private boolean deviceStatusEnable;
    private boolean warnWayOfficialAccount;
    /**
     * The bounds are kept as strings, so any numeric comparison needs parsing by the caller; this
     * class never converts them.
     */
    private String dataWarnLower;
    private String dataWarnUpper;
    private boolean datawarnEnable;
    private boolean dataSyncEnable;
    /**
     * noticeRate and dataSyncNoticeRate are independent and set separately; both stay 0 until set.
     */
    private int noticeRate;
    private int dataSyncNoticeRate;
    private String dataSyncNoticeSound;

    public String getFollowId() {
        return followId;
    }

    public boolean isMobilePush() {
        return mobilePush;
    }

    public boolean isDeviceStatusEnable() {
        return deviceStatusEnable;
    }

    public boolean isWarnWayOfficialAccount() {
        return warnWayOfficialAccount;
    }

    public String getDataWarnLower() {
        return dataWarnLower;
    }

    public String getDataWarnUpper() {
        return dataWarnUpper;
    }

    public boolean isDatawarnEnable() {
        return datawarnEnable;
    }

    public boolean isDataSyncEnable() {
        return dataSyncEnable;
    }

    public int getNoticeRate() {
        return noticeRate;
    }

    public int getDataSyncNoticeRate() {
        return dataSyncNoticeRate;
    }

    public String getDataSyncNoticeSound() {
        return dataSyncNoticeSound;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setMobilePush(boolean mobilePush) {
        this.mobilePush = mobilePush;
    }

    public void setDeviceStatusEnable(boolean deviceStatusEnable) {
        this.deviceStatusEnable = deviceStatusEnable;
    }

    public void setWarnWayOfficialAccount(boolean warnWayOfficialAccount) {
        this.warnWayOfficialAccount = warnWayOfficialAccount;
    }

    public void setDataWarnLower(String dataWarnLower) {
        this.dataWarnLower = dataWarnLower;
    }

    public void setDataWarnUpper(String dataWarnUpper) {
        this.dataWarnUpper = dataWarnUpper;
    }

    public void setDatawarnEnable(boolean datawarnEnable) {
        this.datawarnEnable = datawarnEnable;
    }

    public void setDataSyncEnable(boolean dataSyncEnable) {
        this.dataSyncEnable = dataSyncEnable;
    }

    public void setNoticeRate(int noticeRate) {
        this.noticeRate = noticeRate;
    }

    public void setDataSyncNoticeRate(int dataSyncNoticeRate) {
        this.dataSyncNoticeRate = dataSyncNoticeRate;
    }

    public void setDataSyncNoticeSound(String dataSyncNoticeSound) {
        this.dataSyncNoticeSound = dataSyncNoticeSound;
    }
}
