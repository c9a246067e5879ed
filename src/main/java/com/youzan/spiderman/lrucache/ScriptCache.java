/*
 * LRU map from script key to file size, kept as one shared instance whose limit comes from
 * CacheSizes.getScriptSize, with each entry weighted by its stored byte count. When an entry is
 * removed with no new value, its file in the script directory is deleted, and a failed delete is
 * logged. load and save persist the whole map through FileMapStore.
 */
package com.youzan.spiderman.lrucache;

import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.utils.Logger;

import java.io.File;
import java.util.LinkedHashMap;

class ScriptCache extends LruCache2<String, Long> {
    private static short[] encodedChars = {4412, 4413, 4404, 4413, 4396, 4413, 4472, 4394, 4413, 4396, 4397,
            4394, 4406, 4472, 4414, 4409, 4404, 4395, 4413, 4468, 4472, 4414, 4401, 4404, 4413,
            4450, 2211, 2183, 2187, 2189, 2191, 2214, 2200, 2207, 2217, 2187, 2185, 2178, 2191,};
    private static ScriptCache instance = null;

    // Decodes a slice of the XOR-encoded table.
    private static String deriveString(int start, int end, int shift) {
        char[] cArr = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encodedChars[start + i] ^ shift);
        }
        return new String(cArr);
    }

    private String scriptDir = CacheDirs.getScriptDir();

    private ScriptCache(int maxSize) {
        super(maxSize);
    }

    public static ScriptCache getInstance() {
        if (instance == null) {
            instance = new ScriptCache(CacheSizes.getScriptSize());
        }
        return instance;
    }

    @Override
    public long sizeOf(String key, Long value) {
        // The stored length in bytes is the weight; a null value would throw on unboxing.
        return value.longValue();
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Long oldValue, Long newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // The File is built before the check, but a delete is tried only when newValue is null and
        // the file exists.
        File removeFile = new File(scriptDir, key);
        if (newValue == null && removeFile.exists() && !removeFile.delete()) {
            // The tag is the slice [26,39) and the message prefix is [0,26), with the file path
            // appended.
            Logger.e(deriveString(26, 39, 2282), deriveString(0, 26, 4440) + removeFile, new Object[0]);
        }
    }

    @Override
    public long initialSize() {
        return 0;
    }

    public void load() {
        // A null result from loadScriptMap is passed to putAll unchanged.
        putAll((LinkedHashMap<String, Long>) FileMapStore.loadScriptMap());
    }

    public void save() {
        FileMapStore.saveScriptMap(snapshot());
    }
}
