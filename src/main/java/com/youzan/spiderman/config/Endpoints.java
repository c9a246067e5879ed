package com.youzan.spiderman.config;

/**
 * The web cache's server addresses (StringConstants); the settings spiderman.server.url and
 * spiderman.backup.url (system properties) point them elsewhere.
 */
public final class Endpoints {
    private Endpoints() {
    }

    /** Where the resource lists are fetched. */
    public static String getServerUrl() {
        return System.getProperty("spiderman.server.url", StringConstants.getPrimary());
    }

    /** Where the image lists are posted. */
    public static String getBackupUrl() {
        return System.getProperty("spiderman.backup.url", StringConstants.getSecondary());
    }
}
