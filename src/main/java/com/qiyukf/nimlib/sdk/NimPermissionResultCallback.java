package com.qiyukf.nimlib.sdk;

/**
 * Hears whether a permission asked for through NimPermissionRequester was granted.
 */
public interface NimPermissionResultCallback {

    void onRequestPermissionsResult(String permission, boolean grantResult);
}
