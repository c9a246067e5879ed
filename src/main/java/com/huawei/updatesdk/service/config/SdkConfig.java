package com.huawei.updatesdk.service.config;

/** What an update check asks about: the app's package and version code, and the service zone. */
public class SdkConfig {
    public String packageName;
    public int versionCode;
    public String serviceZone;

    /** A check about the package (null: about the store app itself). */
    public SdkConfig(String packageName) {
        this.packageName = packageName;
    }

    public SdkConfig(String packageName, int versionCode, String serviceZone) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.serviceZone = serviceZone;
    }
}
