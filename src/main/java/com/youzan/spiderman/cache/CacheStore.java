package com.youzan.spiderman.cache;

import com.youzan.spiderman.task.FileWriteTask;
import com.youzan.spiderman.task.TaskExecutor;
import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.JsonUtil;
import com.youzan.spiderman.utils.Logger;

import java.io.File;

/** Small state objects of the web cache, kept as JSON files by key. */
public final class CacheStore {
    private CacheStore() {
    }

    private static File file(String key) {
        return new File(CacheDirs.getStoreDir(), key);
    }

    /** The stored object, or null when there is none or it can't be read. */
    public static <T> T load(Class<T> type, String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return JsonUtil.fromJson(FileUtil.getFileContent(file.getPath()), type);
        } catch (Exception e) {
            Logger.e("CacheStore", "cannot read " + key, e);
            return null;
        }
    }

    /** The stored object, or a new empty one. */
    public static <T> T get(Class<T> type, String key) {
        T value = load(type, key);
        if (value != null) {
            return value;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes at once. */
    public static void save(Object value, String key) {
        try {
            FileUtil.writeContentToFile(file(key).getPath(), JsonUtil.toJson(value));
        } catch (Exception e) {
            Logger.e("CacheStore", "cannot write " + key, e);
        }
    }

    /** Writes on a worker, through a temp file. */
    public static void put(Object value, String key) {
        TaskExecutor.getInstance().execute(FileWriteTask.create(file(key).getPath(), JsonUtil.toJson(value)));
    }
}
