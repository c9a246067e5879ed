package com.huawei.updatesdk.base.core.task.bean;

import com.huawei.updatesdk.service.config.SdkConfig;

/** The request of an update check, and the store address checks go to. */
public class TaskParams {
    private static volatile String serverUrl;

    public final SdkConfig config;

    public TaskParams(SdkConfig config) {
        this.config = config;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static String getServerUrl() {
        return serverUrl;
    }
}
