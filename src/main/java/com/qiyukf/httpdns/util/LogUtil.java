package com.qiyukf.httpdns.util;

import com.qiyukf.android.extension.logger.Logger2;

/**
 * The HTTP-DNS module's logger and the names of its IPC topics.
 */
public final class LogUtil {

    public static final Logger2 logger = new Logger2();

    /** The same logger under the other name some callers use. */
    public static final Logger2 LOGGER = logger;

    private LogUtil() {
    }

    /**
     * Topics that the module publishes and subscribes across processes.
     */
    public static final class Topics {
        public static final String ADDRESS_TOPIC = "httpdns_address";
        public static final String CONFIG_TOPIC = "httpdns_config";
        public static final String HOST_TOPIC = "httpdns_host";
        public static final String IP_TOPIC = "httpdns_ip";
    }
}
