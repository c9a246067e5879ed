package com.huawei.updatesdk.bean.factory;

import android.os.AsyncTask;

import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.base.core.task.bean.BaseBean;
import com.huawei.updatesdk.base.core.task.bean.TaskCallback;
import com.huawei.updatesdk.base.core.task.bean.TaskParams;
import com.huawei.updatesdk.executor.TaskRegistry;
import com.huawei.updatesdk.service.config.SdkConfig;

import java.util.concurrent.Executor;

/**
 * One update check against the app store's update service. This build has no update service (the
 * store is outside it), so every check answers that there is no update: return code 0 and no newer
 * version.
 */
public class CheckUpdateTask extends AsyncTask<Void, Void, BaseBean> {
    private static final String TAG = "CheckUpdateTask";

    private final SdkConfig config;
    private final TaskCallback callback;

    public CheckUpdateTask(SdkConfig config, TaskCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public CheckUpdateTask(TaskParams params, TaskCallback callback) {
        this(params == null ? null : params.config, callback);
    }

    public void executeOn(Executor executor) {
        TaskRegistry.addTask(this);
        executeOnExecutor(executor);
    }

    /** The check, on the calling thread. */
    public BaseBean runWithRetries() {
        BaseBean answer = new BaseBean();
        answer.rtnCode = 0;
        answer.rtnDesc = "no update";
        ErrorLogger.info(TAG, "no update for " + (config == null ? "" : config.packageName));
        return answer;
    }

    @Override
    protected BaseBean doInBackground(Void... voids) {
        return runWithRetries();
    }

    @Override
    protected void onPostExecute(BaseBean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
