package com.qiyukf.nimlib.sdk.uinfo;

/**
 * Supplies user names and avatars for the SDK's notifications (set on SDKOptions.userInfoProvider).
 */
public interface UserInfoProvider {
}
