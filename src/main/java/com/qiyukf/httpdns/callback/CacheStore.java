package com.qiyukf.httpdns.callback;

/**
 * The store that the HTTP-DNS client hands to each schedule lookup; the lookup only carries it.
 */
public interface CacheStore {
}
