package com.qiyukf.httpdns.filter.chain;

/**
 * One link of a filter chain: it gets the chain's context (the input and the rest of the chain)
 * and either answers itself or passes a (changed) input on with proceed.
 */
public interface Chainable<T, R> {

    <X> X doFilter(ChainContext<T, X> chain) throws Exception;

    /**
     * What a link sees: its input, and proceed, which runs the next link with the given input.
     */
    interface ChainContext<T, R> {

        T getInput();

        R proceed(T input) throws Exception;
    }
}
