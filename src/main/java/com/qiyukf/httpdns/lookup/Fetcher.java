package com.qiyukf.httpdns.lookup;

import com.qiyukf.httpdns.database.legacy.entity.HostRecord;
import com.qiyukf.httpdns.model.DnsResult;
import com.qiyukf.httpdns.resolve.LookupRequest;
import com.qiyukf.httpdns.resolve.RetryState;

/**
 * One way of asking the HTTP-DNS servers: a host lookup, and the lookup of the server schedule.
 */
public interface Fetcher {

    DnsResult fetch(LookupRequest request) throws Exception;

    DnsResult query(LookupRequest request) throws Exception;

    HostRecord createResult(RetryState retry);
}
