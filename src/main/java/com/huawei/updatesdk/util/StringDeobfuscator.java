package com.huawei.updatesdk.util;

/**
 * Resolves a name read from the system (DeviceInfo2 passes the feature names of the package
 * manager). The names come plain from the system, so the resolved name is the name as given;
 * this class decodes nothing.
 */
public final class StringDeobfuscator {

    private StringDeobfuscator() {
    }

    public static String resolve(String name) {
        return name;
    }
}
