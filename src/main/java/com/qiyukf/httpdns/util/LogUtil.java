package com.qiyukf.httpdns.util;

import com.qiyukf.android.extension.logger.Logger2;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client.ServiceKey;
import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.SubscriptionKey;
import com.qiyukf.httpdns.database.legacy.entity.HostRecord;
import com.qiyukf.httpdns.model.IpResult;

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
        public static final SubscriptionKey<HostRecord> ADDRESS_TOPIC = new SubscriptionKey<>("httpdns_address");
        public static final ServiceKey CONFIG_TOPIC = new ServiceKey("httpdns_config");
        public static final SubscriptionKey<com.qiyukf.httpdns.model.HostRecord> HOST_TOPIC = new SubscriptionKey<>("httpdns_host");
        public static final SubscriptionKey<IpResult> IP_TOPIC = new SubscriptionKey<>("httpdns_ip");
    }
}
