package com.qiyukf.nimlib.notification.compat;

/**
 * A builder that takes the backport's notification actions.
 */
interface ActionAdder {

    void addAction(NotificationBase.Action action);
}
