package com.qiyukf.unicorn.login;

import com.qiyukf.nimlib.sdk.auth.LoginInfo;

/**
 * What the customer-service server answers to a login: the IM account to log in with, and
 * whether the SDK may log it in again by itself.
 */
public class LoginResult {

    private LoginInfo loginInfo;

    private boolean autoLogin;

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /** An account that logs in again by itself keeps its messages in the local cache. */
    public boolean isCacheEnabled() {
        return autoLogin;
    }
}
