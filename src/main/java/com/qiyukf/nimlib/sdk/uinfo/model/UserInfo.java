package com.qiyukf.nimlib.sdk.uinfo.model;

/**
 * A user as the chat shows them: account, name and avatar.
 */
public interface UserInfo {

    String getAccount();

    String getName();

    String getAvatar();
}
