package com.qiyukf.httpdns.cache2;

import com.qiyukf.httpdns.model.DnsMode;

/**
 * One way of resolving hosts that ServerSelector can switch to: its mode, and activation when it
 * becomes the one in use.
 */
public interface DnsStrategy {

    DnsMode getMode();

    void activate();
}
