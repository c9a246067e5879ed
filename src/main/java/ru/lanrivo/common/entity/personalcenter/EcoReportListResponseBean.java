package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

/**
 * One page of the user's CGM reports.
 */
public class EcoReportListResponseBean {
    private List<EcoReportListRecord> records;

    public List<EcoReportListRecord> getRecords() {
        return records;
    }
}
