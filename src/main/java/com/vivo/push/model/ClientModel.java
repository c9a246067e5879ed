package com.vivo.push.model;

/**
 * The push service package this client goes through: its package, its version code (-1: not
 * installed) and whether the phone has it disabled.
 */
public final class ClientModel {
    private final String packageName;
    private final long versionCode;
    private final boolean disabled;

    public ClientModel(String packageName, long versionCode, boolean disabled) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.disabled = disabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** Not installed: nothing to report about it. */
    public boolean isInvalid() {
        return packageName == null || versionCode < 0;
    }

    /** The package and its version code, "package,version". */
    public String getInfo() {
        return packageName + "," + versionCode;
    }
}
