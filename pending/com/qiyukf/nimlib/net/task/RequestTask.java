/*
 * Adapts an UploadTask to Runnable so an executor can run it, and attaches the response callback
 * to the upload at construction time. run starts the upload on the executor's thread. cancel logs
 * an error-level message and then asks the upload to cancel.
 */
package com.qiyukf.nimlib.net.task;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.cache.address.UploadTask;
import com.qiyukf.nimlib.net.util.file.FileCacheHelper;
import com.qiyukf.nimlib.net.cache.model.ResponseCallback;

public class RequestTask implements Runnable {
    private static short[] CODES = {540, 537, 517, 518, 520, 525, 512, 519, 526, 585, 512, 538, 585, 522, 520, 519, 522, 524, 517, 512, 519, 526};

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

    private UploadTask request;

    /**
     * The listener is set on the UploadTask before the task can be queued, so callbacks are in
     * place when execute starts.
     */
    public RequestTask(UploadTask request, ResponseCallback listener) {
        this.request = request;
        this.request.setListener(listener);
    }

    public final void cancel() {
        LogFacade.error($TAG, decode(0, 22, 617));
        this.request.cancel();
    }

    @Override
    public void run() {
        this.request.execute();
    }

    private static final String $TAG = FileCacheHelper.buildTag(RequestTask.class);
}
