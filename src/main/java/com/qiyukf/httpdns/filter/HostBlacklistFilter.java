/*
 * Removes every host that the current HttpDnsConfig matches as a pattern. It then logs the
 * remaining hosts and passes them, in their original order, to the next filter.
 */
package com.qiyukf.httpdns.filter;

import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.httpdns.config.HttpDnsConfig;
import com.qiyukf.httpdns.filter.chain.Chainable;
import com.qiyukf.httpdns.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单过滤器，过滤掉配置中匹配的host
 *
 */
public class HostBlacklistFilter implements Filter {

    private static short[] encoded = {767, 1969, 3369, 3374, 3388, 3373, 3386, 3432, 3374, 3361, 3364, 3388, 3373, 3386, 3432,
            3442, 3432};

    /**
     * The log prefix is the class's simple name with one decoded character on each side.
     */
    private static final String TAG = decode(0, 1, 676) + HostBlacklistFilter.class.getSimpleName() + decode(1, 2, 2028);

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
        List<String> hosts = chain.getInput();
        List<String> retained = new ArrayList<String>();
        int size = hosts.size();
        // The config is read once per call, so a config change takes effect on the next call, not
        // partway through this list.
        HttpDnsConfig config = HttpDnsManager.getInstance().getConfig();
        for (int i = 0; i < size; i++) {
            String host = hosts.get(i);
            if (!config.matchesPattern(host)) {
                retained.add(host);
            }
        }
        if (LogUtil.LOGGER.isEnabled()) {
            LogUtil.LOGGER.info(TAG + decode(2, 17, 3400) + retained);
        }
        // An empty result is still passed on, so the following filters see an empty list.
        return chain.proceed(retained);
    }

    @Override
    public final void invalidate(List<String> hosts) throws Exception {
        // 不实现
    }
}
