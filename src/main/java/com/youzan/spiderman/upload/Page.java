package com.youzan.spiderman.upload;

import com.youzan.spiderman.cache.CacheUrl;

import java.util.List;

/** A page the browser showed, with the cache urls it loaded. */
public class Page {
    private final String url;
    private final List<CacheUrl> urls;

    public Page(String url, List<CacheUrl> urls) {
        this.url = url;
        this.urls = urls;
    }

    public String getUrl() {
        return url;
    }

    public List<CacheUrl> getUrls() {
        return urls;
    }
}
