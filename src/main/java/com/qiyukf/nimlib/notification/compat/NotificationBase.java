package com.qiyukf.nimlib.notification.compat;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * The backport's view of a notification action: icon, title, intent, extras and reply fields.
 */
class NotificationBase {

    public abstract static class Action {

        public abstract int getIcon();

        public abstract CharSequence getTitle();

        public abstract PendingIntent getActionIntent();

        public abstract Bundle getExtras();

        public abstract RemoteInputBase.Input[] getRemoteInputs();
    }
}
