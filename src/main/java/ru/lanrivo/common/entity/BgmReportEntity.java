package ru.lanrivo.common.entity;

/**
 * A meter glucose report: its id, link and end of period.
 */
public class BgmReportEntity {
    private String id;
    private String reportUrl;
    private String reportEndTime;

    public String getId() {
        return id;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReportEndTime() {
        return reportEndTime;
    }
}
