/*
 * Tracks running ResourceSyncTask jobs and keeps the tokens they fail on so a later check can
 * retry them. addTokens records a task and runs it on TaskExecutor; on completion
 * TaskListenerAdapter calls notifyDone, which removes the task, merges its failures into
 * pendingTokens capped near 300, and writes the set to CacheStore once no task remains. loadTokens
 * reads that saved set back. init must precede addTokens because each task receives appContext and
 * config.
 */
package com.youzan.spiderman.download;

import android.content.Context;

import com.youzan.spiderman.cache.CacheStore;
import com.youzan.spiderman.config2.SyncConfig;
import com.youzan.spiderman.task.TaskExecutor;
import com.youzan.spiderman.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TokenTaskManager {
    private static short[] encoded = {825, 787, 772, 777, 824, 783, 793, 773, 799, 792, 777, 783, 807, 779, 772, 779, 781,
            783, 792, 9907, 9906, 9897, 9981, 9913, 9906, 9898, 9907, 9905, 9906, 9916, 9913, 9981, 9903, 9912, 9902,
            9906, 9896, 9903, 9918, 9912, 9981, 9905, 9908, 9902, 9897, 9981, 9908, 9902, 9981, 9905, 9916, 9903, 9914,
            9912, 9903, 9981, 9897, 9909, 9916, 9907, 9981, 9966, 9965, 9965, 9969, 9981, 9903, 9912, 9904, 9906, 9899,
            9912, 9981, 9902, 9906, 9904, 9912, 9981, 9918, 9906, 9896, 9907, 9897, 9959, 9049, 9075, 9060, 9065, 9048,
            9071, 9081, 9061, 9087, 9080, 9065, 9071, 9031, 9067, 9060, 9067, 9069, 9071, 9080, 3731, 3716, 3724, 3726,
            3735, 3716, 3777, 3727, 3726, 3733, 3777, 3717, 3726, 3734, 3727, 3725, 3726, 3712, 3717, 3730, 3777, 3716,
            3737, 3714, 3716, 3729, 3733, 3720, 3726, 3727, 1901, 1863, 1872, 1885, 1900, 1883, 1869, 1873, 1867, 1868,
            1885, 1883, 1907, 1887, 1872, 1887, 1881, 1883, 1868, 28174, -20616, -18918, 29202, 29292, 28508, 8255,
            8229, 548, 563, 549, 569, 547, 548, 565, 563, 521, 570, 575, 549, 546, 521, 550, 548, 563, 560, 6906, 6893,
            6907, 6887, 6909, 6906, 6891, 6893, 6871, 6884, 6881, 6907, 6908, 6871, 6904, 6906, 6893, 6894};
    private static final int MAX_FAILED_URLS = 300;
    private SyncConfig config;
    /**
     * Synchronized list because tasks are added here and removed from executor threads.
     */
    private List<ResourceSyncTask> tasks = Collections.synchronizedList(new ArrayList<ResourceSyncTask>());
    /**
     * Accessed under its own monitor in onTaskDone.
     */
    private Set<String> pendingTokens = new HashSet<>();
    private Context appContext;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 任务完成回调的核心逻辑，经由 notifyDone 调用
     */
    private void onTaskDone(ResourceSyncTask target, Set<String> failedTokens) {
        // Removing first lets the isEmpty check below tell whether this was the last running task.
        tasks.remove(target);

        int currentSize = failedTokens.size();
        synchronized (pendingTokens) {
            int pendingSize = pendingTokens.size();
            int totalSize = currentSize + pendingSize;
            // Overflow is evicted before merging: 250 pending plus 80 failed is 330, so 30 pending
            // entries go, in HashSet iteration order. Tokens present in both sets count twice, so
            // the merged set can end below 300.
            if (totalSize > MAX_FAILED_URLS) {
                int removeNum = totalSize - MAX_FAILED_URLS;
                Logger.e(decode(0, 19, 874), decode(19, 84, 9949) + removeNum);
                try {
                    Iterator<String> iterator = pendingTokens.iterator();
                    while (iterator.hasNext() && removeNum > 0) {
                        iterator.next();
                        iterator.remove();
                        removeNum--;
                    }
                } catch (Exception ex) {
                    // An iteration failure is logged and the merge still proceeds.
                    Logger.e(decode(84, 103, 8970), decode(103, 133, 3809), ex);
                }

            }
            pendingTokens.addAll(failedTokens);
            // Logs the pending size measured before eviction and merge.
            Logger.i(decode(133, 152, 1854), decode(152, 160, 8197) + pendingSize);
            // 检查全局完成状态
            if (tasks.isEmpty()) {
                // Saving inside the lock keeps other finishing tasks from changing pendingTokens
                // while it is written.
                saveTokens();
            }
        }

    }

    private void saveTokens() {
        TokenSetCache cache = new TokenSetCache();
        cache.setTokens(pendingTokens);
        String key = decode(160, 178, 598);
        try {
            CacheStore.put(cache, key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public Set<String> loadTokens() {
        TokenSetCache tokenSetCache = CacheStore.get(TokenSetCache.class, decode(178, 196, 6792));
        Set<String> tokens = tokenSetCache.getTokens();
        // A missing token set becomes a new empty set, so callers never get null.
        if (tokens == null) {
            tokens = new HashSet<>();
        }

        return tokens;
    }

    public void init(Context appContext, SyncConfig config) {
        // Keeps the application context, which outlives any single Activity, for the tasks.
        this.appContext = appContext.getApplicationContext();
        this.config = config;
    }

    public void addTokens(Set<String> tokens) {
        // Null or empty input starts no task.
        if (tokens == null || tokens.isEmpty()) {
            return;
        }
        ResourceSyncTask syncTask = new ResourceSyncTask(tokens, appContext, config, new TaskListenerAdapter(this));
        tasks.add(syncTask);
        TaskExecutor.getInstance().execute(syncTask);
    }

    /**
     * Static entry point used by TaskListenerAdapter; the raw Set is passed through unchecked.
     */
    public static void notifyDone(TokenTaskManager manager, ResourceSyncTask target, Set failedUrls) {
        manager.onTaskDone(target, failedUrls);
    }
}
