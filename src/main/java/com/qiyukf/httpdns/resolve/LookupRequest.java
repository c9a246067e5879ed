package com.qiyukf.httpdns.resolve;

import java.util.List;

/**
 * One host lookup: the hosts, and whether it is the lookup made at start (sent to another path).
 */
public final class LookupRequest {

    private List<String> hosts;
    private boolean initialLookup;

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public void setInitialLookup(boolean initialLookup) {
        this.initialLookup = initialLookup;
    }

    public boolean isAlternate() {
        return initialLookup;
    }
}
