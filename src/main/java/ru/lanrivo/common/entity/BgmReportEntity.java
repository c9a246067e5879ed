package ru.lanrivo.common.entity;

/**
 * A meter glucose report: its id, link and end of period.
 */
public class BgmReportEntity {
    private String id;
    private String reportUrl;
    private long reportEndTime;

    public String getId() {
        return id;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public long getReportEndTime() {
        return reportEndTime;
    }
}
