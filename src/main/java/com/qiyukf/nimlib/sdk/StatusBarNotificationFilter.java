package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * The app's say over each message's notification: always show it (PERMIT), never (DENY), or leave
 * it to the SDK's own rules (DEFAULT).
 */
public interface StatusBarNotificationFilter {

    enum FilterPolicy {
        DEFAULT,
        PERMIT,
        DENY
    }

    FilterPolicy apply(IMMessage message);
}
