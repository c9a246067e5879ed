// Stand-in for the Huawei scan kit's HmsScan: one code read by the scanner, with its text and
// format.
package com.huawei.hms.ml.scan;

import android.graphics.Point;

import com.huawei.hms.scankit.LinkUrlResult;

public class HmsScan extends HmsScanBase {
    public static final int ARTICLE_NUMBER_FORM = 1001;
    public static final int EMAIL_CONTENT_FORM = 1002;
    public static final int TEL_PHONE_NUMBER_FORM = 1003;
    public static final int PURE_TEXT_FORM = 1004;
    public static final int SMS_FORM = 1005;
    public static final int URL_FORM = 1006;
    public static final int WIFI_CONNECT_INFO_FORM = 1007;
    public static final int EVENT_INFO_FORM = 1008;
    public static final int CONTACT_DETAIL_FORM = 1009;
    public static final int DRIVER_INFO_FORM = 1010;
    public static final int LOCATION_COORDINATE_FORM = 1011;
    public static final int ISBN_NUMBER_FORM = 1012;

    private final String originalValue;
    private String showResult;
    private byte[] originValueByte;
    private Point[] cornerPoints;
    private LinkUrlResult details;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    /** A code read with its content: what to show, its form (URL_FORM, ...) and the parsed details. */
    public HmsScan(String originalValue, int scanType, String showResult, int scanTypeForm, byte[] originValueByte,
            Point[] cornerPoints, Object zoomValue, LinkUrlResult details) {
        this(originalValue, scanType);
        this.showResult = showResult;
        this.scanTypeForm = scanTypeForm;
        this.originValueByte = originValueByte;
        this.cornerPoints = cornerPoints;
        this.details = details;
    }

    public String getShowResult() {
        return showResult;
    }

    public int getScanTypeForm() {
        return scanTypeForm;
    }

    public LinkUrl getLinkUrl() {
        return details == null ? null : details.getLinkUrl();
    }

    public EmailContent getEmailContent() {
        return details == null ? null : details.getEmailContent();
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

    /** A link read from a code: its title and address. */
    public static class LinkUrl {
        public final String theme;
        public final String linkValue;

        public LinkUrl(String theme, String linkValue) {
            this.theme = theme;
            this.linkValue = linkValue;
        }

        public String getLinkValue() {
            return linkValue;
        }
    }

    /** An e-mail read from a code: address, subject, body and the address's use. */
    public static class EmailContent {
        public static final int OTHER_USE_TYPE = 0;

        public final String addressInfo;
        public final String subjectInfo;
        public final String bodyInfo;
        public final int addressType;

        public EmailContent(String addressInfo, String subjectInfo, String bodyInfo, int addressType) {
            this.addressInfo = addressInfo;
            this.subjectInfo = subjectInfo;
            this.bodyInfo = bodyInfo;
            this.addressType = addressType;
        }

        public String getAddressInfo() {
            return addressInfo;
        }

        public String getSubjectInfo() {
            return subjectInfo;
        }

        public String getBodyInfo() {
            return bodyInfo;
        }
    }
}
