/*
 * Result callback that passes a non-empty result string to TokenFetcher.startFetch, together with
 * the URL, start time, sync config, cache and listener it was built with.
 */
package com.youzan.spiderman.download;

import android.content.Context;

import com.youzan.spiderman.callback.ResultCallback;
import com.youzan.spiderman.config2.SyncConfig;
import com.youzan.spiderman.utils.StringUtils;

class DownloadCallback implements ResultCallback {
    public final TokenFetcher owner;
    public final Context context;
    public final String url;
    public final long startTime;
    public final SyncConfig syncConfig;
    public final HtmlCache cache;
    public final TokenTaskManager listener;

    public DownloadCallback(TokenFetcher owner, Context context, String url, long startTime, SyncConfig syncConfig, HtmlCache cache, TokenTaskManager listener) {
        this.owner = owner;
        this.context = context;
        this.url = url;
        this.startTime = startTime;
        this.syncConfig = syncConfig;
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public void onResult(String s) {
            // A null or empty result is dropped without logging and without any call to the
            // listener, so that fetch simply ends here.
            if (StringUtils.isEmpty(s)) {
                return;
            }

        TokenFetcher.startFetch(owner, context, url, s, startTime, syncConfig, cache, listener);
    }
}
