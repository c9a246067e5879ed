package com.youzan.spiderman.html;

/** A page whose html is fetched into the cache. */
public class HtmlRequest {
    private final String url;

    public HtmlRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
