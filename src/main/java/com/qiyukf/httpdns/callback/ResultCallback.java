package com.qiyukf.httpdns.callback;

import com.qiyukf.httpdns.model.HostRecord;

import java.util.Map;

/**
 * Receives the records of a host lookup, by host, once the lookups left for the server are done.
 */
public interface ResultCallback {

    void onResult(Map<String, HostRecord> data);
}
