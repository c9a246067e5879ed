package com.qiyukf.httpdns.cache2;

/**
 * What the strategies share: each remembers when ServerSelector last made it the one in use, and
 * shows as its mode with that time in the selector's log.
 */
public abstract class BaseStrategy implements DnsStrategy {

    private volatile long activatedAt = -1;

    @Override
    public void activate() {
        activatedAt = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return getMode().getValue() + "@" + activatedAt;
    }
}
