/*
 * A fetcher with no server pool. Batch lookups go to one host: a decoded constant, unless the
 * configuration supplies a non-empty region. That same value serves as both the host parameter and
 * the URL base. Server errors trigger a reload of the resolve-side HttpDnsManager, and signature
 * failures pass the request flag straight to its setEnabled, so this fetcher can switch it off as
 * well as on. Single-domain lookups never contact a server.
 */
package com.qiyukf.httpdns.lookup;

import android.text.TextUtils;

import com.qiyukf.httpdns.config.HttpDnsConfig;
import com.qiyukf.httpdns.model.DnsResult;
import com.qiyukf.httpdns.resolve.HttpDnsManager;
import com.qiyukf.httpdns.resolve.LookupRequest;
import com.qiyukf.httpdns.resolve.RetryState;
import com.qiyukf.httpdns.database.legacy.entity.HostRecord;
import com.qiyukf.httpdns.util.NetworkUtils2;

/**
 * 使用固定地址的 Fetcher，地址可由配置覆盖。
 */
public final class FallbackFetcher extends BaseFetcher {

    private static short[] xorTable = {1769, 1781, 1781, 1777, 1765, 1775, 1778, 1711, 1775, 1711, 1775, 1764, 1781, 1764,
            1760, 1778, 1764, 1711, 1762, 1774, 1772};

    private static String decode(int begin, int end, int key) {
        char[] v = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            v[i] = (char) (xorTable[begin + i] ^ key);
        }
        return new String(v);
    }

    private static final String TAG = LookupRequest.class.getSimpleName();
    private String host;

    public FallbackFetcher() {
        // The config comes from the top-level HttpDnsManager. A null config or an empty region
        // keeps the decoded default.
        host = decode(0, 21, 1665);
        HttpDnsConfig config = com.qiyukf.httpdns.HttpDnsManager.getInstance().getConfig();
        if (config != null && !TextUtils.isEmpty(config.getRegion())) {
            host = config.getRegion();
        }
    }

    @Override
    public final void onRequestFailed() {
        HttpDnsManager mHttpDns1 = HttpDnsManager.getInstance();
        mHttpDns1.reload();
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        HttpDnsManager mHttpDns1 = HttpDnsManager.getInstance();
        mHttpDns1.setEnabled(enabled);
    }

    @Override
    public final DnsResult query(LookupRequest request) throws Exception {
        return fetch(request);
    }

    @Override
    public final String getHost() {
        return host;
    }

    @Override
    public final String getAddress(RetryState retry) {
        // Returns no address; createResult below builds its record without calling resolve.
        return null;
    }

    @Override
    public final String getBaseUrl(boolean alternate) {
        // The alternate flag is ignored, so both request variants use the same base.
        return host;
    }

    @Override
    public final HostRecord createResult(RetryState retry) {
        // The record carries an empty content string, with the current network and the tag and
        // domain taken from retry.
        return new HostRecord(NetworkUtils2.getCurrentNetwork(), "", retry.getTag(), retry.getDomain());
    }
}
