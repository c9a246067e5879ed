// Stand-in for the Huawei scan kit's HmsScan: one code read by the scanner, with its text and
// format.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    private final String originalValue;
    private final int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    /** A date and time read from a code (a calendar event's start or end). */
    public static class EventTime {
        public int year;
        public int month;
        public int day;
        public int hours;
        public int minutes;
        public int seconds;
        public boolean isUTCTime;
        public String originalValue;
    }
}
