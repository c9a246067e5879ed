package com.huawei.hms.support.log;

import android.util.Log;
import com.huawei.hms.base.log.HmsLogger;

/**
 * The HMS base's static log facade: error lines go through one shared HmsLogger.
 */
public class HMSLog {

    private static final HmsLogger LOGGER = new HmsLogger();

    public static void e(String tag, String msg) {
        LOGGER.println(Log.ERROR, tag, msg);
    }
}
