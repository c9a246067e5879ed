package com.youzan.spiderman.html;

/** Decides which pages' html may be kept in the cache. */
public interface HtmlCacheStrategy {
    boolean isCacheable(String url);
}
