package com.qiyukf.httpdns.cache;

/**
 * A resolver of its own that the app may hand to the HTTP-DNS configuration; the configuration
 * only carries it.
 */
public interface DnsResolver {
}
