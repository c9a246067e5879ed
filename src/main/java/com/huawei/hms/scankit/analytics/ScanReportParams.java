package com.huawei.hms.scankit.analytics;

import java.util.LinkedHashMap;

/** The parameters of a scan report: the collector's app and device information, in its order. */
final class ScanReportParams extends LinkedHashMap<String, String> {
    ScanReportParams(AppInfoCollector collector) {
        super(collector.infoMap);
    }
}
