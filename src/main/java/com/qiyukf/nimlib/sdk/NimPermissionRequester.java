package com.qiyukf.nimlib.sdk;

/**
 * Asks the user for a permission the SDK needs (the notification permission) on the app's behalf,
 * and reports the answer to the callback.
 */
public interface NimPermissionRequester {

    void requestPermission(String permission, NimPermissionResultCallback callback);
}
