package com.vivo.push;

import android.net.Uri;

/**
 * The content provider of the phone's vivo push service that the client reads its settings from:
 * the settings table and single values by key. Its authority is the setting
 * {@code vivo.push.settings.authority} (system property).
 */
public final class ProviderUri {
    private static final String AUTHORITY = System.getProperty("vivo.push.settings.authority", "com.vivo.push.sdk.service.SystemPushConfig");

    public static final Uri SETTINGS_URI = Uri.parse("content://" + AUTHORITY + "/settings");
    public static final Uri SETTING_VALUE_URI = Uri.parse("content://" + AUTHORITY + "/setting_value");

    private ProviderUri() {
    }
}
