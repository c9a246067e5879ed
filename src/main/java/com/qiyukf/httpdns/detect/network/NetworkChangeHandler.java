package com.qiyukf.httpdns.detect.network;

import com.qiyukf.httpdns.cache.HostCache;
import com.qiyukf.httpdns.config.TaskRunner;
import com.qiyukf.httpdns.model.HostRecord;
import com.qiyukf.httpdns.resolve.HttpDnsManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Hosts that the server answered from its own cache are looked up again once the network
 * changes; the records of the network left become usable again.
 */
public final class NetworkChangeHandler {

    private static final NetworkChangeHandler INSTANCE = new NetworkChangeHandler();

    private final Set<String> cachedHosts = new LinkedHashSet<>();

    private NetworkChangeHandler() {
    }

    public static NetworkChangeHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void handleRecord(HostRecord record) {
        if (record != null && record.getHost() != null) {
            cachedHosts.add(record.getHost());
        }
    }

    public void notifyChanged(String previousNetwork) {
        HostCache.getInstance().invalidateHost(previousNetwork);
        final List<String> hosts;
        synchronized (this) {
            hosts = new ArrayList<>(cachedHosts);
            cachedHosts.clear();
        }
        if (!hosts.isEmpty()) {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    HttpDnsManager.getInstance().resolveHosts(hosts);
                }
            });
        }
    }
}
