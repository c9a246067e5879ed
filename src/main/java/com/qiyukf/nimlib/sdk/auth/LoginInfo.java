package com.qiyukf.nimlib.sdk.auth;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Account and token the SDK logs in with.
 */
public class LoginInfo implements Serializable {

    private final String account;

    private final String token;

    private String appKey;

    private int customClientType;

    private int authType;

    private String loginExt;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getCustomClientType() {
        return customClientType;
    }

    public int getAuthType() {
        return authType;
    }

    public String getLoginExt() {
        return loginExt;
    }

    /** Both account and token are needed to log in. */
    public boolean valid() {
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("account", account);
            json.put("token", token);
            json.put("appKey", appKey);
            json.put("customClientType", customClientType);
            json.put("authType", authType);
            json.put("loginExt", loginExt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "LoginInfo{account=" + account + "}";
    }
}
