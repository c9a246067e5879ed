// Stand-in for HarmonyOS's DeviceInfo: the device type a HarmonyOS device reports.
package com.huawei.ohos.localability.base;

public class DeviceInfo {
    private String deviceType;

    public String getDeviceType() {
        return deviceType;
    }
}
