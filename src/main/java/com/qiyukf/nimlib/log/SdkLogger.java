package com.qiyukf.nimlib.log;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.log.logger.FileLogger;

/**
 * The SDK's own log file: init points LogFacade at a file logger in the SDK's log folder (one file
 * for the push side, started with auto-login, and one for the UI side), at the given level;
 * record writes one line to it.
 */
public final class SdkLogger {

    private static final int MAX_FILE_SIZE = 8 * 1024 * 1024;

    private static final int TRIM_TO_SIZE = 4 * 1024 * 1024;

    private SdkLogger() {
    }

    public static void init(boolean useXLog, String logDir, int level, boolean autoLogin) {
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        String name = autoLogin ? "nim_sdk_push.log" : "nim_sdk.log";
        LogFacade.setup(new FileLogger(), "NIM", logDir, name, level, MAX_FILE_SIZE, TRIM_TO_SIZE, !useXLog);
    }

    public static void record(String msg) {
        LogFacade.infoDefault(msg);
    }
}
