/*
 * Acts as a gate on the host list. It returns an empty list, so no later filter runs, when the
 * manager is not initialized, when the resolve-package manager reports that it cannot resolve, or
 * when the network is unavailable. Otherwise it passes the input on unchanged.
 */
package com.qiyukf.httpdns.filter;

import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.httpdns.filter.chain.Chainable;
import com.qiyukf.httpdns.util.LogUtil;
import com.qiyukf.httpdns.util.NetworkUtils2;

import java.util.Collections;
import java.util.List;

/**
 * httpdns 使能过滤器
 *
 */
public final class EnabledFilter implements Filter {

    private static short[] encoded = {5477, 5494, 5450, 5450, 5454, 5498, 5456, 5453, 5485, 5467, 5452, 5448, 5463, 5469,
            5467, 5475, 5462, 5471, 5456, 5466, 5458, 5467, 5452, 5491, 5451, 5458, 5450, 5463, 5494, 5450, 5450, 5454,
            5498, 5488, 5485, 5394, 5406, 5453, 5466, 5461, -25882, 29204, 18211, 19701, 17960, 9532, 6744, 6739, 6769,
            6758, 6752, 6764, 6765, 6759, 6762, 6775, 6762, 6764, 6765, 6768, 6725, 6762, 6767, 6775, 6758, 6769, 6750,
            6763, 6754, 6765, 6759, 6767, 6758, 6769, 6703, 6691, 17744, 18510, 17159, 21645, 17714, 25938, 10753};

    // 解码内嵌的混淆字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final <R> R doFilter(Chainable.ChainContext<List<String>, R> chain) throws Exception {
        // 检测 httpdns 是否初始化成功或是否关闭，如果未初始化或关闭，不执行后续操作
        if (!HttpDnsManager.getInstance().isInitialized()) {
            if (LogUtil.LOGGER.isEnabled()) {
                LogUtil.LOGGER.info(decode(0, 46, 5438));
            }
            return (R) Collections.emptyList();
        }
        // This check uses the HttpDnsManager in the resolve package, a different class from the
        // one checked above. It returns the empty list without logging.
        if (!com.qiyukf.httpdns.resolve.HttpDnsManager.getInstance().canResolve()) {
            return (R) Collections.emptyList();
        }
        if (NetworkUtils2.isNetworkUnavailable()) {
            if (LogUtil.LOGGER.isEnabled()) {
                LogUtil.LOGGER.info(decode(46, 83, 6659));
            }
            return (R) Collections.emptyList();
        }

        // This is the only path that continues the chain, and it hands the same list to the next
        // filter.
        return chain.proceed(chain.getInput());
    }

    @Override
    public final void invalidate(List<String> hosts) throws Exception {
        // 不实现
    }
}
