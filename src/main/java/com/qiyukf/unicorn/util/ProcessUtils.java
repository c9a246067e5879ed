/*
 * Small process helpers. It reads the current process name through NIMUtil, runs an AsyncTask on
 * the shared thread-pool executor instead of the serial default, and tells whether the current
 * process is the app's main one.
 */
package com.qiyukf.unicorn.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.util.NIMUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessUtils {

    private static final Logger logger = LoggerFactory.getLogger(ProcessUtils.class);

    public static String getProcessName() {
        return NIMUtil.getProcessName();
    }

    public static <Params, Progress, Result> void executeTask(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public static boolean isMainProcess(Context context) {
        // The main process is the one whose name equals the application's processName;
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(context.getApplicationInfo().processName, ProcessUtils.getProcessName());
    }
}
