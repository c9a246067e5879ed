// Stand-in for Huawei's system class PackageManagerEx (present only on Huawei phones): this machine is no Huawei phone, so it has no Huawei system features.
package com.huawei.android.app;

import android.content.pm.FeatureInfo;

public class PackageManagerEx {

    public static FeatureInfo[] getHwSystemAvailableFeatures() {
        return new FeatureInfo[0];
    }

    public static boolean hasHwSystemFeature(String feature) {
        return false;
    }
}
