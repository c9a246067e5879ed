package com.huawei.hms.scankit.analytics;

import java.util.concurrent.atomic.AtomicInteger;

/** The count of an error code seen for the first time: one. */
final class CounterValue extends AtomicInteger {
    CounterValue(ScanAnalyticsReporter.EventBatcher.CountSummary owner) {
        super(1);
    }
}
