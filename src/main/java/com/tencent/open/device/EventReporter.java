package com.tencent.open.device;

import android.os.Bundle;

/**
 * Reporter of QQ open-SDK events: each event goes to ReportManager2 as one report.
 */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String openId, String appId, String reportType, String actionType, String actionResult,
                  String reserve1, String reserve2, String reserve3) {
        Bundle report = new Bundle();
        report.putString("openid", openId);
        report.putString("appid", appId);
        report.putString("report_type", reportType);
        report.putString("act_type", actionType);
        report.putString("act_result", actionResult);
        report.putString("reserve1", reserve1);
        report.putString("reserve2", reserve2);
        report.putString("reserve3", reserve3);
        ReportManager2.getInstance().addReport(report, appId, false);
    }
}
