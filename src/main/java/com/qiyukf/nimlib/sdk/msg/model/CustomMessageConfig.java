package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Per-message switches: push it, show the sender's nick in the push, count it as unread.
 */
public class CustomMessageConfig implements Serializable {

    public boolean enablePush = true;

    public boolean enablePushNick = true;

    public boolean enableUnreadCount = true;
}
