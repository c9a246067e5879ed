package com.huawei.updatesdk.base.common.support.log.impl;

import com.huawei.updatesdk.core.base.AppLog;

/**
 * The update SDK's logger under the name most of its classes use (the same calls as AppLog, whose
 * levels it shares), with the error forms: logError and error write to the error log, log and
 * logException with the cause.
 */
public class ErrorLogger extends AppLog {

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        error(tag, message + ": " + t);
    }

    public static void logException(String tag, String message, Throwable t) {
        error(tag, message + ": " + t);
    }
}
