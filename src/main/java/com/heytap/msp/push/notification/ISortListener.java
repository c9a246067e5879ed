package com.heytap.msp.push.notification;

import java.util.List;

/**
 * Told when NotificationSorter has placed a notification: whether to show it now, its builder, and
 * the ids of the messages whose notifications were removed to make room.
 */
public interface ISortListener {
    void buildCompleted(boolean showNow, PushNotification.Builder builder, List<String> removedMessageIds);
}
