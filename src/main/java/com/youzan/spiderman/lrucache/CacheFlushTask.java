/*
 * Saves the script, resource and image caches to disk on the manager's single worker thread, but
 * only after the load task has enabled the manager.
 */
package com.youzan.spiderman.lrucache;

class CacheFlushTask implements Runnable {
    public final CacheManager manager;

    public CacheFlushTask(CacheManager cacheManager) {
        this.manager = cacheManager;
    }

    @Override
    public void run() {
        if (!CacheManager.isEnabled(this.manager)) {
            return;
        }
        // While disabled is true, the restore methods and the entry tasks return early, so the
        // maps are not changed mid-save; finally clears the flag even when a save throws.
        CacheManager.setDisabled(this.manager, true);
        try {
            CacheManager.getScriptCache(this.manager).save();
            CacheManager.getResourceCache(this.manager).save();
            CacheManager.getImageCache(this.manager).save();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CacheManager.setDisabled(this.manager, false);
        }
    }
}
