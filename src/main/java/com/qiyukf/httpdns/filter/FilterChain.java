/*
 * A single shared chain that runs host lists through the four filters in the order they are added,
 * and forwards invalidation to each of them.
 */
package com.qiyukf.httpdns.filter;

import com.qiyukf.httpdns.filter.chain.Chainable;
import com.qiyukf.httpdns.filter.chain.FilterChainBase;
import com.qiyukf.android.extension.util.CollectionUtils;

import java.util.List;

public class FilterChain extends FilterChainBase<List<String>, List<String>> {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * chain to other threads.
     */
    private static volatile FilterChain instance;

    private FilterChain() {
        addFilter(new EnabledFilter());  // httpdns是否可用过滤器（判断httpdns初始化、开启状态）
        addFilter(new InvalidHostFilter()); // 无效host过滤器
        addFilter(new HostBlacklistFilter()); // host黑名单过滤器
        addFilter(new DuplicateFilter()); // 重复过滤器（过滤掉12秒内重复的host）
    }

    public static FilterChain getInstance() {
        if (instance == null) {
            synchronized (FilterChain.class) {
                if (instance == null) {
                    instance = new FilterChain();
                }
            }
        }
        return instance;
    }

    public final void invalidate(List<String> hosts) throws Exception {
        if (CollectionUtils.isEmpty(hosts)) {
            return;
        }
        // Each filter is cast to Filter. Of the four added here, only DuplicateFilter's invalidate
        // changes any state.
        for (Chainable<List<String>, List<String>> filter : getFilters()) {
            ((Filter) filter).invalidate(hosts);
        }
    }
}
