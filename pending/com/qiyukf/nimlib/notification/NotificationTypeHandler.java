/*
 * Reacts to notification types: a type 1 clears every status-bar notification and then looks up
 * the MixPush plugin service.
 */
package com.qiyukf.nimlib.notification;

import com.qiyukf.nimlib.plugin.interact.IMixPushInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;

/**
 * 通知类型处理器。
 */
public final class NotificationTypeHandler {

    private static void registerMixPushInteract() {
        // 获取 MixPush 交互插件实例。
        PluginRegistry.getInstance().getService(IMixPushInteract.class);
    }

    /**
     * Any type other than 1 is ignored.
     */
    public static final void handleNotificationType(NotificationIds notificationIds) {
        if (notificationIds.getType() == 1) {
            // 清空所有的状态栏通知
            StatusBarNotifier.clearNotifications();
            registerMixPushInteract();
        }
    }

    /**
     * A null array is ignored; otherwise each entry is handled in order.
     */
    public static final void handleNotificationTypes(NotificationIds[] notificationIds) {
        if (notificationIds == null) {
            return;
        }

        for (NotificationIds ids : notificationIds) {
            handleNotificationType(ids);
        }
    }
}
