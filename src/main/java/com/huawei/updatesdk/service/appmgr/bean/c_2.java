package com.huawei.updatesdk.service.appmgr.bean;

/** A newer version the store offers: its package, version name and version code. */
public class c_2 {
    public String packageName;
    public String versionName;
    public int versionCode;

    public String d() {
        return packageName;
    }
}
