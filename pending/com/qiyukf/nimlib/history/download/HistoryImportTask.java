/*
 * Drives an import of message history through several stages that share the task's state. run()
 * stamps startTime and sends a record request built around RecordRequestCallback. onRecordsLoaded
 * takes the first returned record and downloads its URL into the task's file with a
 * DownloadCallback. runImport is queued by submitImport and decrypts that file with the record's
 * secret key, unzips it, and hands the result to importFile, which stores parsed messages in
 * batches of 100. Each stage checks cancelled first and ends through fail or handleError with a
 * stage code: -200 for no records, -201 for download, -202 for decrypt, -203 for unzip, -204 for
 * header or read errors, -205 for a count mismatch, and 200 when the counts match.
 */
package com.qiyukf.nimlib.history.download;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.message.migration.MessageMapper;
import com.qiyukf.nimlib.message.migration.MessageMigrationManager;
import com.qiyukf.nimlib.meta.HistoryRecord;
import com.qiyukf.nimlib.meta.VersionInfo;
import com.qiyukf.nimlib.migration.protocol.ImportStatus;
import com.qiyukf.nimlib.migration.response.ImportResult;
import com.qiyukf.nimlib.net.callback.DownloadItem;
import com.qiyukf.nimlib.net.transfer.download.DownloadManager;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.sdk.migration.model.IHistoryRecord;
import com.qiyukf.nimlib.sdk.migration.processor.IMsgImportProcessor;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.session.MessageDao;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.util.ValueUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

public final class HistoryImportTask extends AbsMigrationTask {

    private static short[] encodedChars = {1933, 1961, 1959, 1970, 1953, 1972, 1961, 1967, 1966, 1929, 1965, 1968, 1967, 1970,
            1972, 1940, 1953, 1971, 1963, 2874, 2877, 2863, 2878, 2857, 2939, 2857, 2878, 2858, 2862, 2878, 2856, 2863,
            2939, 2935, 2939, 2863, 2868, 2863, 2874, 2871, 2939, 2872, 2868, 2874, 2856, 2863, 2939, 2863, 2866, 2870,
            2878, 2939, 2918, 2939, 5461, 5489, 5503, 5482, 5497, 5484, 5489, 5495, 5494, 5457, 5493, 5480, 5495, 5482,
            5484, 5452, 5497, 5483, 5491, 6818, 6841, 6829, 6846, 6823, 6903, 6833, 6846, 6843, 6834, 6903, 6834, 6821,
            6821, 6342, 6343, 6337, 6352, 6363, 6354, 6358, 6274, 6340, 6347, 6350, 6343, 6274, 6343, 6352, 6352, 5989,
            5988, 5986, 6003, 6008, 6001, 6005, 5921, 5988, 6003, 6003, 5921, 5933, 5921, 5991, 5992, 5997, 5988, 5921,
            5999, 5998, 6005, 5921, 5988, 6009, 5992, 6002, 6005, 5921, 5998, 6003, 5921, 5997, 5988, 5999, 5921, 5992,
            6002, 5921, 5937, 3064, 3071, 3053, 3068, 3051, 3001, 3069, 3068, 3066, 3051, 3040, 3049, 3053, 3001, 2997,
            3001, 3053, 3062, 3053, 3064, 3061, 3001, 3066, 3062, 3064, 3050, 3053, 3001, 3053, 3056, 3060, 3068, 3001,
            2980, 3001, 1026, 1038, 1089, 1116, 1095, 1097, 1095, 1088, 1038, 1096, 1095, 1090, 1099, 1038, 1090, 1099,
            1088, 1038, 1043, 1038, 4398, 4386, 4398, 4458, 4459, 4461, 4476, 4471, 4478, 4474, 4398, 4450, 4459, 4448,
            4398, 4403, 3231, 3259, 3253, 3232, 3251, 3238, 3259, 3261, 3260, 3227, 3263, 3234, 3261, 3232, 3238, 3206,
            3251, 3233, 3257, 8930, 8953, 8941, 8958, 8935, 8887, 8946, 8933, 8933, 8887, 8891, 8887, 8945, 8958, 8955,
            8946, 8887, 8953, 8952, 8931, 8887, 8946, 8943, 8958, 8932, 8931, 8887, 8952, 8933, 8887, 8955, 8946, 8953,
            8887, 8958, 8932, 8887, 8871, 8887, 8887, 6158, 6153, 6171, 6154, 6173, 6223, 6170, 6145, 6165, 6150, 6175,
            6223, 6211, 6223, 6171, 6144, 6171, 6158, 6147, 6223, 6156, 6144, 6158, 6172, 6171, 6223, 6171, 6150, 6146,
            6154, 6223, 6226, 6223, 6106, 6102, 6106, 6031, 6036, 6016, 6035, 6026, 6106, 6038, 6047, 6036, 6106, 6087,
            5590, 5569, 5573, 5568, 5508, 5570, 5581, 5576, 5569, 5508, 5579, 5590, 5508, 5591, 5573, 5586, 5569, 5508,
            5568, 5574, 5508, 5569, 5590, 5590, 6868, 6869, 6855, 6796, 6809, 7393, 7398, 7412, 7397, 7410, 7328, 7408,
            7393, 7410, 7411, 7397, 7328, 7401, 7406, 7396, 7397, 7416, 7328, 7340, 7328, 7412, 7407, 7412, 7393, 7404,
            7328, 7395, 7407, 7393, 7411, 7412, 7328, 7412, 7401, 7405, 7397, 7328, 7357, 7328, 4705, 4717, 4644, 4643,
            4649, 4648, 4661, 4717, 4644, 4643, 4651, 4642, 4717, 4720, 4717, 9116, 9144, 9142, 9123, 9136, 9125, 9144,
            9150, 9151, 9112, 9148, 9121, 9150, 9123, 9125, 9093, 9136, 9122, 9146, 5944, 5946, 5927, 5931, 5933, 5947,
            5947, 5992, 5934, 5921, 5924, 5933, 5992, 5932, 5927, 5926, 5933, 5992, 5988, 5992, 5948, 5927, 5948, 5929,
            5924, 5992, 5931, 5927, 5929, 5947, 5948, 5992, 5948, 5921, 5925, 5933, 5992, 6005, 5992, 6565, 6569, 6653,
            6630, 6653, 6632, 6629, 6602, 6630, 6652, 6631, 6653, 6569, 6580, 6569, 2135, 2139, 2135, 2053, 2066, 2070,
            2075, 2075, 2062, 2100, 2072, 2050, 2073, 2051, 2135, 2122, 2135, 6656, 6668, 6656, 6656, 6739, 6721, 6742,
            6725, 6755, 6735, 6741, 6734, 6740, 6656, 6685, 6656, -17168, -17161, -17182, -17167, -17161, -17245,
            -17165, -17167, -17172, -17184, -17178, -17168, -17168, -17245, -17233, -17245, -17168, -17161, -17182,
            -17167, -17161, -17245, -17161, -17174, -17170, -17178, -17245, -17218, -17245, -19080, -19108, -19118,
            -19129, -19116, -19135, -19108, -19110, -19109, -19076, -19112, -19131, -19110, -19129, -19135, -19103,
            -19116, -19130, -19106};

    /**
     * Set by onRecordsLoaded; runImport reads its secret key, so it must not run before a record
     * has been loaded.
     */
    private HistoryRecord record;

    /**
     * Non-null only from the start of a download until cancel clears it.
     */
    private DownloadItem downloadTask;

    /**
     * Supplies the decrypt and unzip steps used by runImport.
     */
    private IMsgImportProcessor processor;

    // Decodes the characters in [start, end) of the table with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public HistoryImportTask(Request request, IMsgImportProcessor importProcessor, boolean autoDelete) {
        // The base class receives the same processor, a fixed decoded string and the autoDelete
        // flag.
        super(request, importProcessor, decodeString(0, 19, 1984), autoDelete);
        this.processor = importProcessor;
    }

    // Reports progress only when it advanced by more than 5 percent or reached 100
    private int reportImportProgress(int total, int current, int progress) {
        // Sends stage 4 progress only after it rises by more than 5 points or reaches 100. With
        // total 1000 and current 300 while progress is 20, val is 30, and since 30 - 20 > 5 it
        // reports and returns 30. With current 220, val is 22 and 20 comes back unchanged.
        int val = current * 100 / total;
        if (val - progress > 5 || val >= 100) {
            progress = val < 100 ? val : 100;
            updateProgress(progress, 4, false);
        }
        return progress;
    }

    private static int saveBatch(ArrayList<SessionMessage> messages) {
        // Messages whose uuid already has a stored id are dropped, so importing the same history
        // again adds no duplicates.
        Iterator<SessionMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            SessionMessage msg = iterator.next();
            if (MessageDao.findIdByUuid(msg.getUuid()) != 0) iterator.remove();
        }
        // The count comes after de-duplication, so it covers only newly saved rows; clearing the
        // list lets importFile reuse the same batch.
        int count = messages.size();
        MessageDao.saveAll(messages);
        messages.clear();
        return count;
    }

    private void importFile(File file) throws Exception {
        BufferedReader reader;
        SessionMessage message;
        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), decodeString(344, 349, 6817)));
        // The first line is a header; VersionInfo parses it, and its code is taken as the number
        // of records the file should hold.
        String head = reader.readLine();
        String log = new StringBuilder(decodeString(349, 388, 7296)).append(System.currentTimeMillis() - startTime).append(decodeString(388, 403, 4685)).append(head).toString();
        String tag = decodeString(403, 422, 9169);
        LogFacade.info(tag, log);
        // A missing or empty header ends the task with -204 before any message is read.
        if (TextUtils.isEmpty(head)) {
            fail(-204);
            return;
        }
        VersionInfo info = new VersionInfo(head);
        if (info.isInvalid()) {
            fail(-204);
            return;
        }
        int expectedCount = info.getCode();
        ArrayList<SessionMessage> batch = new ArrayList<>(100);
        int progress = 0;
        int savedCount = 0;
        int recordCount = 0;
        // Reads one record per line until end of file.
        while (true) {
            String line = reader.readLine();
            // At end of file the partial batch is flushed first, so a file of 250 records saves
            // batches of 100, 100 and 50.
            if (line == null) {
                if (!batch.isEmpty()) {
                    savedCount += saveBatch(batch);
                    reportImportProgress(expectedCount, recordCount, progress);
                }
                // Success needs the number of parsed records to equal the header count.
                // recordCount includes messages later skipped as duplicates, so savedCount can be
                // lower on a successful import.
                if (recordCount == expectedCount) {
                    fail(200);
                } else {
                    fail(-205);
                }
                LogFacade.info(tag, new StringBuilder(decodeString(422, 461, 5960)).append(System.currentTimeMillis() - startTime).append(decodeString(461, 476, 6537)).append(expectedCount).append(decodeString(476, 493, 2167)).append(recordCount).append(decodeString(493, 509, 6688)).append(savedCount).toString());
                return;
            }
            // Cancellation is checked once per line and returns without any fail code; batches
            // already saved stay saved.
            if (cancelled) {
                return;
            }
            // Lines that MessageMapper cannot parse come back null and are neither counted nor
            // stored.
            message = MessageMapper.parsePacket(line);
            if (message != null) {
                recordCount++;
                batch.add(message);
            }
            // Each full batch of 100 is written before reading on, and progress is measured
            // against the header's expected count.
            if (batch.size() >= 100) {
                savedCount += saveBatch(batch);
                progress = reportImportProgress(expectedCount, recordCount, progress);
            }
        }
    }

    public static void submitImport(HistoryImportTask task) {
        // Posting to the migration manager moves decrypt, unzip and import off the thread that
        // delivered the download callback.
        MessageMigrationManager.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                HistoryImportTask.runImport(task);
            }
        });
    }

    public static void onRecordsLoaded(HistoryImportTask task, ImportResult result) {
        if (!task.cancelled) {
            ArrayList<IHistoryRecord> records = result.getRecords();
            // An empty or missing record list ends the task with -200.
            if (ValueUtils.isCollectionEmpty(records)) {
                task.fail(-200);
                return;
            }
            // Only the first record is used; any others are ignored.
            task.record = (HistoryRecord)records.get(0);
            String str = new StringBuilder(decodeString(19, 54, 2907)).append(System.currentTimeMillis() - task.startTime).toString();
            LogFacade.info(decodeString(54, 73, 5400), str);
            String url = task.record.getUrl();
            DownloadCallback callback = new DownloadCallback(task);
            // Any file left at the target path is deleted so the download writes a fresh copy.
            if (task.file.exists()) {
                task.file.delete();
            }
            // The item is kept on the task so cancel can abort this download.
            task.downloadTask = new DownloadItem(url, task.file.getPath(), callback);
            DownloadManager.getInstance().download(task.downloadTask);
        }
    }

    public static void runImport(HistoryImportTask task) {
        if (!task.cancelled) {
            File file = null;
            try {
                // The downloaded file is decrypted with the key from the record chosen in
                // onRecordsLoaded.
                File result = task.processor.decrypt(task.file, task.record.getSecretKey());
                file = result;
            } catch (Exception e) {
                // Decryption errors are reported with code -202, and the same code is used below
                // when the result is unusable.
                task.handleError(e, decodeString(87, 103, 6306), -202);
            }
            if (isEmptyFile(file)) {
                task.handleError(new IllegalStateException(decodeString(103, 143, 5889)), decodeString(87, 103, 6306), -202);
                return;
            }
            // Each produced file goes into the base class's files list, the decrypted file here
            // and the unzipped one further down.
            task.files.add(file);
            StringBuilder sb = new StringBuilder(decodeString(143, 178, 2969)).append(System.currentTimeMillis() - task.startTime).append(decodeString(178, 198, 1070));
            // The log records the elapsed time, the downloaded size and the decrypted size.
            long length = task.file.length();
            StringBuilder sb2 = sb.append(length).append(decodeString(198, 214, 4366));
            long length2 = file.length();
            String str = sb2.append(length2).toString();
            String tag = decodeString(214, 233, 3282);
            LogFacade.info(tag, str);
            try {
                // Unzip failures are reported with code -203, matching the unusable-result check
                // that follows.
                file = task.processor.unzip(file);
            } catch (Exception e2) {
                task.handleError(e2, decodeString(73, 87, 6871), -203);
            }
            if (isEmptyFile(file)) {
                task.handleError(new IllegalStateException(decodeString(233, 273, 8855)), decodeString(73, 87, 6871), -203);
                return;
            }
            LogFacade.info(tag, new StringBuilder(decodeString(273, 306, 6255)).append(System.currentTimeMillis() - task.startTime).append(decodeString(306, 320, 6138)).append(file.length()).toString());
            task.files.add(file);
            try {
                // Any exception while reading or storing records ends the task with -204.
                task.importFile(file);
            } catch (Exception e3) {
                task.handleError(e3, decodeString(320, 344, 5540), -204);
            }
        }
    }

    @Override
    public final void cancel() {
        // Besides the base cancel, this aborts a running download and drops the reference, so a
        // second call makes no further download call.
        super.cancel();
        if (downloadTask != null) {
            DownloadManager.getInstance().cancel(downloadTask);
            downloadTask = null;
        }
    }

    @Override
    public final void run() {
        // A task cancelled before it starts sends no request and leaves startTime unset.
        if (cancelled) {
            return;
        }
        // Every later stage logs its elapsed time against this startTime.
        startTime = System.currentTimeMillis();
        String log = new StringBuilder(decodeString(509, 538, -17277)).append(startTime).toString();
        LogFacade.info(decodeString(538, 557, -19147), log);
        final ImportStatus status = new ImportStatus();
        // A fresh ImportStatus is created for each run and handed to the callback along with this
        // task.
        RecordRequestCallback callback = new RecordRequestCallback(this, status);
        LoginManager.getInstance().sendPacket(callback);
    }
}
