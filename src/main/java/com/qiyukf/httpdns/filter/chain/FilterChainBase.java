package com.qiyukf.httpdns.filter.chain;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain of filters run in the order added: each filter gets the input and passes what it keeps
 * on to the next one; the last one's output is the chain's result.
 */
public class FilterChainBase<T, R> {

    private final List<Chainable<T, R>> filters = new ArrayList<>();

    public final void addFilter(Chainable<T, R> filter) {
        filters.add(filter);
    }

    public final List<Chainable<T, R>> getFilters() {
        return filters;
    }

    public final R process(T input) throws Exception {
        List<Chainable<T, R>> chain = new ArrayList<>(filters);
        chain.add(new Chainable<T, R>() {
            @Override
            @SuppressWarnings("unchecked")
            public <X> X doFilter(ChainContext<T, X> context) {
                return (X) context.getInput();
            }
        });
        return new ChainCall<T, R>(chain, 0, input).proceed(input);
    }
}
