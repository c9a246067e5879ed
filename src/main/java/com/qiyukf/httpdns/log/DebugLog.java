package com.qiyukf.httpdns.log;

import com.qiyukf.httpdns.util.LogUtil;

/**
 * The HTTP-DNS module's one-line log calls, written to the module's logger (LogUtil.logger).
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String message) {
        LogUtil.logger.log(message);
    }

    public static void debug(String message) {
        LogUtil.logger.info(message);
    }

    public static void error(String message) {
        LogUtil.logger.error(message);
    }
}
