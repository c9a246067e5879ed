package com.huawei.appgallery.serviceverifykit.certificate.log;

import android.util.Log;

/** The service verify kit's logger: writes to android.util.Log under the kit's tag prefix. */
public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private static final String PREFIX = "ServiceVerifyKit_";

    private Logger() {
    }

    public void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(PREFIX + tag, msg, t);
    }

    public void errorWithCause(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
