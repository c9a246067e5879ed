package com.qiyukf.nimlib.sdk;

/**
 * How the status bar folds message notifications: all into one (ALL), one per message (EXPAND),
 * or one per contact (CONTACT).
 */
public enum NotificationFoldStyle {
    ALL,
    EXPAND,
    CONTACT
}
