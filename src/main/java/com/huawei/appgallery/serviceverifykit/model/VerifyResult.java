package com.huawei.appgallery.serviceverifykit.model;

/**
 * One package that passed the service check: its name, priority, how it was verified (0 by its
 * signature value, 1 by its signed certificate chain), whether the manufacturer matched, and the white-list and
 * metadata matches.
 */
public class VerifyResult {
    private final String packageName;
    private final int priority;
    private final int verifyType;
    private final int manufacturer;
    private final int whiteListResult;
    private final int metaItemsResult;

    public VerifyResult(String packageName, int priority, int verifyType, int manufacturer, int whiteListResult, int metaItemsResult) {
        this.packageName = packageName;
        this.priority = priority;
        this.verifyType = verifyType;
        this.manufacturer = manufacturer;
        this.whiteListResult = whiteListResult;
        this.metaItemsResult = metaItemsResult;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPriority() {
        return priority;
    }

    public int getWhiteListResult() {
        return whiteListResult;
    }
}
