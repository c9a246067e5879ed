package com.huawei.updatesdk.base.core.task.bean;

import com.huawei.updatesdk.service.config.SdkConfig;

/** The request of a synchronous update check (TaskRegistry.runTask). */
public class TaskParams {
    public final SdkConfig config;

    public TaskParams(SdkConfig config) {
        this.config = config;
    }
}
