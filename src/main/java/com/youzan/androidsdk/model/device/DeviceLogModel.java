package com.youzan.androidsdk.model.device;

/** This device as the shop sees it: a kept uuid and the first-visit time. */
public class DeviceLogModel {
    private String uuid;
    private String ftTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFtTime() {
        return ftTime;
    }

    public void setFtTime(String ftTime) {
        this.ftTime = ftTime;
    }
}
