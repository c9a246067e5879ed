package com.youzan.spiderman.cache;

import android.content.Context;

import com.youzan.spiderman.config.AppInfo;
import com.youzan.spiderman.config.AppKey;
import com.youzan.spiderman.lrucache.CacheManager;

/** The web cache's entry: set up once with the app's key and token source. */
public final class SpiderMan {
    private static final SpiderMan INSTANCE = new SpiderMan();
    private SpiderCacheCallback spiderCacheCallback;

    private SpiderMan() {
    }

    public static SpiderMan getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SpiderCacheCallback callback) {
        CacheDirs.init(context);
        AppInfo.init(context);
        AppKey.setAppKey(appKey);
        this.spiderCacheCallback = callback;
        CacheManager.getInstance().start();
    }

    public SpiderCacheCallback getSpiderCacheCallback() {
        return spiderCacheCallback;
    }
}
