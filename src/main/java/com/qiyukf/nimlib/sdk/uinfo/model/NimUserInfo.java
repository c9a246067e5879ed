package com.qiyukf.nimlib.sdk.uinfo.model;

import com.qiyukf.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

/**
 * A user's full profile as the server keeps it: beyond the account, name and avatar, the
 * signature, gender, contact data, birthday and the app's own extension (JSON).
 */
public interface NimUserInfo extends UserInfo {

    String getSignature();

    GenderEnum getGenderEnum();

    String getEmail();

    String getBirthday();

    String getMobile();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
