// Stand-in for HarmonyOS's BundleInfo: what a HarmonyOS bundle reports of itself.
package com.huawei.ohos.localability.base;

public class BundleInfo {
    private String versionName;
    private int versionCode;
    private boolean multiFrameworkBundle;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isMultiFrameworkBundle() {
        return multiFrameworkBundle;
    }
}
