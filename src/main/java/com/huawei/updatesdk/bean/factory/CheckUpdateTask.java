package com.huawei.updatesdk.bean.factory;

import android.os.AsyncTask;

import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.base.core.task.bean.BaseBean;
import com.huawei.updatesdk.base.core.task.bean.TaskCallback;
import com.huawei.updatesdk.base.core.task.bean.TaskParams;
import com.huawei.updatesdk.executor.TaskRegistry;
import com.huawei.updatesdk.service.appmgr.bean.UpdateBean;
import com.huawei.updatesdk.service.config.SdkConfig;

import java.util.concurrent.Executor;

/**
 * One update check against the app store's update service. This build has no update service (the
 * store is outside it), so every check answers that there is no update: return code 0 and no newer
 * version.
 */
public class CheckUpdateTask extends AsyncTask<Void, Void, BaseBean> {
    private static final String TAG = "CheckUpdateTask";

    private final TaskParams params;
    private final TaskCallback callback;

    public CheckUpdateTask(SdkConfig config, TaskCallback callback) {
        this(new TaskParams(config), callback);
    }

    public CheckUpdateTask(TaskParams params, TaskCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void executeOn(Executor executor) {
        TaskRegistry.addTask(this);
        executeOnExecutor(executor);
    }

    /** The check, on the calling thread. */
    public BaseBean runWithRetries() {
        UpdateBean answer = new UpdateBean();
        answer.rtnCode = 0;
        answer.rtnDesc = "no update";
        SdkConfig config = params == null ? null : params.config;
        ErrorLogger.info(TAG, "no update for " + (config == null ? "" : config.packageName) + " at "
                + TaskParams.getServerUrl());
        return answer;
    }

    @Override
    protected BaseBean doInBackground(Void... voids) {
        BaseBean answer = runWithRetries();
        if (callback != null) {
            callback.a(params, answer);
        }
        return answer;
    }

    @Override
    protected void onPostExecute(BaseBean result) {
        if (callback != null) {
            callback.b(params, result);
        }
    }
}
