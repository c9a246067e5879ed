/*
 * Validates an upload request, wraps it in a RequestTask built around an UploadTask made from the
 * RequestInfo fields, and runs it on one shared PriorityExecutor. The executor is created lazily
 * on the first submit. Both public methods are static and synchronized on the class, so creating,
 * submitting to and shutting down the executor never interleave. Shutdown clears the field, so the
 * next submit builds a fresh executor instead of reusing the stopped one. The caller keeps the
 * returned RequestTask so it can cancel the upload later.
 */
package com.qiyukf.nimlib.net.task;

import android.content.Context;

import com.qiyukf.nimlib.net.cache.address.UploadTask;
import com.qiyukf.nimlib.net.cache.upload.error.RequestException;
import com.qiyukf.nimlib.net.util.file.FileCacheHelper;
import com.qiyukf.nimlib.net.cache.model.RequestInfo;
import com.qiyukf.nimlib.net.cache.model.ResponseCallback;
import com.qiyukf.nimlib.thread.PriorityExecutor;

import java.io.File;

public final class RequestDispatcher {
    private static short[] CODES = {8115, 8082, 8078, 8104, 8077, 8081, 8082, 8092, 8089, 8112, 8092, 8083, 8092, 8090, 8088, 8079};

    // Decodes the XOR-masked characters CODES[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        int length = end - start;
        int index = 0;
        char[] chars = new char[length];
        while (index < end - start) {
            chars[index] = (char) (CODES[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }

    private static PriorityExecutor executor;

    public static synchronized RequestTask submit(Context context, File file, Object object, String extra, RequestInfo requestInfo, ResponseCallback responseCallback) throws RequestException {
        // Throws RequestException before any task or executor exists when a required argument or
        // RequestInfo field is null. extra is not checked and may be null.
        FileCacheHelper.checkArguments(context, file, object, requestInfo, responseCallback);
        RequestTask requestTask = new RequestTask(new UploadTask(context, requestInfo.getAppKey(), requestInfo.getServerAddress(), requestInfo.getUploadPath(), file, object, extra, requestInfo), responseCallback);
        // The executor is created here, inside the synchronized method, so two concurrent first
        // submits cannot build two pools.
        if (executor == null) {
            PriorityExecutor.PoolConfig poolConfig = PriorityExecutor.normalConfig;
            PriorityExecutor priorityExecutor = new PriorityExecutor(decode(0, 16, 8189), poolConfig, true);
            executor = priorityExecutor;
        }
        // The task is handed to the executor and returned straight away. The upload runs on the
        // pool's thread, not the caller's.
        executor.execute(requestTask);
        return requestTask;
    }

    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
