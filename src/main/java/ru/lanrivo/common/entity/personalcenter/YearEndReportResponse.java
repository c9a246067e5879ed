package ru.lanrivo.common.entity.personalcenter;

/**
 * The year-end report link.
 */
public class YearEndReportResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
