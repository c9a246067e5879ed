/*
 * One step of a filter chain. It holds the filter list, the position of the filter to run next,
 * and that filter's input.
 */
package com.qiyukf.httpdns.filter.chain;

import java.util.List;

public final class ChainCall<T, R> implements Chainable.ChainContext<T, R> {

    private List<Chainable<T, R>> filters;
    private int index;
    private T input;

    public ChainCall(List<Chainable<T, R>> filters, int index, T input) {
        this.filters = filters;
        this.index = index;
        this.input = input;
    }

    @Override
    public final T getInput() {
        return input;
    }

    @Override
    public final R proceed(T arg) throws Exception {
        // Calling proceed after the last filter throws a plain Exception, so the final filter must
        // return a result itself.
        if (index >= filters.size()) {
            throw new Exception();
        }
        ChainCall<T, R> next = new ChainCall<T, R>(filters, index + 1, arg);
        return filters.get(index).doFilter(next);
    }
}
