package com.huawei.updatesdk.base.core.task.bean;

/** Told the answer of an update check started with TaskRegistry.createTask. */
public interface TaskCallback {
    void onResult(BaseBean result);
}
