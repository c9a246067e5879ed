package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Push settings of a custom notification: whether it is pushed, whether the push shows the
 * sender's nick, and whether it counts as unread.
 */
public class CustomNotificationConfig implements Serializable {

    public boolean enablePush = true;

    public boolean enablePushNick = false;

    public boolean enableUnreadCount = true;
}
