/*
 * Fetcher for the secure server pool. It asks ServerPicker with the flag true for both the retry
 * address and the batch URL base, and supplies a fixed decoded host value. query delegates to the
 * inherited fetch, and createResult to the inherited resolve, which drives retries through
 * getAddress. The signature-failure hook turns the resolve-side manager on when the flag is true
 * and otherwise does nothing.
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
public final class SecureFetcher extends BaseFetcher {

    private static short[] xorTable = {9277, 9249, 9249, 9253, 9265, 9275, 9254, 9339, 9275, 9339, 9275, 9264, 9249, 9264,
            9268, 9254, 9264, 9339, 9270, 9274, 9272, 2015, 2013, 2005, 630, 632, 632, 639};

    /**
     * Builds end - begin chars, each being the table entry XORed with key.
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
        return decode(0, 21, 9301);
    }

    @Override
    public final String getAddress(RetryState retry) {
        // The previous secure pick is excluded and replaced in retry, so each recursive resolve
        // attempt asks for a different server than the one before.
        String pickedServer = ServerPicker.getInstance().pickServerExcluding(true, retry.getLastSecureServer());
        retry.setLastSecureServer(pickedServer);
        return pickedServer;
    }

    @Override
    public final String getBaseUrl(boolean alternate) {
        String resultUrl = ServerPicker.getInstance().pickFetchedServer(true);
        // Appends one of two decoded suffixes, three chars for alternate and four otherwise, to
        // the server picked for fetched lookups.
        return (alternate ? new StringBuilder().append(resultUrl).append(decode(21, 24, 2021)) : new StringBuilder().append(resultUrl).append(decode(24, 28, 588))).toString();
    }

    @Override
    public final HostRecord createResult(RetryState retry) {
        return resolve(retry);
    }
}
