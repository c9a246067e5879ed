package com.qiyukf.nimlib.sdk.auth.constant;

/**
 * Where the data sync after a login stands: begun, or completed.
 */
public enum LoginSyncStatus {
    BEGIN_SYNC,
    SYNC_COMPLETED
}
