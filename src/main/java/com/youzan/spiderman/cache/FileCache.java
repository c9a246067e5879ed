package com.youzan.spiderman.cache;

import java.io.File;

/** Looks up the downloaded file of a cache url. */
public final class FileCache {
    private static final FileCache INSTANCE = new FileCache();

    private FileCache() {
    }

    public static FileCache getInstance() {
        return INSTANCE;
    }

    public File getCachedFile(CacheUrl cacheUrl) {
        if (cacheUrl == null) {
            return null;
        }
        String dir = cacheUrl.isScript() ? CacheDirs.getScriptDir()
                : cacheUrl.isImg() ? CacheDirs.getImageDir() : CacheDirs.getResourceDir();
        File file = new File(dir, cacheUrl.getMd5());
        return file.exists() ? file : null;
    }
}
