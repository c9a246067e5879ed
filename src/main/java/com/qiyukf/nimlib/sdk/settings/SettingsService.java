package com.qiyukf.nimlib.sdk.settings;

/**
 * The settings service (push and do-not-disturb settings).
 */
public interface SettingsService {
}
