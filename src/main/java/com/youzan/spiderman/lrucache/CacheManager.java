/*
 * Singleton that coordinates the script, resource and image LRU caches. start queues a load,
 * cacheImage and cacheResource queue entry tasks, and flush queues a save, all on one
 * single-threaded executor, so they run one at a time in the order they were queued. Three flags
 * gate the work: enabled is set when loading finishes, disabled is held true while a save runs,
 * and dirty marks a change since the last queued flush. The static accessors let the task classes
 * in this package read and set these private fields.
 */
package com.youzan.spiderman.lrucache;

import com.youzan.spiderman.cache.CacheUrl;
import com.youzan.spiderman.task.TaskExecutor;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheManager {
    /**
     * True only while a CacheFlushTask is saving; the restore methods and the entry tasks skip
     * their updates while it is set.
     */
    private boolean disabled;
    /**
     * Set by every put, every restore and cleanStale; scheduleFlush clears it, so a flush with no
     * change since the last one queues nothing.
     */
    private boolean dirty;
    /**
     * Set by CacheLoadTask after all three maps are loaded; entry tasks, flush tasks and
     * cleanStale do nothing until then.
     */
    private boolean enabled;
    private ExecutorService executor;
    private ImageCache imageCache;
    private ScriptCache scriptCache;
    private ResourceCache resourceCache;

    private static CacheManager instance;

    public static ScriptCache getScriptCache(CacheManager cacheManager) {
        return cacheManager.scriptCache;
    }

    private CacheManager() {
        enabled = false;
        dirty = false;
        disabled = false;
        resourceCache = ResourceCache.getInstance();
        scriptCache = ScriptCache.getInstance();
        imageCache = ImageCache.getInstance();
        // A single worker means the load, entry and flush tasks never overlap.
        executor = Executors.newFixedThreadPool(1);
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public static void addScriptEntry(CacheManager cacheManager, String key, File cacheFile) {
        cacheManager.putScript(key, cacheFile);
    }

    /**
     * An existing key keeps its recorded size; only a new key is added, with the file's current
     * length in bytes. putScript and putResource follow the same rule.
     */
    private void putImage(String key, File cacheFile) {
        dirty = true;
        if (imageCache.get(key) == null) {
            imageCache.put(key, cacheFile.length());
        }
    }

    public static boolean setEnabled(CacheManager cacheManager, boolean flag) {
        cacheManager.enabled = flag;
        return flag;
    }

    public static ResourceCache getResourceCache(CacheManager cacheManager) {
        return cacheManager.resourceCache;
    }

    public static void addResourceEntry(CacheManager cacheManager, String str, File file) {
        cacheManager.putResource(str, file);
    }

    private void putScript(String key, File scriptFile) {
        dirty = true;
        if (scriptCache.get(key) == null) {
            scriptCache.put(key, scriptFile.length());
        }
    }

    public static boolean setDisabled(CacheManager cacheManager, boolean flag) {
        cacheManager.disabled = flag;
        return flag;
    }

    public static ImageCache getImageCache(CacheManager cacheManager) {
        return cacheManager.imageCache;
    }

    public static void addImageEntry(CacheManager cacheManager, String str, File file) {
        cacheManager.putImage(str, file);
    }

    private void putResource(String key, File resourceFile) {
        dirty = true;
        if (resourceCache.get(key) == null) {
            resourceCache.put(key, resourceFile.length());
        }
    }

    public static boolean isEnabled(CacheManager cacheManager) {
        return cacheManager.enabled;
    }

    private void scheduleLoad() {
        executor.execute(new CacheLoadTask(this));
    }

    public static boolean isDisabled(CacheManager cacheManager) {
        return cacheManager.disabled;
    }

    private void scheduleFlush() {
        if (!dirty) {
            return;
        }
        executor.execute(new CacheFlushTask(this));
        // dirty is cleared when the save is queued, not when it finishes; the save snapshots the
        // maps when it runs, so changes made before then are still written.
        dirty = false;
    }

    public void cacheImage(CacheUrl cacheUrl, File file) {
        executor.execute(new CacheUrlTask(this, cacheUrl, file));
    }

    public void cacheResource(String key) {
        executor.execute(new CacheKeyTask(this, key));
    }

    public void restoreImages(LinkedHashMap<String, Long> restoreImageMap) {
        // Skipped while a save runs; otherwise every entry of the map goes to the image cache
        // through putAll.
        if (disabled) {
            return;
        }
        dirty = true;
        imageCache.putAll(restoreImageMap);
    }

    public void start() {
        // Once loading has finished, start does nothing; each call made before the load task
        // finishes queues another load.
        if (enabled) {
            return;
        }
        scheduleLoad();
    }

    public void restoreScripts(LinkedHashMap<String, Long> restoreScriptMap) {
        if (disabled) {
            return;
        }
        dirty = true;
        scriptCache.putAll(restoreScriptMap);
    }

    public void cleanStale() {
        if (!enabled) {
            return;
        }
        // The scan runs on the shared TaskExecutor rather than this manager's executor, and it
        // reports what it finds through the restore methods.
        TaskExecutor.getInstance().execute(new StaleFileCleanTask());
        // Setting dirty here means the next flush call queues a save even if nothing else changed.
        dirty = true;
    }

    public void restoreResources(LinkedHashMap<String, Long> restoreResourceMap) {
        if (disabled) {
            return;
        }
        dirty = true;
        resourceCache.putAll(restoreResourceMap);
    }

    public void flush() {
        // Nothing is queued unless dirty is set.
        scheduleFlush();
    }
}
