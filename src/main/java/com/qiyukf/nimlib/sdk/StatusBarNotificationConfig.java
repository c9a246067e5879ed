package com.qiyukf.nimlib.sdk;

/**
 * The status-bar notification settings (set on SDKOptions.statusBarNotificationConfig).
 */
public class StatusBarNotificationConfig {
}
