package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

/**
 * One page of a followed friend's reports.
 */
public class MyFollowFriendReportEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * A report: name, device and period.
     */
    public static class RecordsDTO {
        private String reportName;
        private String deviceName;
        private String firstDataTime;
        private String lastDataTime;
        /** The report's id and the address of its document. */
        private String id;
        private String reportUrl;

        public String getId() {
            return id;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getReportName() {
            return reportName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getFirstDataTime() {
            return firstDataTime;
        }

        public String getLastDataTime() {
            return lastDataTime;
        }
    }
}
