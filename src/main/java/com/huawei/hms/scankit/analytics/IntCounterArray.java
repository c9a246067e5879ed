package com.huawei.hms.scankit.analytics;

import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

/** A summary's counts by error code. */
final class IntCounterArray extends SparseArray<AtomicInteger> {
    IntCounterArray(ScanAnalyticsReporter.EventBatcher.CountSummary owner) {
    }
}
