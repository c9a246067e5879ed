package com.qiyukf.httpdns.model;

import java.util.List;
import java.util.Map;

/**
 * The reply of one HTTP-DNS request: the status (negative when the request failed before a
 * reply), the body and the reply's headers.
 */
public final class DnsResult {

    private final String url;
    private final String content;
    private final int status;
    private Map<String, List<String>> headers;
    private final long startTime = System.currentTimeMillis();
    private long costTime;

    public DnsResult(int status, String content) {
        this(null, content, status);
    }

    public DnsResult(String url, String content, int status) {
        this.url = url;
        this.content = content;
        this.status = status;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getContent() {
        return content;
    }

    public String getBody() {
        return content;
    }

    /** The request got no reply, or the server failed. */
    public boolean isServerError() {
        return status < 0 || status >= 500;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    /** Marks the request done; the time it took is kept. */
    public void finish() {
        costTime = System.currentTimeMillis() - startTime;
    }

    @Override
    public String toString() {
        return "DnsResult{url=" + url + ", status=" + status + ", cost=" + costTime + "ms}";
    }
}
