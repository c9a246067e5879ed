package com.qiyukf.nimlib.sdk.auth;

/**
 * Supplies the extra login data for an account (set on SDKOptions.loginExtProvider).
 */
public interface LoginExtProvider {
}
