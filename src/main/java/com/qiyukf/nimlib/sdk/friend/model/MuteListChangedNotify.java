package com.qiyukf.nimlib.sdk.friend.model;

import java.io.Serializable;

/**
 * That the messages of one account were muted or unmuted.
 */
public class MuteListChangedNotify implements Serializable {

    private final String account;

    private final boolean mute;

    public MuteListChangedNotify(String account, boolean mute) {
        this.account = account;
        this.mute = mute;
    }
}
