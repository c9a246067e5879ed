package com.youzan.spiderman.html;

/** Holds the html cache strategy the app set; without one, html is not prefetched. */
public final class HtmlStrategyProvider {
    private static final HtmlStrategyProvider INSTANCE = new HtmlStrategyProvider();
    private HtmlCacheStrategy strategy;

    private HtmlStrategyProvider() {
    }

    public static HtmlStrategyProvider getInstance() {
        return INSTANCE;
    }

    public HtmlCacheStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(HtmlCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
