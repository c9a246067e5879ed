package com.youzan.spiderman.html;

import android.content.Context;

import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.config2.HtmlConfig;
import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.Md5;
import com.youzan.spiderman.utils.NetWorkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Serves and schedules the cached html of pages, following the html config and the strategy. */
public class HtmlLoader {
    private final Context context;
    private final HtmlCacheStrategy strategy;
    private final HtmlConfig config;

    public HtmlLoader(Context context, HtmlCacheStrategy strategy, HtmlConfig config) {
        this.context = context;
        this.strategy = strategy;
        this.config = config;
    }

    public boolean isEnabled() {
        return config != null && config.isEnableHtmlCache() && strategy != null;
    }

    /**
     * True once the sync interval has passed since lastSyncTime and the download condition
     * ("all", or "wifi" on wifi) allows it.
     */
    public boolean shouldSync(long lastSyncTime) {
        long now = System.currentTimeMillis();
        if (now - lastSyncTime < config.getSyncHtmlInterval() && now >= lastSyncTime) {
            return false;
        }
        String condition = config.getHtmlDownloadCondition();
        return !NetWorkUtil.STATE_WIFI.equals(condition)
                || NetWorkUtil.STATE_WIFI.equals(NetWorkUtil.getConnectionStatus(context));
    }

    /** The configured pages the strategy lets the cache keep. */
    public List<String> getCacheHtmlUrls() {
        List<String> urls = new ArrayList<>();
        if (config.getCacheHtmlUrls() == null) {
            return urls;
        }
        for (String url : config.getCacheHtmlUrls()) {
            if (strategy.isCacheable(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /** The cached html of the page while it is younger than the local load validity, else null. */
    public String load(String url) {
        File file = new File(CacheDirs.getHtmlDir(), Md5.hex(url));
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > config.getLocalHtmlLoadValid()) {
            return null;
        }
        try {
            return FileUtil.getFileContent(file.getPath());
        } catch (Exception e) {
            return null;
        }
    }
}
