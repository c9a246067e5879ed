package com.qiyukf.nimlib.sdk.msg;

/**
 * Supplies the notification channels the SDK posts to (set on SDKOptions.notificationChannelProvider).
 */
public interface NotificationChannelProvider {
}
