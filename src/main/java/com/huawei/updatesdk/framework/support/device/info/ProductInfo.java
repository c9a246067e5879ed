package com.huawei.updatesdk.framework.support.device.info;

import android.os.Build;

/** The device's product and product detail, from the build (ProductSource reports them). */
public final class ProductInfo {

    private ProductInfo() {
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getProductDetail() {
        return Build.MODEL;
    }
}
