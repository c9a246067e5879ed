/*
 * LRU map from image key to size in bytes, kept as one shared instance whose limit comes from
 * CacheSizes.getImageSize. When the superclass reports a removal with a null new value, the key's
 * file is deleted from both the image directory and the backup directory, and each failed delete
 * is logged. load and save move the whole map through FileMapStore.
 */
package com.youzan.spiderman.lrucache;

import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.utils.Logger;

import java.io.File;
import java.util.LinkedHashMap;

class ImageCache extends LruCache2<String, Long> {
    private static short[] encodedChars = {8029, 8033, 8056, 8057, 8017, 8052, 8033, 8052, 8025, 8039,
            8032, 8022, 8052, 8054, 8061, 8048, 9134, 9135, 9126, 9135, 9150, 9135, 9194, 9144,
            9135, 9150, 9151, 9144, 9124, 9194, 9132, 9131, 9126, 9145, 9135, 9190, 9194, 9132,
            9123, 9126, 9135, 9200, 9194,};
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static ImageCache instance = null;

    // Decodes a slice of the XOR-encoded table.
    private static String deriveString(int start, int end, int shift) {
        char[] cArr = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (encodedChars[start + i] ^ shift);
        }
        return new String(cArr);
    }

    /**
     * Both directories are read once, when the instance is built.
     */
    private String backupDir = CacheDirs.getBackupDir();
    private String imageDir = CacheDirs.getImageDir();

    private ImageCache(long maxSize) {
        super(maxSize);
    }

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache(CacheSizes.getImageSize());
        }
        return instance;
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Long oldValue, Long newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // A non-null newValue returns right after the superclass call and deletes nothing; only a
        // null one goes on to the file deletes.
        if (newValue != null) {
            return;
        }
        File removeFile = new File(imageDir, key);
        File removeBackupFile = new File(backupDir, key);
        if (removeFile.exists() && !removeFile.delete()) {
            // Both failures log the same tag and message prefix, followed by the failing file's
            // path.
            Logger.e(deriveString(0, 16, 7957), deriveString(16, 43, 9162) + removeFile);
        }
        if (removeBackupFile.exists() && !removeBackupFile.delete()) {
            Logger.e(deriveString(0, 16, 7957), deriveString(16, 43, 9162) + removeBackupFile);
        }
    }

    @Override
    public long initialSize() {
        return 0;
    }

    public void load() {
        // Whatever loadImageMap returns, null included, is cast and passed to putAll.
        putAll((LinkedHashMap<String, Long>) FileMapStore.loadImageMap());
    }

    public void save() {
        // The snapshot of the current entries is what FileMapStore writes as JSON.
        FileMapStore.saveImageMap(snapshot());
    }
}
