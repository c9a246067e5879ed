/*
 * Skips hosts that HostUtils reports as invalid or unresolvable, then passes the rest, in their
 * original order, to the next filter. It keeps no state, so invalidate does nothing.
 */
package com.qiyukf.httpdns.filter;

import com.qiyukf.httpdns.filter.chain.Chainable;
import com.qiyukf.httpdns.util.HostUtils;
import com.qiyukf.httpdns.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 无效host过滤器
 *
 */
public class InvalidHostFilter implements Filter {

    private static short[] encoded = {11448, 3124, 9026, 9029, 9047, 9030, 9041, 8963, 9029, 9034, 9039, 9047, 9030, 9041,
            8963, 8985, 8963};

    /**
     * The tag is the simple class name placed between two single decoded characters.
     */
    private static final String TAG = decode(0, 1, 11491) + InvalidHostFilter.class.getSimpleName() + decode(1, 2, 3177);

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
        for (int i = 0; i < size; i++) {
            String host = hosts.get(i);
            // The second check runs only for hosts that pass the first, because || short-circuits.
            if (HostUtils.isInvalid(host) || HostUtils.isUnresolvable(host)) {
                continue;
            }
            retained.add(host);
        }
        if (LogUtil.LOGGER.isEnabled()) {
            // Logs the retained list with the class tag before the later filters reduce it
            // further.
            LogUtil.LOGGER.info(TAG + decode(2, 17, 8995) + retained);
        }
        return chain.proceed(retained);
    }

    @Override
    public final void invalidate(List<String> hosts) throws Exception {
        // 不实现
    }
}
