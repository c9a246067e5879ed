/*
 * Background task that prefetches configured HTML pages. After checking network permission, it
 * loads the last sync time from CacheStore and asks the HtmlLoader whether a sync is due. It then
 * starts an HtmlDownloader task for each configured URL not already downloading and saves the
 * current time as the new sync time.
 */
package com.youzan.spiderman.prefetch;

import android.content.Context;

import com.youzan.spiderman.cache.CacheStore;
import com.youzan.spiderman.html.HtmlCallback;
import com.youzan.spiderman.html.HtmlDownloader;
import com.youzan.spiderman.html.HtmlLoader;
import com.youzan.spiderman.html.HtmlRequest;
import com.youzan.spiderman.task.BackgroundTask;
import com.youzan.spiderman.utils.Logger;
import com.youzan.spiderman.utils.NetWorkUtil;

import java.util.List;

public class HtmlPrefetchTask extends BackgroundTask {
    private Context context;
    private HtmlLoader htmlLoader;

    private static short[] encodedStrings = {6871, 6868, 6853, 6866, 6873, 6894, 6873, 6853, 6876, 6877, 6894, 6849, 6851, 6868, 6871, 4715, 4712, 4729, 4718, 4709, 4690, 4709, 4729, 4704, 4705, 4690, 4733, 4735, 4712, 4715, 1084, 1055, 1038, 1049, 1042, 1074, 1038, 1047, 1046, 1072, 1045, 1048, 4385, 4392, 4410, 4457, 4391, 4390, 4457, 4391, 4396, 4413, 4414, 4390, 4411, 4386, 4457, 4409, 4396, 4411, 4388, 4384, 4410, 4410, 4384, 4390, 4391, 4457, 4413, 4390, 4457, 4411, 4412, 4391, 4457, 4399, 4396, 4413, 4394, 4385, 4457, 4385, 4413, 4388, 4389, 4457, 4387, 4390, 4395, 9000, 9003, 9018, 9005, 8998, 9070, 8998, 9018, 8995, 8994, 9070, 8998, 9007, 9016, 9003, 9070, 9003, 9020, 9020, 8993, 9020, 9076, 9070, 9286, 9317, 9332, 9315, 9320, 9288, 9332, 9325, 9324, 9290, 9327, 9314};

    private static String decodeString(int i, int endIndex, int key) {
        char[] decodedBytes = new char[endIndex - i];
        for (int j = 0; j < endIndex - i; j++)
            decodedBytes[j] = (char) ((int) encodedStrings[i + j] ^ key);
        return new String(decodedBytes);
    }

    public HtmlPrefetchTask(Context context, HtmlLoader htmlLoader) {
        this.context = context;
        this.htmlLoader = htmlLoader;
    }

    /**
     * Stamps the current wall-clock time into the state and writes it back to CacheStore under a
     * decoded key.
     */
    private void recordSyncTime(SyncState state) {
        state.setLastSyncTime(System.currentTimeMillis());
        CacheStore.save(state, decodeString(0, 15, 6833));
    }

    private void syncHtmlUrls() {
        // The stored state is read before the loader check, and its last sync time is what
        // shouldSync decides on.
        SyncState state = CacheStore.load(SyncState.class, decodeString(15, 30, 4621));
        if (htmlLoader == null)
            return;

        // When no sync is due, the method returns before touching the URL list or the stored time.
        if (!htmlLoader.shouldSync(state.getLastSyncTime()))
            return;

        List<String> urls = htmlLoader.getCacheHtmlUrls();

        // With a null or empty list the method returns without recording a sync time, so the next
        // run checks again.
        if (urls == null || urls.isEmpty())
            return;

        HtmlDownloader htmlDownloader = HtmlDownloader.getInstance();

        for (String url : urls) {
            HtmlRequest request = new HtmlRequest(url);

            // A request already in progress is not started twice, and skipping it still leaves the
            // sync time recorded below.
            if (htmlDownloader.isDownloading(request))
                continue;

            // Started with a null callback, so the downloaded HTML is not handed back to this
            // task.
            htmlDownloader.newTask(request).start((HtmlCallback) null);
        }

        // The time is saved once all downloads have been started, not when they finish, so the
        // value reflects when the prefetch began.
        recordSyncTime(state);
    }

    @Override
    public void execute() throws Throwable {
        // Without network permission the task logs and stops before reading any sync state.
        if (!NetWorkUtil.hasNetworkPermission(context)) {
            Logger.e(decodeString(30, 42, 1146), decodeString(42, 89, 4425));
            return;
        }

        syncHtmlUrls();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.e(decodeString(112, 124, 9216), decodeString(89, 112, 9038) + throwable.getMessage());
    }
}
