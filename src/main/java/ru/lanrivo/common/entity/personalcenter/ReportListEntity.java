package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

/**
 * One page of the user's reports.
 */
public class ReportListEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * A report: id and name.
     */
    public static class RecordsDTO {
        private long reportId;
        private String name;

        public long getReportId() {
            return reportId;
        }

        public String getName() {
            return name;
        }
    }
}
