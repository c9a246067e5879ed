package com.qiyukf.httpdns.net;

import com.qiyukf.httpdns.model.DnsResult;

/**
 * A source of HTTP-DNS replies that the app may set in the configuration; when set, requests are
 * answered by it instead of the network.
 */
public interface DnsReporter {

    DnsResult fetch();
}
