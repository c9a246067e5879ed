/*
 * Supplies what BaseFetcher needs for the non-secure server pool. Addresses and URL bases come
 * from ServerPicker with its flag set to false, and the host value is a fixed decoded constant.
 * Batch queries run through the inherited fetch, and single-domain records through resolve. After
 * a signature failure this fetcher only ever re-enables the resolve-side manager.
 */
package com.qiyukf.httpdns.lookup;

import com.qiyukf.httpdns.cache.ServerPicker;
import com.qiyukf.httpdns.model.DnsResult;
import com.qiyukf.httpdns.resolve.HttpDnsManager;
import com.qiyukf.httpdns.resolve.LookupRequest;
import com.qiyukf.httpdns.resolve.RetryState;
import com.qiyukf.httpdns.database.legacy.entity.HostRecord;

/**
 * 通过 ServerPicker 选择服务器地址的 Fetcher。
 */
public final class PlainFetcher extends BaseFetcher {

    private static short[] xorTable = {122, 102, 102, 98, 118, 124, 97, 60, 124, 60, 124, 119, 102, 119, 115, 97, 119, 60, 113,
            125, 127, 2032, 2034, 2042, 7753, 7751, 7751, 7744};

    /**
     * Output length is end - begin; each char is the table entry XORed with key.
     */
    private static String decode(int begin, int end, int key) {
        char[] v = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            v[i] = (char) (xorTable[begin + i] ^ key);
        }
        return new String(v);
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        if (enabled) {
            HttpDnsManager mHttpDns1 = HttpDnsManager.getInstance();
            mHttpDns1.setEnabled(true);
        }
    }

    @Override
    public final DnsResult query(LookupRequest request) throws Exception {
        return fetch(request);
    }

    @Override
    public final String getHost() {
        return decode(0, 21, 18);
    }

    @Override
    public final String getAddress(RetryState retry) {
        // Excludes the previous non-secure pick and writes the new one into retry, so successive
        // resolve retries rotate to a different server.
        String pickedServer = ServerPicker.getInstance().pickServerExcluding(false, retry.getLastPlainServer());
        retry.setLastPlainServer(pickedServer);
        return pickedServer;
    }

    @Override
    public final String getBaseUrl(boolean alternate) {
        String resultUrl = ServerPicker.getInstance().pickFetchedServer(false);
        // The suffix, three decoded chars when alternate and four otherwise, is appended to the
        // server picked for fetched lookups.
        return (alternate ? new StringBuilder().append(resultUrl).append(decode(21, 24, 1994)) : new StringBuilder().append(resultUrl).append(decode(24, 28, 7795))).toString();
    }

    @Override
    public final HostRecord createResult(RetryState retry) {
        return resolve(retry);
    }
}
