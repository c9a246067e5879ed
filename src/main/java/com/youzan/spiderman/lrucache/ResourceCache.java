/*
 * LRU map from resource key to file size, kept as one shared instance whose limit comes from
 * CacheSizes.getResourceSize. sizeOf makes each entry's weight its stored byte count, so entries
 * of 300 and 500 bytes weigh 300 and 500, not 1 each. When an entry is removed with no new value,
 * its file in the resource directory is deleted, and a failed delete is logged. load and save go
 * through FileMapStore.
 */
package com.youzan.spiderman.lrucache;

import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.utils.Logger;

import java.io.File;
import java.util.LinkedHashMap;

class ResourceCache extends LruCache2<String, Long> {
    private static short[] encodedChars = {4192, 4193, 4200, 4193, 4208, 4193, 4132, 4214, 4193, 4208, 4209,
            4214, 4202, 4132, 4194, 4197, 4200, 4215, 4193, 4136, 4132, 4194, 4205, 4200, 4193,
            4158, 7864, 7816, 7833, 7810, 7835, 7839, 7847, 7833, 7838, 7848, 7818, 7816, 7811,
            7822};
    private static ResourceCache instance = null;

    // Decodes a slice of the XOR-encoded table.
    private static String deriveString(int start, int end, int shift) {
        char[] cArr = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encodedChars[start + i] ^ shift);
        }
        return new String(cArr);
    }

    private String resourceDir = CacheDirs.getResourceDir();

    private ResourceCache(int maxSize) {
        super(maxSize);
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache(CacheSizes.getResourceSize());
        }
        return instance;
    }

    @Override
    public long sizeOf(String key, Long value) {
        // A null value would throw NullPointerException when unboxed.
        return value.longValue();
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Long oldValue, Long newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // A replaced entry keeps its file; only a removal with a null newValue leads to a delete.
        if (newValue != null) {
            return;
        }
        File removeFile = new File(resourceDir, key);
        if (removeFile.exists() && !removeFile.delete()) {
            // The tag and the message prefix come from separate slices of the table, and the file
            // path is appended to the message.
            Logger.e(deriveString(26, 40, 7915), deriveString(0, 26, 4100) + removeFile, new Object[0]);
        }
    }

    @Override
    public long initialSize() {
        return 0;
    }

    public void load() {
        // A null result from loadResourceMap is passed to putAll unchanged.
        putAll((LinkedHashMap<String, Long>) FileMapStore.loadResourceMap());
    }

    public void save() {
        FileMapStore.saveResourceMap(snapshot());
    }
}
