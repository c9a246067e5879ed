package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.PreferenceStore;
import com.huawei.hms.framework.network.grs.cache.ResultCallback;
import com.huawei.hms.framework.network.grs.config.GrsSourceManager;
import com.huawei.hms.framework.network.grs.report.ReportCollector;
import com.huawei.hms.framework.network.grs.request.GrsResponse;
import com.huawei.hms.framework.network.grs.request.GrsTaskManager;

import java.util.Map;

/**
 * Looks up a service's URL: from the cached GRS answer while it is fresh, else from the GRS
 * servers, else from the stale cache, else from the app's local GRS config.
 */
public class GrsClient {
    private static final String TAG = "GrsClient";
    /** Preferences of the GRS answers (etag, expiry, report) and of the server's own address. */
    public static final String SECONDARY_STORE = "share_pre_grs_services_";
    public static final String PRIMARY_STORE = "share_pre_grs_conf_";

    private static final GrsTaskManager TASK_MANAGER = new GrsTaskManager();

    private final Context context;
    private final GrsBaseInfo baseInfo;
    private final GrsCacheManager cacheManager;
    private final GrsSourceManager sourceManager;

    public GrsClient(Context context, GrsBaseInfo grsBaseInfo) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        ContextHolder.setContext(this.context);
        this.baseInfo = grsBaseInfo;
        this.cacheManager = new GrsCacheManager(new PreferenceStore(this.context, SECONDARY_STORE),
                new PreferenceStore(this.context, PRIMARY_STORE), TASK_MANAGER);
        GrsSourceManager source = GrsSourceManager.getInstance(this.context.getPackageName());
        this.sourceManager = source != null ? source : new GrsSourceManager(this.context, true);
        cacheManager.loadCache(grsBaseInfo, this.context);
    }

    /**
     * The URL under the key of the service, or null when no source knows it.
     */
    public String synGetGrsUrl(String serviceName, String key) {
        final int[] state = {0};
        Map<String, String> cached = cacheManager.getCachedValue(baseInfo, serviceName, new ResultCallback() {
            @Override
            public void onResult(int result) {
                state[0] = result;
            }
        }, context);
        String cachedUrl = cached == null ? null : cached.get(key);
        if (state[0] == 1 && !TextUtils.isEmpty(cachedUrl)) {
            return cachedUrl;
        }
        GrsResponse response = TASK_MANAGER.queryGrs(new ReportCollector(baseInfo, context), serviceName,
                cacheManager.getSecondaryStore(), -1);
        if (response != null) {
            String url = ServiceUrlParser.parseServiceUrls(response.getEtag(), serviceName).get(key);
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        if (!TextUtils.isEmpty(cachedUrl)) {
            Logger.i(TAG, "using the expired GRS answer for %s", serviceName);
            return cachedUrl;
        }
        return sourceManager.queryUrl(context, cacheManager, baseInfo, serviceName, key, true);
    }
}
