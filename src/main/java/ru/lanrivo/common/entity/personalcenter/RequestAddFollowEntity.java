/*
 * Mutable holder for the settings of one follow request, read and written through plain getters
 * and setters with no checks. Most fields are primitives, so an object that was never filled still
 * carries concrete defaults rather than nulls.
 */
package ru.lanrivo.common.entity.personalcenter;

public class RequestAddFollowEntity {
    /**
     * action, reportHis and rtGlucose are primitive booleans that start false, so an unset flag
     * cannot be told apart from an explicit false.
     */
    private boolean action;
    /**
     * A primitive int that starts at 0 when never set. In UpdateFollowRequestEntity the same field
     * is a nullable Integer.
     */
    private int followType;
    private String followedRemark;
    private String followedUserId;
    private String notes;
    private String source;
    private boolean reportHis;
    private boolean rtGlucose;

    public int getFollowType() {
        return followType;
    }

    public String getFollowedRemark() {
        return followedRemark;
    }

    public String getFollowedUserId() {
        return followedUserId;
    }

    public String getNotes() {
        return notes;
    }

    public String getSource() {
        return source;
    }

    /**
     * Boolean getters use the "is" prefix while the other fields use "get".
     */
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

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setFollowedRemark(String followedRemark) {
        this.followedRemark = followedRemark;
    }

    public void setFollowedUserId(String followedUserId) {
        this.followedUserId = followedUserId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReportHis(boolean reportHis) {
        this.reportHis = reportHis;
    }

    public void setRtGlucose(boolean rtGlucose) {
        this.rtGlucose = rtGlucose;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
