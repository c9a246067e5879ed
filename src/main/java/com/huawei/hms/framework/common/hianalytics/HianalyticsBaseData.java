package com.huawei.hms.framework.common.hianalytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event of the HMS network framework: its fields in the order they were put. A
 * report (GRS's GrsReportData) starts from it and adds its own fields; get() is what is sent.
 */
public class HianalyticsBaseData {
    private final LinkedHashMap<String, String> data = new LinkedHashMap<>();

    public HianalyticsBaseData put(String key, String value) {
        if (key != null && value != null) {
            data.put(key, value);
        }
        return this;
    }

    public HianalyticsBaseData put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public HianalyticsBaseData put(Map<String, String> fields) {
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public LinkedHashMap<String, String> get() {
        return data;
    }
}
