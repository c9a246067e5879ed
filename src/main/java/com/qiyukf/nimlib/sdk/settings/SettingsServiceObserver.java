package com.qiyukf.nimlib.sdk.settings;

/**
 * Observers of settings changes.
 */
public interface SettingsServiceObserver {
}
