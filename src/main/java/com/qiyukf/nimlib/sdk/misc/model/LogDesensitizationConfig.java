package com.qiyukf.nimlib.sdk.misc.model;

/**
 * What the SDK hides when it writes logs.
 */
public class LogDesensitizationConfig {

    /** Whether download URLs are left out of the log. */
    public boolean hideDownloadUrl;

    public LogDesensitizationConfig() {
    }

    public LogDesensitizationConfig(boolean hideDownloadUrl) {
        this.hideDownloadUrl = hideDownloadUrl;
    }

    public boolean isHideDownloadUrl() {
        return hideDownloadUrl;
    }
}
