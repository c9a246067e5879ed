package com.youzan.spiderman.cache;

/** The app's side of the web cache: gives the access token its server calls need. */
public interface SpiderCacheCallback {
    String onTokenNeeded();
}
