package com.qiyukf.nimlib.sdk.team.constant;

/**
 * Which team messages notify the user: all of them, only the managers' (Manager), or none (Mute).
 */
public enum TeamMessageNotifyTypeEnum {
    All,
    Manager,
    Mute
}
