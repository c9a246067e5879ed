/*
 * Mutable request bean pairing an authorising user id with three boolean flags, with getters and
 * setters only. A new instance holds a null id and all three flags false until they are set.
 */
package ru.lanrivo.common.entity.guardianship;

/**
 * 关注
 */
public class FollowPermissionRequestBean {

    /**
     * Never checked here; it stays null unless setAuthUserId is called.
     */
    private String authUserId;
    private boolean reportHis;
    private boolean rtGlucose;
    private boolean action;

    public String getAuthUserId() {
        return authUserId;
    }

    public boolean isAction() {
        return action;
    }

    public boolean isReportHis() {
        return reportHis;
    }

    public boolean isRtGlucose() {
        return rtGlucose;
    }

    public void setAction(boolean action) {
        this.action = action;
    }

    public void setAuthUserId(String authUserId) {
        this.authUserId = authUserId;
    }

    public void setReportHis(boolean reportHis) {
        this.reportHis = reportHis;
    }

    public void setRtGlucose(boolean rtGlucose) {
        this.rtGlucose = rtGlucose;
    }
}
