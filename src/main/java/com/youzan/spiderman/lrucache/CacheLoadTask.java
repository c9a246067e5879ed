/*
 * Loads all three cache maps from disk, then enables the manager and starts the stale-file scan.
 */
package com.youzan.spiderman.lrucache;

class CacheLoadTask implements Runnable {
    public final CacheManager manager;

    public CacheLoadTask(CacheManager cacheManager) {
        manager = cacheManager;
    }

    @Override
    public void run() {
        CacheManager.getScriptCache(manager).load();
        CacheManager.getResourceCache(manager).load();
        CacheManager.getImageCache(manager).load();
        // cleanStale returns early unless enabled is true, so enabling must come before it or the
        // scan would never run.
        CacheManager.setEnabled(manager, true);
        manager.cleanStale();
    }
}
