package com.tencent.tauth;

/** The QQ open SDK's entry. */
public final class Tencent {
    private static boolean permissionGranted = false;

    private Tencent() {
    }

    /** The app tells the SDK that the user agreed to its privacy terms; until then it collects nothing. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
