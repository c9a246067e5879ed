package com.qiyukf.httpdns.filter;

import com.qiyukf.httpdns.filter.chain.Chainable;

import java.util.List;

/**
 * A filter of the hosts about to be looked up: it passes on the hosts that should be looked up,
 * and forgets what it kept about hosts whose records were invalidated.
 */
public interface Filter extends Chainable<List<String>, List<String>> {

    @Override
    <R> R doFilter(Chainable.ChainContext<List<String>, R> chain) throws Exception;

    void invalidate(List<String> hosts) throws Exception;
}
