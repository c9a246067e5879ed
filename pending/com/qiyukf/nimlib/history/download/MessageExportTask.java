/*
 * Exports the stored chat history to a file and uploads it, reporting progress in two phases.
 * run() pages through all messages 100 at a time, keeps those that pass both its own filter and
 * the processor's filterMsg, and writes one mapped line per message into a raw file. It then
 * copies the lines to the target file behind a version header, has the processor zip and then
 * encrypt that file, and uploads the result. The upload callback passes the upload response to
 * sendExportRequest, which sends an ExportRequest. Each stage checks the cancelled flag, and any
 * failure ends the task through fail or handleError with its own negative code.
 */
package com.qiyukf.nimlib.history.download;

import android.text.TextUtils;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.report.RequestTask;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.message.migration.MessageMapper;
import com.qiyukf.nimlib.meta.VersionInfo;
import com.qiyukf.nimlib.history.request.ExportRequest;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.log.logger.file.FileUtils;
import com.qiyukf.nimlib.net.http.upload.TransferCallback;
import com.qiyukf.nimlib.net.cache.UploadManager;
import com.qiyukf.nimlib.sdk.migration.processor.IMsgExportProcessor;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.util.ValueUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A single-use migration task: run() creates every intermediate file from scratch, and the files
 * it creates are added to the files list in order (raw, zip, encrypted).
 */
public final class MessageExportTask extends AbsMigrationTask {
    // Strings are stored XOR-encoded and decoded on use.
    private static short[] encodedStrings = {2393, 2429, 2419, 2406, 2421, 2400, 2429, 2427, 2426, 2385, 2412, 2404, 2427, 2406,
            2400, 2368, 2421, 2407, 2431, 9880, 9881, 9867, 9920, 9941, 6086, 6081, 6099, 6082, 6101, 6023, 6086, 6103,
            6103, 6082, 6089, 6083, 6023, 6094, 6089, 6083, 6082, 6111, 6023, 6094, 6089, 6081, 6088, 6023, 6027, 6023,
            6084, 6088, 6086, 6100, 6099, 6023, 6099, 6088, 6099, 6086, 6091, 6023, 6099, 6094, 6090, 6082, 6023, 6023,
            6042, 6023, 6023, 1320, 1316, 1320, 1377, 1382, 1388, 1389, 1392, 1320, 1377, 1382, 1390, 1383, 1320, 1333,
            1320, 6042, 6078, 6064, 6053, 6070, 6051, 6078, 6072, 6073, 6034, 6063, 6055, 6072, 6053, 6051, 6019, 6070,
            6052, 6076, -24485, -24499, -24501, -24500, -24489, -24491, -24552, -24510, -24495, -24504, -24552, -24482,
            -24495, -24492, -24483, -24552, -24483, -24502, -24502, -22220, -22256, -22242, -22261, -22248, -22259,
            -22256, -22250, -22249, -22212, -22271, -22263, -22250, -22261, -22259, -22227, -22248, -22262, -22254,
            -20931, -20970, -20985, -20977, -20974, -25400, -25399, -25381, -25456, -25467, -26093, -26092, -26111,
            -26094, -26092, -26048, -26096, -26094, -26097, -26109, -26107, -26093, -26093, -26048, -26036, -26048,
            -26106, -26103, -26100, -26107, -26048, -26096, -26111, -26092, -26104, -26048, -26019, -26048, -26048,
            -20605, -20593, -20605, -20521, -20532, -20521, -20542, -20529, -20605, -20544, -20532, -20522, -20531,
            -20521, -20605, -20578, -20605, -23727, -23715, -23727, -23806, -23803, -23792, -23805, -23803, -23771,
            -23784, -23780, -23788, -23727, -23732, -23727, -16477, -16474, -16451, -16480, -16463, -16396, -16455,
            -16463, -16473, -16473, -16459, -16461, -16463, -16396, -16480, -16453, -16396, -16462, -16451, -16456,
            -16463, -16396, -16463, -16474, -16474, -18020, -18021, -18039, -18024, -18033, -17955, -18038, -18033,
            -18028, -18039, -18024, -17955, -18020, -18031, -18031, -17955, -18032, -18034, -18022, -17955, -18039,
            -18030, -17955, -18021, -18028, -18031, -18024, -17955, -17967, -17955, -18018, -18030, -18020, -18034,
            -18039, -17955, -18039, -18030, -18039, -18020, -18031, -17955, -18039, -18028, -18032, -18024, -17955,
            -17955, -17984, -17955, -17955, -19509, -19513, -19509, -19559, -19570, -19574, -19577, -19577, -19566,
            -19544, -19580, -19554, -19579, -19553, -19509, -19498, -19509, -22586, -22591, -22573, -22590, -22571,
            -22649, -22563, -22578, -22569, -22649, -22645, -22649, -22588, -22584, -22586, -22572, -22573, -22649,
            -22573, -22584, -22573, -22586, -22581, -22649, -22573, -22578, -22582, -22590, -22649, -22649, -22630,
            -22649, -22649, -20513, -20525, -20513, -20592, -20595, -20586, -20584, -20586, -20591, -20513, -20589,
            -20582, -20591, -20513, -20542, -20513, -25968, -25956, -25968, -25910, -25895, -25920, -25968, -25892,
            -25899, -25890, -25968, -25971, -25968, -18395, -18398, -18384, -18399, -18378, -18332, -18399, -18390,
            -18393, -18378, -18371, -18380, -18384, -18332, -18328, -18332, -18393, -18389, -18395, -18377, -18384,
            -18332, -18384, -18389, -18384, -18395, -18392, -18332, -18384, -18387, -18391, -18399, -18332, -18332,
            -18311, -18332, -18332, -16415, -16403, -16472, -16477, -16466, -16449, -16460, -16451, -16455, -16403,
            -16479, -16472, -16477, -16403, -16400, -16403, -24078, -24075, -24079, -24125, -24081, -24091, -24081,
            -24088, -24071, -24079, -24125, -24078, -24077, -24081, -24125, -24081, -24065, -24071, -24078, -24071,
            -25763, -25770, -25765, -25782, -25791, -25784, -25780, -25832, -25762, -25775, -25772, -25763, -25832,
            -25763, -25782, -25782, -25832, -25836, -25832, -25762, -25775, -25772, -25763, -25832, -25770, -25769,
            -25780, -25832, -25763, -25792, -25775, -25781, -25780, -25832, -25769, -25782, -25832, -25772, -25763,
            -25770, -25832, -25775, -25781, -25832, -25848, -25832, -20930, -20947, -20940, -20892, -20958, -20947,
            -20952, -20959, -20892, -20959, -20938, -20938, -20892, -20888, -20892, -20892, -20958, -20947, -20952,
            -20959, -20892, -20950, -20949, -20944, -20892, -20959, -20932, -20947, -20937, -20944, -20892, -20949,
            -20938, -20892, -20952, -20959, -20950, -20892, -20947, -20937, -20892, -20876, -20892, -23868, -23851,
            -23851, -23872, -23861, -23871, -23931, -23860, -23861, -23871, -23872, -23843, -23931, -23860, -23861,
            -23869, -23862, -23931, -23872, -23849, -23849, -23931, -18056, -18062, -18069, -18067, -18058, -18114,
            -18056, -18057, -18062, -18053, -18114, -18053, -18068, -18068, -18114, -21750, -21733, -21748, -21752,
            -21731, -21748, -21687, -21745, -21760, -21755, -21748, -21687, -21748, -21733, -21733, -23714, -23716,
            -23743, -23731, -23733, -23715, -23715, -23794, -23717, -23744, -23794, -23739, -23744, -23743, -23719,
            -23794, -23794, -23733, -23716, -23716};
    /**
     * Decoded only by the upload callback's success log, using the same decode routine with its
     * own keys.
     */
    private static short[] uploadCallbackStrings = {5024, 5031, 5045, 5028, 5043, 5089, 5044, 5041, 5037, 5038, 5024, 5029, 5089, 5031,
            5032, 5037, 5028, 5089, 5089, 5101, 5089, 5026, 5038, 5024, 5042, 5045, 5089, 5045, 5038, 5045, 5024, 5037,
            5089, 5045, 5032, 5036, 5028, 5089, 5089, 5116, 5089, 5089, 2243, 2279, 2281, 2300, 2287, 2298, 2279, 2273,
            2272, 2251, 2294, 2302, 2273, 2300, 2298, 2266, 2287, 2301, 2277};
    /**
     * Decoded only by the export request's response log.
     */
    private static short[] exportRequestStrings = {5051, 4998, 5001, 5006, 4993, 5004, 5053, 5056, 4993, 4998, 5012, 4997, 5010, 5056,
            5011, 4997, 5006, 4996, 5056, 5010, 4997, 5009, 5013, 4997, 5011, 5012, 5056, 5056, 5068, 5056, 4995, 5007,
            4993, 5011, 5012, 5056, 5012, 5007, 5012, 4993, 5004, 5056, 5012, 5001, 5005, 4997, 5056, 5056, 5085, 5056,
            5056, 2659, 2671, 2659, 2609, 2598, 2608, 2614, 2607, 2615, 2659, 2686, 2659, 8620, 8584, 8582, 8595, 8576,
            8597, 8584, 8590, 8591, 8612, 8601, 8593, 8590, 8595, 8597, 8629, 8576, 8594, 8586};

    /**
     * Holds the same decoded string that the constructor passes to the base class.
     */
    private final String tag;
    /**
     * Set when the upload starts so that cancel() can stop it; it stays null until run() reaches
     * the upload step.
     */
    private UploadManager.UploadTask uploadTask;

    /**
     * Supplies the message filter, zip, encrypt and secret key steps; it is also passed to the
     * base class.
     */
    private IMsgExportProcessor processor;

    /**
     * Both this field and sessionId are set to null by the constructor and are passed as they are
     * to ExportRequest.
     */
    private HashMap<String, Object> params;
    private String sessionId;

    /**
     * XORs each short in data[start, end) with key and narrows the result to a char, so end is
     * exclusive and start == end gives an empty string. For example, range 0..19 yields a
     * 19-character string.
     */
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (data[start + index] ^ key);
        }
        return new String(chars);
    }

    public MessageExportTask(IMsgExportProcessor processor, Request request, boolean immediate) {
        super(request, processor, decode(encodedStrings, 0, 19, 2324), immediate);
        this.tag = decode(encodedStrings, 0, 19, 2324);
        this.processor = processor;
        this.params = null;
        this.sessionId = null;
    }

    /**
     * Returns the number of lines actually written, not the list size. Messages whose mapped form
     * is empty are skipped, so 100 messages with 2 empty mappings give 98.
     */
    private static int writeMessages(ArrayList<IMMessage> messages, BufferedWriter writer) throws IOException {
        int num = 0;
        for (IMMessage msg : messages) {
            String messageStr = MessageMapper.toParams(msg);
            if (TextUtils.isEmpty(messageStr)) {
                continue;
            }
            writer.write(messageStr);
            writer.newLine();
            num++;
        }
        return num;
    }

    /**
     * Removes entries from the given list in place and returns that same list. It keeps only
     * messages with success status whose type value is 0, 1, 2, 3, 6 or 100. Each element is cast
     * to SessionMessage.
     */
    private static ArrayList<IMMessage> filterMessages(ArrayList<IMMessage> messages) {
        Iterator<IMMessage> it = messages.iterator();
        while (it.hasNext()) {
            SessionMessage msg = (SessionMessage) it.next();
            int type = msg.getMsgType().getValue();
            if (msg.getStatus() != MsgStatusEnum.success || (type != 0 && type != 1 && type != 2 && type != 3 && type != 6 && type != 100)) {
                it.remove();
            }
        }
        return messages;
    }

    /**
     * Writes the header line VersionInfo(num).toJson() and then copies every line of sourceFile
     * after it. readLine drops line endings and newLine adds the platform separator, so the body
     * lines keep their order but may change their terminators.
     */
    private void writeWithHeader(int num, File sourceFile, File targetFile) throws Exception {
        String version = new VersionInfo(num).toJson();
        // The same decoded charset is used for reading and writing, so the copied text is
        // re-encoded the same way it was read.
        String charset = decode(encodedStrings, 19, 24, 9965);
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile), charset));
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(targetFile), charset));
        writer.write(version);
        writer.newLine();
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            writer.write(line);
            writer.newLine();
        }
        reader.close();
        writer.flush();
        writer.close();
        // The elapsed time is measured from the startTime set in run().
        LogFacade.info(decode(encodedStrings, 87, 106, 6103), decode(encodedStrings, 24, 71, 6055) + (System.currentTimeMillis() - this.startTime) + decode(encodedStrings, 71, 87, 1288) + version);
    }

    @Override
    public final void run() {
        // One message string shared by the zip and encrypt error paths, which are told apart by
        // their codes -102 and -103.
        String error = decode(encodedStrings, 106, 125, -24520);
        String logTag = decode(encodedStrings, 125, 144, -22151);

        if (this.cancelled) {
            return;
        }
        // With no stored messages the task fails with -100 before it creates any file.
        int totalNum = SessionUtils.getMessageCount();
        if (totalNum <= 0) {
            fail(-100);
            return;
        }
        int num = 0;
        try {
            // The raw file sits next to the target file with a suffix added to its name. It is
            // added to files before it is opened, so it is recorded even if opening fails.
            File rawFile = new File(this.file.getParentFile(), this.file.getName() + decode(encodedStrings, 144, 149, -20894));
            this.files.add(rawFile);

            BufferedWriter writer;
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rawFile), decode(encodedStrings, 149, 154, -25411)));
            } catch (Exception e) {
                handleError(e, decode(encodedStrings, 569, 584, -21655), -101);
                return;
            }

            // startTime is reset here, so every later elapsed-time log counts from the start of
            // the raw write.
            this.startTime = System.currentTimeMillis();
            LogFacade.info(logTag, decode(encodedStrings, 154, 183, -26016) + rawFile.getAbsolutePath() + decode(encodedStrings, 183, 200, -20573) + totalNum + decode(encodedStrings, 200, 215, -23695) + this.startTime);

            int lastProgress = 0;
            int offset = 0;
            boolean isFetchComplete = false;
            int tmpNum = 0;
            // Checks cancellation before each page. A cancel therefore takes effect between pages,
            // and the writer is left as it is.
            while (!isFetchComplete) {
                if (this.cancelled) {
                    return;
                }
                // Pages are fetched by offset in steps of 100. A page shorter than 100, including
                // an empty one, marks the fetch as complete, so the continue that follows an empty
                // page ends the loop.
                ArrayList<IMMessage> messages = SessionUtils.getMessages(offset);
                offset += 100;
                isFetchComplete = messages.size() < 100;
                if (ValueUtils.isCollectionEmpty(messages)) {
                    continue;
                }
                // tmpNum counts fetched messages before any filtering, so progress tracks how far
                // the read has got, not how many lines were written.
                tmpNum += messages.size();
                ArrayList<IMMessage> validMsgs = filterMessages(messages);
                if (ValueUtils.isCollectionEmpty(validMsgs)) {
                    continue;
                }
                // Runs the processor's own filter on the messages that survived filterMessages. An
                // empty result skips the page without writing.
                validMsgs = this.processor.filterMsg(validMsgs);
                if (ValueUtils.isCollectionEmpty(validMsgs)) {
                    continue;
                }
                try {
                    num += writeMessages(validMsgs, writer);
                    // Progress is an integer percentage of fetched over total. For example, 300
                    // fetched of 1000 gives 30. It is reported only when it rises by more than 5
                    // over the last report or reaches 100, and values over 100 are reported as
                    // 100, as phase 1.
                    int progress = (tmpNum * 100) / totalNum;
                    if (progress - lastProgress > 5 || progress >= 100) {
                        lastProgress = progress >= 100 ? 100 : progress;
                        updateProgress(lastProgress, 1, false);
                    }
                } catch (IOException e2) {
                    handleError(e2, decode(encodedStrings, 215, 240, -16428), -101);
                    return;
                }
            }
            LogFacade.info(logTag, decode(encodedStrings, 240, 291, -17923) + (System.currentTimeMillis() - this.startTime) + decode(encodedStrings, 291, 308, -19477) + num);
            // Flushes before the header copy reads the raw file. The finally block closes the
            // writer whether or not the flush succeeds.
            try {
                writer.flush();
            } catch (IOException e3) {
                handleError(e3, decode(encodedStrings, 554, 569, -18146), -101);
                return;
            } finally {
                FileUtils.closeQuietly(writer);
            }
            // If every message was filtered out, the task fails with -105 after the writer is
            // closed, and no header file is produced.
            if (num == 0) {
                fail(-105);
                return;
            }
            try {
                File src = rawFile;
                File dst = this.file;
                // Writes the header and body into this.file, the file that the zip step takes as
                // its input.
                writeWithHeader(num, src, dst);
            } catch (Exception e4) {
                handleError(e4, decode(encodedStrings, 532, 554, -23899), -101);
                return;
            }
            File zipFile = null;
            try {
                File sessionFile = this.file;
                // If the task was cancelled here, zipFile stays null and the else branch below
                // makes run() return without encrypting or uploading.
                if (!this.cancelled) {
                    zipFile = this.processor.zip(sessionFile);
                    // An empty or missing zip result is turned into an exception so that it takes
                    // the same -102 path as a failure inside zip.
                    if (AbsMigrationTask.isEmptyFile(zipFile)) {
                        throw new IllegalStateException(decode(encodedStrings, 489, 532, -20924));
                    }
                    LogFacade.info(logTag, decode(encodedStrings, 308, 341, -22617) + (System.currentTimeMillis() - this.startTime) + decode(encodedStrings, 341, 357, -20481) + sessionFile.length() + decode(encodedStrings, 357, 370, -25936) + zipFile.length());
                    this.files.add(zipFile);
                }
            } catch (Exception e5) {
                handleError(e5, error, -102);
                return;
            }
            File zipFileFinal = zipFile;
            File encryptedFile = null;
            if (zipFileFinal != null) {
                try {
                    if (!this.cancelled) {
                        // Encrypts the zip output. An empty result is thrown as an exception and
                        // ends the task with -103, and a cancel at this point leaves encryptedFile
                        // null so that no upload starts.
                        encryptedFile = this.processor.encrypt(zipFileFinal);
                        if (AbsMigrationTask.isEmptyFile(encryptedFile)) {
                            throw new IllegalStateException(decode(encodedStrings, 443, 489, -25800));
                        }
                        LogFacade.info(logTag, decode(encodedStrings, 370, 407, -18364) + (System.currentTimeMillis() - this.startTime) + decode(encodedStrings, 407, 423, -16435) + encryptedFile.length());
                        this.files.add(encryptedFile);
                    }
                } catch (Exception e6) {
                    handleError(e6, error, -103);
                    return;
                }
            } else {
                return;
            }
            File encryptedFileFinal = encryptedFile;
            // The upload starts only with a non-empty encrypted file and no cancel. Later progress
            // comes from the callback as phase 2.
            if (encryptedFileFinal != null && !this.cancelled) {
                String path = encryptedFileFinal.getAbsolutePath();
                final Request request = this.request;

                TransferCallback transferCallback = new TransferCallback() {
                    @Override
                    public final void onStart(Object tag) {
                    }

                    @Override
                    public final void onProgress(Object tag, long current, long max) {
                        // Scales bytes sent to a percentage and caps it at 95. For example, 50 of
                        // 100 gives 50 and 99 of 100 gives 95, so phase 2 never reports completion
                        // from the upload alone.
                        int progress = (int) ((100 * current) / max);
                        if (progress >= 95) {
                            progress = 95;
                        }
                        MessageExportTask.this.updateProgress(progress, 2, false);
                    }

                    @Override
                    public final void onSuccess(Object tag, String response) {
                        LogFacade.info(decode(uploadCallbackStrings, 42, 61, 2190), decode(uploadCallbackStrings, 0, 42, 5057) + (System.currentTimeMillis() - MessageExportTask.this.startTime));
                        // The upload response string is passed on as the url argument of the
                        // export request.
                        sendExportRequest(MessageExportTask.this, response);
                    }

                    @Override
                    public final void onError(Object tag, int httpStatusCode, String response) {
                        // Any upload error ends the task with -104, whatever the HTTP status.
                        MessageExportTask.this.fail(-104);
                    }
                };
                // Keeps the returned task so that cancel() can stop this upload.
                this.uploadTask = UploadManager.getInstance().uploadFile(path, null, request, decode(encodedStrings, 423, 443, -24164), true, transferCallback);
            }
        } catch (Exception e7) {
            // Catches anything the inner handlers did not, reporting it with code -1.
            handleError(e7, decode(encodedStrings, 584, 604, -23762), -1);
        }
    }

    @Override
    public final void cancel() {
        // Calls the base cancel first, then stops a running upload and clears the reference, so a
        // second cancel does not try to stop it again.
        super.cancel();
        if (this.uploadTask != null) {
            UploadManager.getInstance().cancelUpload(this.uploadTask);
            this.uploadTask = null;
        }
    }

    /**
     * Static, and reached from the upload success callback. It does nothing if the task was
     * cancelled by then, so a cancel that arrives after the upload finished still stops the
     * request.
     */
    public static void sendExportRequest(MessageExportTask exportTask, String url) {
        if (exportTask.cancelled) {
            return;
        }
        // Combines the processor's secret key, the uploaded file's response string, and the task's
        // params and sessionId.
        ExportRequest noopRequest = new ExportRequest(exportTask.processor.secretKey(), url, exportTask.params, exportTask.sessionId);

        RequestTask task = new RequestTask(noopRequest) {
            @Override
            public final void onPacket(Response response) {
                LogFacade.info(decode(exportRequestStrings, 63, 82, 8673), decode(exportRequestStrings, 0, 51, 5088) + (System.currentTimeMillis() - exportTask.startTime) + decode(exportRequestStrings, 51, 63, 2627) + response.getCode());
                // Logs the time since startTime together with the response code, then hands that
                // code to fail whatever its value.
                exportTask.fail(response.getCode());
            }
        };

        // Sent through the LoginManager instance, and the result arrives later in onPacket.
        LoginManager.getInstance().sendRequest(task);
    }
}
