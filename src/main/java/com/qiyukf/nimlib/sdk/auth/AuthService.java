package com.qiyukf.nimlib.sdk.auth;

import com.qiyukf.nimlib.sdk.AbortableFuture;

/**
 * The login service: logs an account in and out, and opens the local data of an account
 * before its login completes.
 */
public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    boolean openLocalCache(String account);
}
