/*
 * Background scan that finds files on disk that the matching cache does not record, and hands them
 * to CacheManager so they are tracked. For each of the resource, script and image directories it
 * lists the file names and keeps every name missing from that cache, with the file's current
 * length. It then passes a non-empty result to the matching restore method, which drops it while a
 * flush is running. onError logs any Throwable it is given.
 */
package com.youzan.spiderman.lrucache;

import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.task.BackgroundTask;
import com.youzan.spiderman.utils.Logger;

import java.io.File;
import java.util.LinkedHashMap;

class StaleFileCleanTask extends BackgroundTask {
    private static short[] encodedChars = {2778, 2801, 2812, 2810, 2802, 2778, 2808, 2810, 2801, 2812,
            2771, 2806, 2811};

    // Decodes a slice of the XOR-encoded table.
    private static String deriveString(int start, int end, int shift) {
        char[] result = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            result[idx] = (char) (encodedChars[start + idx] ^ shift);
        }
        return new String(result);
    }

    public StaleFileCleanTask() {
    }

    private void reportStaleImages() {
        LruCache2<String, Long> cacheMap = ImageCache.getInstance();
        // Insertion order follows File.list, which has no guaranteed order.
        LinkedHashMap<String, Long> staleMap = new LinkedHashMap();
        File localCacheDir = new File(CacheDirs.getImageDir());
        // A missing directory, a path that is not a directory, or a failed listing (null) all
        // leave the map empty, so no restore call is made.
        if (localCacheDir.exists() && localCacheDir.isDirectory()) {
            String[] localFileNames = localCacheDir.list();
            if (localFileNames != null) {
                for (String localFileName : localFileNames) {
                    // File names are compared with cache keys as they are; for example, with files
                    // a and b on disk and only a cached, staleMap becomes {b: length of b}.
                    if (!cacheMap.containsKey(localFileName)) {
                        staleMap.put(localFileName, new File(localCacheDir, localFileName).length());
                    }
                }
            }
        }
        if (!staleMap.isEmpty()) {
            CacheManager.getInstance().restoreImages(staleMap);
        }
    }

    private void reportStaleScripts() {
        LruCache2<String, Long> cacheMap = ScriptCache.getInstance();
        LinkedHashMap<String, Long> staleMap = new LinkedHashMap();
        File localCacheDir = new File(CacheDirs.getScriptDir());
        if (localCacheDir.exists() && localCacheDir.isDirectory()) {
            String[] localFileNames = localCacheDir.list();
            if (localFileNames != null) {
                for (String localFileName : localFileNames) {
                    if (!cacheMap.containsKey(localFileName)) {
                        staleMap.put(localFileName, new File(localCacheDir, localFileName).length());
                    }
                }
            }
        }
        if (!staleMap.isEmpty()) {
            CacheManager.getInstance().restoreScripts(staleMap);
        }
    }

    private void reportStaleResources() {
        LruCache2<String, Long> cacheMap = ResourceCache.getInstance();
        LinkedHashMap<String, Long> staleMap = new LinkedHashMap();
        File localCacheDir = new File(CacheDirs.getResourceDir());
        if (localCacheDir.exists() && localCacheDir.isDirectory()) {
            String[] localFileNames = localCacheDir.list();
            if (localFileNames != null) {
                for (String localFileName : localFileNames) {
                    if (!cacheMap.containsKey(localFileName)) {
                        staleMap.put(localFileName, new File(localCacheDir, localFileName).length());
                    }
                }
            }
        }
        if (!staleMap.isEmpty()) {
            CacheManager.getInstance().restoreResources(staleMap);
        }
    }

    @Override
    public void execute() throws Throwable {
        // Resources are scanned first, then scripts, then images; an exception in one scan skips
        // the ones after it.
        reportStaleResources();
        reportStaleScripts();
        reportStaleImages();
    }

    @Override
    public void onError(Throwable th) {
        Logger.e(deriveString(0, 13, 2713), th);
    }
}
