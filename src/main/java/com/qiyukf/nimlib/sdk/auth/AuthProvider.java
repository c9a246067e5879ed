package com.qiyukf.nimlib.sdk.auth;

/**
 * Supplies the login token for an account (set on SDKOptions.authProvider).
 */
public interface AuthProvider {
}
