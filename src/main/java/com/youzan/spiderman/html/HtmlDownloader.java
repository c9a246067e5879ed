package com.youzan.spiderman.html;

import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.task.BackgroundTask;
import com.youzan.spiderman.task.TaskExecutor;
import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.Md5;
import com.youzan.spiderman.utils.OkHttpUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/** Fetches pages' html into the html cache folder, one download per url at a time. */
public final class HtmlDownloader {
    private static final HtmlDownloader INSTANCE = new HtmlDownloader();
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    private HtmlDownloader() {
    }

    public static HtmlDownloader getInstance() {
        return INSTANCE;
    }

    public boolean isDownloading(HtmlRequest request) {
        return downloading.contains(request.getUrl());
    }

    public Task newTask(HtmlRequest request) {
        return new Task(request);
    }

    /** One html download. */
    public final class Task extends BackgroundTask {
        private final HtmlRequest request;
        private HtmlCallback callback;

        Task(HtmlRequest request) {
            this.request = request;
        }

        public void start(HtmlCallback callback) {
            this.callback = callback;
            downloading.add(request.getUrl());
            TaskExecutor.getInstance().execute(this);
        }

        @Override
        public void execute() throws Throwable {
            try (Response response = OkHttpUtil.getClient()
                    .newCall(new Request.Builder().url(request.getUrl()).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("html download failed: " + response.code());
                }
                String html = response.body().string();
                File file = new File(CacheDirs.getHtmlDir(), Md5.hex(request.getUrl()));
                FileUtil.writeContentToFile(file.getPath(), html);
                downloading.remove(request.getUrl());
                if (callback != null) {
                    callback.onSuccess(request, html);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            downloading.remove(request.getUrl());
            if (callback != null) {
                callback.onFailed(request, throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
            }
        }
    }
}
