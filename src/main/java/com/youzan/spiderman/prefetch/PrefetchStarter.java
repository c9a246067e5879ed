/*
 * Entry point for HTML prefetching: it builds an HtmlLoader from the current HTML config and cache
 * strategy and, only if that loader reports itself enabled, queues an HtmlPrefetchTask on the
 * shared TaskExecutor.
 */
package com.youzan.spiderman.prefetch;

import android.content.Context;

import com.youzan.spiderman.config2.HtmlConfig;
import com.youzan.spiderman.config.manager.ConfigManager;
import com.youzan.spiderman.html.HtmlCacheStrategy;
import com.youzan.spiderman.html.HtmlLoader;
import com.youzan.spiderman.html.HtmlStrategyProvider;
import com.youzan.spiderman.task.TaskExecutor;

public class PrefetchStarter {
    private static PrefetchStarter instance;

    private PrefetchStarter() {
    }

    /**
     * Lazily creates the single instance on first call; the class has no fields, so the instance
     * carries no state between calls.
     */
    public static PrefetchStarter getInstance() {
        if (instance == null) {
            instance = new PrefetchStarter();
        }

        return instance;
    }

    public void start(Context context) {
        HtmlConfig config = ConfigManager.getInstance().getHtmlConfig();
        HtmlCacheStrategy strategy = HtmlStrategyProvider.getInstance().getStrategy();
        HtmlLoader htmlLoader = new HtmlLoader(context, strategy, config);

        // A disabled loader means no task is created or queued for this call.
        if (!htmlLoader.isEnabled()) {
            return;
        }

        HtmlPrefetchTask task = new HtmlPrefetchTask(context, htmlLoader);
        TaskExecutor.getInstance().execute(task);
    }
}
