/*
 * Serves as the shared base for runnable message-migration tasks, which handle setup,
 * cancellation, failure reporting and progress callbacks. The constructor checks the network and
 * cache, builds a unique path in the file cache and records it as the output file. cancel and fail
 * both set the cancelled flag and, when deleteOnCancel is set, delete every recorded file. fail
 * also removes the task from MessageMigrationManager and posts the request with an error code.
 * Progress reaches the IMsgMigrationProgress either directly or through a main-thread Handler.
 */
package com.qiyukf.nimlib.history.download;

import android.os.Handler;
import android.os.Looper;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.message.migration.MessageMigrationManager;
import com.qiyukf.nimlib.sdk.migration.processor.IMsgExportProcessor;
import com.qiyukf.nimlib.sdk.migration.processor.IMsgMigrationProgress;
import com.qiyukf.nimlib.util.NetworkUtils2;
import com.qiyukf.nimlib.util.StringUtils2;
import com.qiyukf.nimlib.cache2.CacheType;
import com.qiyukf.nimlib.util.storage.CacheUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class AbsMigrationTask implements Runnable {

    /**
     * Static, so each constructor overwrites it for all instances, and handleError logs under the
     * tag of the most recently built task.
     */
    private static String tag = "AbsMigrationTask";

    private static short[] encodedChars = {5736, 5750, 5730, 5722, 5728, 5757, 5749, 5738, 5751, 5745, 5722, 5738, 5751, 5740,
            5730, 5740, 5739, 5722, 4417, 4447, 4427, 4467, 4421, 4417, 4444, 4419, 4446, 4440, 4467, 4419, 4446, 4421,
            4427, 4421, 4418, 4467};

    private Handler handler;

    private IMsgMigrationProgress progress;

    /**
     * Volatile because cancel may run on a different thread than the task, and the flag also makes
     * fail act only once.
     */
    public volatile boolean cancelled;

    public Request request;

    public File file;

    /**
     * The constructor adds the output file here, and deleteFiles removes every entry that still
     * exists.
     */
    public final ArrayList<File> files = new ArrayList<File>();

    private boolean deleteOnCancel;

    public long startTime;

    // XOR-decodes the characters in [start, end) of encodedChars with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public AbsMigrationTask(Request request, IMsgMigrationProgress progress, String tag, boolean deleteOnCancel) {
        AbsMigrationTask.tag = tag;
        this.request = request;
        this.deleteOnCancel = deleteOnCancel;

        // 0. check network
        boolean isNetworkAvailable = NetworkUtils2.isNetworkAvailable(NimClient.getAppContext());
        // Returning early leaves handler, progress and file null, with cancelled already true from
        // fail.
        if (!isNetworkAvailable) {
            fail(415);
            return;
        }

        // 1. request path
        String requestUrl = (progress instanceof IMsgExportProcessor ? decode(0, 18, 5637) : decode(18, 36, 4396))
                + StringUtils2.randomUuid();
        CacheType type = CacheType.FILE;
        String path = CacheUtils.getCachePath(requestUrl, type);
        if (!CacheUtils.isCacheAvailable(type)) {
            fail(-50);
            return;
        }

        // 2. init progress notify handler
        handler = new Handler(Looper.getMainLooper());

        // 3. prepare the output file
        this.progress = progress;
        file = new File(path);
        // Creates missing parent directories so subclasses can write to file directly.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        files.add(file);
    }

    public static IMsgMigrationProgress getProgress(AbsMigrationTask absMessageFileTask) {
        return absMessageFileTask.progress;
    }

    public static boolean isEmptyFile(File file) {
        return file == null || !file.exists() || file.length() <= 0;
    }

    private void deleteFiles() {
        // When deleteOnCancel is false, the files stay on disk after cancellation or failure.
        if (!deleteOnCancel) {
            return;
        }
        for (File file : files) {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void cancel() {
        cancelled = true;
        deleteFiles();
    }

    public final void fail(final int code) {
        // A second fail, or a fail after cancel, posts nothing because cancelled is already true.
        if (cancelled) {
            return;
        }
        cancelled = true;

        deleteFiles();
        MessageMigrationManager.getInstance().removeTask(request);
        request.setCode(code).post();
    }

    public final void updateProgress(final int current, final int total, boolean sync) {
        // With sync true the callback runs on the caller's thread; otherwise it is queued on the
        // main thread.
        if (sync) {
            progress.progressUpdate(current, total);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getProgress(AbsMigrationTask.this).progressUpdate(current, total);
                }
            });
        }
    }

    public final void handleError(Exception e, String msg, int code) {
        // Errors raised after cancellation are dropped without logging.
        if (cancelled) {
            return;
        }
        LogFacade.debugWithCause(tag, msg, e);
        e.printStackTrace();
        fail(code);
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
