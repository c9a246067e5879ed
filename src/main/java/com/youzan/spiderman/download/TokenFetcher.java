/*
 * Decides whether a resource sync fetch is due and, if so, sends a paged request to the server
 * once a token exists. checkAndFetch reads the app key and limits, builds a TokenTaskManager that
 * resubmits tokens saved from earlier failures, then compares the cached HtmlCache fetch time with
 * the sync interval. A due fetch hands a DownloadCallback to TokenCallbackQueue, which runs it now
 * or after a token arrives; it then calls the static startFetch, which resets paging state and
 * calls requestTokens. requestTokens sends the query asynchronously with OkHttp and passes the
 * response to ConfigCallback, all through one shared instance.
 */
package com.youzan.spiderman.download;

import android.content.Context;
import android.text.TextUtils;

import com.youzan.spiderman.cache.CacheStore;
import com.youzan.spiderman.config.AppInfo;
import com.youzan.spiderman.config.AppKey;
import com.youzan.spiderman.config.Endpoints;
import com.youzan.spiderman.config.Params;
import com.youzan.spiderman.callback.TokenCallbackQueue;
import com.youzan.spiderman.config.manager.ConfigManager;
import com.youzan.spiderman.config2.SyncConfig;
import com.youzan.spiderman.utils.Logger;
import com.youzan.spiderman.utils.NetWorkUtil;
import com.youzan.spiderman.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TokenFetcher {
    private static TokenFetcher instance;
    private static short[] encoded = {2797, 2759, 2768, 2781, 2803, 2783, 2768, 2783, 2777, 2779, 2764, 8681, 8672, 8690,
            8609, 8687, 8686, 8609, 8687, 8676, 8693, 8694, 8686, 8691, 8682, 8609, 8689, 8676, 8691, 8684, 8680, 8690,
            8690, 8680, 8686, 8687, 8609, 8693, 8686, 8609, 8691, 8676, 8688, 8692, 8676, 8690, 8693, 8609, 8690, 8696,
            8687, 8674, 9734, 9729, 9748, 9735, 9729, 3062, 3071, 3071, 3050, 3068, 3053, 2873, 2877, 2861, 2874, 2865,
            2839, 2859, 2855, 2854, 2860, 2849, 2876, 2849, 2855, 2854, 6379, 6374, 6388, 6387, 6360, 6386, 6391, 6371,
            6374, 6387, 6370, 6360, 6387, 6382, 6378, 6370, 7706, 7697, 7682, 7719, 7692, 7705, 7711, 4311, 4309, 4309,
            4307, 4293, 4293, 4329, 4290, 4313, 4317, 4307, 4312, 1000, 962, 981, 984, 1014, 986, 981, 986, 988, 990,
            969, 4742, 4748, 4763, 4758, 4792, 4762, 4753, 4764, 4755, 4748, 4775, 4752, 4742, 4762, 4736, 4743, 4758,
            4752, 4821, 4759, 4764, 4751, 4769, 4756, 4754, 4821, 4742, 4765, 4762, 4736, 4761, 4753, 4821, 4763, 4762,
            4737, 4821, 4759, 4752, 4821, 4763, 4736, 4761, 4761, 39, 45, 58, 55, 11, 36, 38, 49, 50, 5203, 5204, 5146,
            5193, 5187, 5204, 5209, 5146, 5203, 5204, 5198, 5215, 5192, 5196, 5211, 5206, 5142, 5146, 5192, 5215, 5198,
            5199, 5192, 5204};
    /**
     * Defers DownloadCallback until the host can provide a token.
     */
    private TokenCallbackQueue executor = TokenCallbackQueue.getInstance();

    /**
     * Paging state reset by startFetch and sent by requestTokens; ConfigCallback reads pageIndex
     * through getPageIndex, so it belongs to the shared instance.
     */
    private long lastFetchTime;
    private int pageIndex;
    private int pageSize;
    private boolean requesting;
    private List<String> tokenKeys;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    private TokenFetcher() {
    }

    /**
     * 供同包回调类读取当前页码
     */
    public static int getPageIndex(TokenFetcher fetcher) {
        return fetcher.pageIndex;
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public synchronized static TokenFetcher getInstance() {
        if (instance == null) {
            instance = new TokenFetcher();
        }
        return instance;
    }

    private void requestTokens(final Context context, final String appKey, final String token,
                               final long branchVersion, final SyncConfig limits, final HtmlCache localInfo, final TokenTaskManager taskManager) {
        // Without network permission the method logs and returns before any request, so
        // ConfigCallback never runs for this fetch.
        if (!NetWorkUtil.hasNetworkPermission(context)) {
            Logger.e(decode(0, 11, 2750), decode(11, 52, 8577)
            );
            return;
        }
        Map<String, String> params = new HashMap<>();
        // AppInfo entries go in first, so any of the paging, key or token entries put below
        // replace same-named ones.
        params.putAll(AppInfo.toMap());
        String v;
        v = String.valueOf(pageIndex);
        params.put(decode(52, 57, 9845), v);
        v = String.valueOf(pageSize);
        params.put(decode(57, 63, 2969), v);
        // Joined key list; startFetch sets it to an empty list before each request.
        v = StringUtils.join(tokenKeys);
        params.put(decode(63, 78, 2888), v);
        // Non-positive branch versions are sent as "0", e.g. -5 becomes "0".
        v = branchVersion > 0 ? String.valueOf(branchVersion) : String.valueOf(0);
        params.put(decode(78, 94, 6279), v);
        params.put(decode(94, 101, 7800), appKey);
        params.put(decode(101, 113, 4278), token);
        requesting = false;

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Params.build(Endpoints.getServerUrl(), params))
                .build();
        // enqueue returns immediately; ConfigCallback receives every argument it needs to continue
        // the fetch from OkHttp's callback thread.
        client.newCall(request).enqueue(new ConfigCallback(TokenFetcher.this, token, context, appKey, branchVersion, limits, localInfo, taskManager));
    }

    /**
     * 供同包回调类在拿到令牌后开始拉取
     */
    public static void startFetch(TokenFetcher fetcher, Context context, String appKey, String token, long branchVersion,
                                  SyncConfig limits, HtmlCache localInfo, TokenTaskManager taskManager) {
        fetcher.startFetch(context, appKey, token, branchVersion, limits, localInfo, taskManager);
    }

    /**
     * Reloads tokens saved after earlier failures and starts a sync task for them; addTokens
     * starts nothing for an empty set.
     */
    private void submitPending(TokenTaskManager taskManager) {
        Set<String> pendingTokens = taskManager.loadTokens();
        taskManager.addTokens(pendingTokens);
    }

    /**
     * Each fetch restarts at page 0 with page size 50; lastFetchTime here is the instance field,
     * separate from the cached time read in checkAndFetch.
     */
    private void startFetch(Context context, String appKey, String token, long branchVersion,
                            SyncConfig limits, HtmlCache localInfo, TokenTaskManager taskManager) {
        lastFetchTime = System.currentTimeMillis();
        pageIndex = 0;
        pageSize = 50;
        tokenKeys = new ArrayList<>();
        requestTokens(context, appKey, token, branchVersion, limits, localInfo, taskManager);
    }

    public void checkAndFetch(final Context context) {
        final String token = AppKey.getAppKey();
        // Without an app key nothing is fetched and no task manager is created.
        if (TextUtils.isEmpty(token)) {
            Logger.e(decode(113, 124, 955), decode(124, 168, 4853));
            return;
        }
        SyncConfig limits = ConfigManager.getInstance().getLimits();
        // A new manager per check; init runs before the enabled test, so a disabled config returns
        // without resubmitting saved tokens.
        TokenTaskManager taskManager = new TokenTaskManager();
        taskManager.init(context, limits);
        if (!ConfigManager.getInstance().isEnabled()) {
            return;
        }

        submitPending(taskManager);
        // The cached HtmlCache supplies the branch version sent with the request and the time that
        // gates it.
        HtmlCache localInfo = CacheStore.get(HtmlCache.class, decode(168, 177, 84));
        final long branchVersion = localInfo.getBranchVersion();
        long lastFetchTime = localInfo.getLastFetchTime();

        long updateTime = limits.getSyncInterval();

        long now = System.currentTimeMillis();

        // Fetches unless the last fetch is in the past and within the interval. With an interval
        // of 3600000 ms, a fetch 1000 ms ago is skipped, one 4000000 ms ago proceeds, and a
        // recorded time later than now also proceeds.
        if (!(now - lastFetchTime < updateTime && now > lastFetchTime)) {
            DownloadCallback downloadCallback = new DownloadCallback(TokenFetcher.this, context, token, branchVersion, limits, localInfo, taskManager);


            executor.fetchOrQueue(downloadCallback);
            return;
        }
        // Reached only when the last fetch is recent enough to skip.
        Logger.i(decode(113, 124, 955), decode(177, 201, 5178));
    }

}
