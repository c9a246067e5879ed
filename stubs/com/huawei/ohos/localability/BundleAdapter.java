// Stand-in for HarmonyOS's BundleAdapter (present only on HarmonyOS phones): this machine runs no HarmonyOS, so it knows no bundles.
package com.huawei.ohos.localability;

import android.util.Pair;

import com.huawei.ohos.localability.base.BundleInfo;
import com.huawei.ohos.localability.base.DeviceInfo;

import java.util.Optional;

public class BundleAdapter {

    public static Pair<String, Integer> getSdkVersionInfo(String packageName) {
        return null;
    }

    public static Optional<BundleInfo> getBundleInfo(String packageName, int flags) {
        return Optional.empty();
    }

    public static DeviceInfo getDeviceInfo() {
        return null;
    }

    public static boolean isHarmonyApp(String packageName) {
        return false;
    }
}
