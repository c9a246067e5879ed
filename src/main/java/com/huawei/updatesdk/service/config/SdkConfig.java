package com.huawei.updatesdk.service.config;

/** What an update check asks about: the app's package and version code, and the service zone. */
public class SdkConfig {
    public String packageName;
    public int versionCode;
    public String serviceZone;

    public SdkConfig(String packageName, int versionCode, String serviceZone) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.serviceZone = serviceZone;
    }
}
