/*
 * Holds an update for a follow, built as an outer object plus two nested static holder classes.
 * FollowedOtherInfoDTO carries a single remark, and OtherInfo carries sync, warning-range and
 * notification settings. The outer object stores the nested instances it is given and returns
 * those same references, so later changes to a nested object show through its getter. Primitive
 * booleans here default to false, while boxed Integers and both nested objects stay null until
 * set.
 */
package ru.lanrivo.common.entity.personalcenter;

public class UpdateFollowRequestEntity {

    /**
     * The flags are primitive and start false, but followType and status are Integer and start
     * null.
     */
    private boolean action;
    /**
     * Stored as a String, with no parsing or format check.
     */
    private String followTime;
    private Integer followType;
    /**
     * Null until setFollowedOtherInfo is called. The getter returns the stored instance itself,
     * not a copy.
     */
    private FollowedOtherInfoDTO followedOtherInfo;
    private String notes;
    private OtherInfo otherInfo;
    private boolean reportHis;
    private boolean rtGlucose;
    private String source;
    private Integer status;

    public boolean isAction() {
        return action;
    }

    public String getFollowTime() {
        return followTime;
    }

    public Integer getFollowType() {
        return followType;
    }

    public FollowedOtherInfoDTO getFollowedOtherInfo() {
        return followedOtherInfo;
    }

    public String getNotes() {
        return notes;
    }

    public OtherInfo getOtherInfo() {
        return otherInfo;
    }

    public boolean isReportHis() {
        return reportHis;
    }

    public boolean isRtGlucose() {
        return rtGlucose;
    }

    public String getSource() {
        return source;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAction(boolean action) {
        this.action = action;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setFollowType(Integer followType) {
        this.followType = followType;
    }

    public void setFollowedOtherInfo(FollowedOtherInfoDTO followedOtherInfo) {
        this.followedOtherInfo = followedOtherInfo;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOtherInfo(OtherInfo otherInfo) {
        this.otherInfo = otherInfo;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Static nested class, so it holds no reference to an outer instance and can be created on its
     * own.
     */
    public static class FollowedOtherInfoDTO {

        /**
         * A separate field from OtherInfo.followedRemark. Nothing keeps the two values in step.
         */
        private String followRemark;

        public String getFollowRemark() {
            return followRemark;
        }

        public void setFollowRemark(String followRemark) {
            this.followRemark = followRemark;
        }
    }

    /**
     * Static nested holder for per-follow sync, warning and notification settings. Its flags start
     * false and its numeric and text fields start null.
     */
    public static class OtherInfo {

        private boolean dataSyncEnable;
        private Integer dataSyncNoticeRate;
        /**
         * Both warning bounds are Strings. Nothing checks that they are numeric or that the lower
         * bound does not exceed the upper.
         */
        private String dataWarnLower;
        private String dataWarnUpper;
        /**
         * The lowercase "w" matches the accessor names isDatawarnEnable and setDatawarnEnable,
         * which must change together if renamed.
         */
        private boolean datawarnEnable;
        private String followedRemark;
        private boolean mobilePush;
        private Integer noticeRate;
        private boolean warnWayOfficialAccount;

        public boolean isDataSyncEnable() {
            return dataSyncEnable;
        }

        public Integer getDataSyncNoticeRate() {
            return dataSyncNoticeRate;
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

        public String getFollowedRemark() {
            return followedRemark;
        }

        public boolean isMobilePush() {
            return mobilePush;
        }

        public Integer getNoticeRate() {
            return noticeRate;
        }

        public boolean isWarnWayOfficialAccount() {
            return warnWayOfficialAccount;
        }

        public void setDataSyncEnable(boolean dataSyncEnable) {
            this.dataSyncEnable = dataSyncEnable;
        }

        public void setDataSyncNoticeRate(Integer dataSyncNoticeRate) {
            this.dataSyncNoticeRate = dataSyncNoticeRate;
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

        public void setFollowedRemark(String followedRemark) {
            this.followedRemark = followedRemark;
        }

        public void setMobilePush(boolean mobilePush) {
            this.mobilePush = mobilePush;
        }

        /**
         * Takes a primitive int and autoboxes it, so after any call the field is no longer null.
         * Passing a null Integer variable throws NullPointerException while it is unboxed at the
         * call site.
         */
        public void setNoticeRate(int noticeRate) {
            this.noticeRate = noticeRate;
        }

        public void setWarnWayOfficialAccount(boolean warnWayOfficialAccount) {
            this.warnWayOfficialAccount = warnWayOfficialAccount;
        }
    }
}
