/*
 * Three independent boolean flags with plain accessors, each false until set; nothing here links
 * them or requires any combination.
 */
package ru.lanrivo.common.entity.personalcenter;

public class AuthorizeAFriendEntity
{
    private boolean action;
    private boolean reportHis;
    private boolean rtGlucose;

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

    public void setReportHis(boolean reportHis) {
        this.reportHis = reportHis;
    }

    public void setRtGlucose(boolean rtGlucose) {
        this.rtGlucose = rtGlucose;
    }
}
