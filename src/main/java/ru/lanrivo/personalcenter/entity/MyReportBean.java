/*
 * Plain holder for one report list item: report time, sensor model, sensor name and wearing cycle.
 * All four are strings kept exactly as set and null until set, so any formatting or date parsing
 * happens in the caller.
 */
package ru.lanrivo.personalcenter.entity;

public class MyReportBean {
    private String reportTime;
    private String sensorsModel;
    private String sensorsName;
    private String wearingCycle;

    public String getReportTime() {
        return reportTime;
    }

    public String getSensorsModel() {
        return sensorsModel;
    }

    public String getSensorsName() {
        return sensorsName;
    }

    public String getWearingCycle() {
        return wearingCycle;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setSensorsModel(String sensorsModel) {
        this.sensorsModel = sensorsModel;
    }

    public void setSensorsName(String sensorsName) {
        this.sensorsName = sensorsName;
    }

    public void setWearingCycle(String wearingCycle) {
        this.wearingCycle = wearingCycle;
    }
}
