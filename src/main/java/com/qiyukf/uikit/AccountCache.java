package com.qiyukf.uikit;

/**
 * The account the chat is logged in with, as the login sets it.
 */
public final class AccountCache {

    private static volatile String account;

    private AccountCache() {
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        AccountCache.account = account;
    }
}
