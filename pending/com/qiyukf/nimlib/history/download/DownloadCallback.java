/*
 * Feeds download events for a history import back into its HistoryImportTask. A reported content
 * length becomes the divisor for percentage progress, which is sent as stage 3. On success it logs
 * the elapsed time and queues the decrypt-and-import step through submitImport. Expiry and failure
 * both end the task with code -201, while start and cancel events are ignored.
 */
package com.qiyukf.nimlib.history.download;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.callback.DownloadItem;
import com.qiyukf.nimlib.net.callback.DownloadListener;

final class DownloadCallback implements DownloadListener {

    private static short[] encodedChars = {3857, 3862, 3844, 3861, 3842, 3920, 3860, 3871, 3847, 3870, 3868, 3871, 3857, 3860,
            3920, 3862, 3865, 3868, 3861, 3920, 3920, 3932, 3920, 3844, 3871, 3844, 3857, 3868, 3920, 3859, 3871, 3857,
            3843, 3844, 3920, 3844, 3865, 3869, 3861, 3920, 3917, 3920, 7153, 7125, 7131, 7118, 7133, 7112, 7125, 7123,
            7122, 7157, 7121, 7116, 7123, 7118, 7112, 7144, 7133, 7119, 7127};

    // Decodes the characters in [start, end) of the table with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public DownloadCallback(HistoryImportTask task) {
        this.task = task;
        // The divisor starts at 1 so onProgress never divides by zero if no length has arrived
        // yet; 500 bytes before any length gives 50000, which onProgress clamps to 100.
        this.totalLength = 1L;
    }

    @Override
    public final void onStart(DownloadItem d) {
    }

    @Override
    public final void onGetLength(DownloadItem d, long length) {
        this.totalLength = length;
    }

    @Override
    public final void onProgress(DownloadItem d, long length) {
        // The multiply happens in long before narrowing, so 2500 bytes of 10000 gives 250000 /
        // 10000 = 25.
        long progress = (length * 100) / totalLength;
        this.task.updateProgress((int) progress < 100 ? (int) progress : 100, 3, true);
    }

    @Override
    public final void onOK(DownloadItem d) {
        String log = new StringBuilder(decodeString(0, 42, 3952)).append(System.currentTimeMillis() - this.task.startTime).toString();
        LogFacade.info(decodeString(42, 61, 7100), log);
        // The next stage is handed to the migration manager's queue instead of running inside this
        // download callback.
        HistoryImportTask.submitImport(this.task);
    }

    final public HistoryImportTask task;
    public long totalLength;
    
    @Override
    public final void onExpire(DownloadItem d, String url) {
        // An expired link counts as a failure; the URL is passed in the error slot.
        onFail(d, url);
    }

    @Override
    public final void onFail(DownloadItem d, String error) {
        this.task.fail(-201);
    }

    @Override
    public final void onCancel(DownloadItem d) {
    }

}
