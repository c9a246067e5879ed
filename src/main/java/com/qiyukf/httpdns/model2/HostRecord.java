package com.qiyukf.httpdns.model2;

import com.qiyukf.httpdns.model.DnsMode;

/**
 * The lookup schedule kept for one network: its key (host), the server address it came with, the
 * resolve modes to use first and second, and when it was written.
 */
public class HostRecord {

    private String host;

    private String ip;

    private DnsMode primaryType;

    private DnsMode secondaryType;

    private long timestamp;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public DnsMode getPrimaryType() {
        return primaryType;
    }

    public void setPrimaryType(DnsMode primaryType) {
        this.primaryType = primaryType;
    }

    public DnsMode getSecondaryType() {
        return secondaryType;
    }

    public void setSecondaryType(DnsMode secondaryType) {
        this.secondaryType = secondaryType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
