package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * What a notification's intent carries about its messages: the message itself (MESSAGE) or the
 * messages as a JSON array string (JSON_ARR_STR).
 */
public enum NotificationExtraTypeEnum {
    MESSAGE,
    JSON_ARR_STR
}
