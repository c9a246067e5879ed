package com.youzan.spiderman.cache;

import android.content.Context;

import com.youzan.spiderman.lrucache.CacheManager;
import com.youzan.spiderman.utils.FileCallback;
import com.youzan.spiderman.utils.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/** Downloads a cache url into its cache folder and reports to the callback (the HTTP code on failure). */
public final class FileCacheLoader {
    private static final FileCacheLoader INSTANCE = new FileCacheLoader();

    private FileCacheLoader() {
    }

    public static FileCacheLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, CacheUrl cacheUrl, FileCallback callback) {
        Request request = new Request.Builder().url(cacheUrl.getUri().toString()).build();
        try (Response response = OkHttpUtil.getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                callback.fail(response.code(), null);
                return;
            }
            String dir = cacheUrl.isScript() ? CacheDirs.getScriptDir()
                    : cacheUrl.isImg() ? CacheDirs.getImageDir() : CacheDirs.getResourceDir();
            File temp = new File(CacheDirs.getTempDir(), cacheUrl.getMd5());
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                in.transferTo(out);
            }
            File file = new File(dir, cacheUrl.getMd5());
            if (!temp.renameTo(file)) {
                callback.fail(0, new java.io.IOException("cannot move " + temp));
                return;
            }
            CacheManager.getInstance().cacheImage(cacheUrl, file);
            callback.success();
        } catch (Exception e) {
            callback.fail(0, e);
        }
    }
}
