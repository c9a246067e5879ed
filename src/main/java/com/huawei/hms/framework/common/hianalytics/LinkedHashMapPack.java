package com.huawei.hms.framework.common.hianalytics;

import java.util.LinkedHashMap;

/**
 * Report fields in insertion order; null keys or values are left out.
 */
public class LinkedHashMapPack extends HianalyticsBaseData {
    public LinkedHashMap<String, String> getAll() {
        return get();
    }
}
