package com.qiyukf.httpdns.util;

import android.content.Context;

import com.qiyukf.httpdns.HttpDnsManager;

/**
 * Whether this is the app's main process, where lookups run.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static boolean isMainProcess() {
        Context context = HttpDnsManager.getInstance().getAppContext();
        return context != null && com.qiyukf.unicorn.util.ProcessUtils.isMainProcess(context);
    }
}
