package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

/**
 * The status-bar notification settings (set on SDKOptions.statusBarNotificationConfig): sound,
 * vibration and light, the small icon and colour, the screen a notification opens, whether the
 * content is hidden, the do-not-disturb period (downTimeBegin/End, "HH:mm"), how notifications
 * fold, what their intent carries, a filter over messages, and who asks for the notification
 * permission.
 */
public class StatusBarNotificationConfig {

    public boolean ring = true;

    public String notificationSound;

    public boolean vibrate = true;

    public int ledARGB = -1;

    public int ledOnMs = -1;

    public int ledOffMs = -1;

    public int notificationSmallIconId;

    public int notificationColor;

    public Class<?> notificationEntrance;

    public boolean hideContent;

    public boolean titleOnlyShowAppName;

    public boolean downTimeToggle;

    public String downTimeBegin;

    public String downTimeEnd;

    public boolean downTimeEnableNotification = true;

    public NotificationFoldStyle notificationFoldStyle = NotificationFoldStyle.ALL;

    public NotificationExtraTypeEnum notificationExtraType = NotificationExtraTypeEnum.MESSAGE;

    public StatusBarNotificationFilter notificationFilter;

    public NimPermissionRequester postNotificationsRequester;
}
