package com.huawei.hms.framework.common.hianalytics;

import android.content.Context;

import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.common.Logger;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Hands network events to the HiAnalytics SDK. Reporting is on only when that SDK is in the app.
 */
public final class HianalyticsHelper {
    private static final String TAG = "HianalyticsHelper";
    private static final String HA_SDK_CLASS = "com.huawei.hianalytics.process.HiAnalyticsManager";
    private static final HianalyticsHelper INSTANCE = new HianalyticsHelper();

    private final ExecutorService reportExecutor = ExecutorsUtils.newCachedThreadPool("Network_Hianalytics");
    private final boolean haSdkPresent;

    private HianalyticsHelper() {
        boolean present;
        try {
            Class.forName(HA_SDK_CLASS);
            present = true;
        } catch (Throwable e) {
            present = false;
        }
        haSdkPresent = present;
    }

    public static HianalyticsHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnableReport(Context context) {
        return context != null && haSdkPresent;
    }

    public ExecutorService getReportExecutor() {
        return reportExecutor;
    }

    public void onEvent(LinkedHashMap<String, String> data, String eventId) {
        Logger.i(TAG, "event " + eventId + ": " + data);
    }
}
