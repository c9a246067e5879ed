/*
 * Drops hosts that were already let through within the last 12 seconds, using a map from each host
 * to the time it was last retained. dedupe returns the retained hosts itself and never calls
 * proceed, so it has to be the final filter. invalidate removes hosts from the map so their next
 * request passes at once, and both methods lock that same map.
 */
package com.qiyukf.httpdns.filter;

import com.qiyukf.httpdns.filter.chain.Chainable;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.httpdns.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重复过滤器，会过滤掉12秒内的重复 host
 *
 */
public final class DuplicateFilter implements Filter {

    private static short[] encoded = {9115, 9106, 9125, 9137, 9141, 9125, 9139, 9140, 9104, 9135, 9135, 9132, 9094, 9129,
            9132, 9140, 9125, 9138, 9117, 9121, 9126, 9140, 9125, 9138, 9184, 9126, 9129, 9132, 9140, 9125, 9138, 9184,
            9210, 9184};

    /**
     * Maps each host to the System.currentTimeMillis() value at which it was last retained. A
     * dropped host never updates its entry, so the 12-second window runs from the last retained
     * time.
     */
    private final Map<String, Long> recentHosts = new HashMap<String, Long>();

    // 解码内嵌的混淆字符串
    private static String decode(int start, int end, int key) {
        // Each output char is the element at start + i XORed with key, so the result has end -
        // start chars.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final <R> R doFilter(Chainable.ChainContext<List<String>, R> chain) throws Exception {
        return (R) dedupe((Chainable.ChainContext<List<String>, List<String>>) chain);
    }

    private List<String> dedupe(Chainable.ChainContext<List<String>, List<String>> chain) throws Exception {
        List<String> hosts = chain.getInput();
        List<String> retained = new ArrayList<String>();
        synchronized (recentHosts) {
            for (String host : hosts) {
                long now = System.currentTimeMillis();

                if (recentHosts.containsKey(host)) {
                    // For example, a host retained at t=0 and asked for again at t=11999 ms is
                    // dropped and keeps t=0. At t=12000 it is retained and its entry becomes
                    // 12000. A host repeated within the same list is dropped, because the gap
                    // between the two is about zero.
                    if (now - recentHosts.get(host) >= 12 * 1000) {
                        recentHosts.put(host, now);
                        retained.add(host);
                    }
                } else {
                    recentHosts.put(host, now);
                    retained.add(host);
                }
            }
        }
        if (LogUtil.LOGGER.isEnabled()) {
            LogUtil.LOGGER.info(decode(0, 34, 9152) + retained);
        }
        return retained;
    }

    @Override
    public final void invalidate(List<String> hosts) throws Exception {
        if (CollectionUtils.isEmpty(hosts)) {
            return;
        }
        synchronized (recentHosts) {
            for (String host : hosts) {
                recentHosts.remove(host);
            }
        }
    }
}
