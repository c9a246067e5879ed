package com.huawei.updatesdk.framework.support.device.info;

import android.os.Build;
import android.text.TextUtils;

/** Whether the build names its product (BuildSource reads Build.PRODUCT only then). */
public final class ProductCheck {

    private ProductCheck() {
    }

    public static boolean canReadProduct() {
        return !TextUtils.isEmpty(Build.PRODUCT);
    }
}
