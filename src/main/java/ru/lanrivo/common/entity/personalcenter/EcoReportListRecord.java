package ru.lanrivo.common.entity.personalcenter;

/**
 * One of the user's CGM reports in a page of "my reports": its name and the address of its document.
 */
public class EcoReportListRecord {
    private String reportName;
    private String reportUrl;

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
