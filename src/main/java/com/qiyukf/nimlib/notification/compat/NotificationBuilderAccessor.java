package com.qiyukf.nimlib.notification.compat;

import android.app.Notification;

/**
 * A notification builder of the backport: the platform builder inside it, and the finished
 * notification.
 */
interface NotificationBuilderAccessor {

    Notification.Builder getBuilder();

    Notification build();
}
