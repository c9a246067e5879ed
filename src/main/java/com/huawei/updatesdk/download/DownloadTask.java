/*
 * Runs one package download on a background thread and reports its progress and outcome as events.
 * doInBackground registers the task and passes the cache directory to saveToFile. saveToFile opens
 * the target file and hands the stream to transferStream, which connects, copies the body in 8 KB
 * chunks, checks the length and a digest against the expected hash, and posts status messages.
 * ResultHandler turns those messages into intents for EventDispatcher and, on completion, starts
 * installation through InstallLauncher. Cancellation combines the AsyncTask flag, the cancelled
 * field and cancelDownload, which disconnects and wipes the save directory.
 */
package com.huawei.updatesdk.download;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.intent.IntentWrapper;
import com.huawei.updatesdk.util.FileUtils;
import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.callback.EventDispatcher;
import com.huawei.updatesdk.executor.TaskRegistry;
import com.huawei.updatesdk.executor.ThreadPools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 下载文件
 */
public class DownloadTask extends AsyncTask<Void, Void, Void> {

    private static short[] ENCODED = {1892, 1867, 1864, 1876, 1858, 1799, 1889, 1870, 1867, 1858, 1896, 1874, 1875,
            1879, 1874, 1875, 1908, 1875, 1877, 1858, 1862, 1866, 1799, 1857, 1862, 1870, 1867, 1858, 1859, 1798, 5742,
            5701, 5725, 5700, 5702, 5701, 5707, 5710, 5735, 5707, 5720, 5697, 5711, 5726, 5758, 5707, 5721, 5697, 4132,
            4202, 4219, 4219, 4198, 4202, 4217, 4192, 4206, 4223, 4133, 4202, 4219, 4192, 499, 504, 480, 505, 507, 504,
            502, 499, 407, 474, 470, 453, 476, 466, 451, 407, 455, 470, 468, 476, 470, 464, 466, 407, 498, 463, 468,
            466, 455, 451, 478, 472, 473, 407, 466, 453, 453, 472, 453, 397, 6005, 6014, 5990, 6015, 6013, 6014, 6000,
            6005, 5905, 5980, 5968, 5955, 5978, 5972, 5957, 5905, 5953, 5968, 5970, 5978, 5968, 5974, 5972, 5905, 6007,
            5976, 5981, 5972, 6015, 5982, 5957, 6007, 5982, 5956, 5983, 5973, 6004, 5961, 5970, 5972, 5953, 5957, 5976,
            5982, 5983, 5905, 5972, 5955, 5955, 5982, 5955, 5899, 2185, 2210, 2234, 2211, 2209, 2210, 2220, 2217, 2176,
            2220, 2239, 2214, 2216, 2233, 2201, 2220, 2238, 2214, 3145, 3138, 3162, 3139, 3137, 3138, 3148, 3145, 3192,
            3167, 3137, 3193, 3138, 3198, 3161, 3167, 3144, 3148, 3136, 3077, 3198, 3161, 3167, 3140, 3139, 3146, 3085,
            3160, 3167, 3137, 3198, 3161, 3167, 3140, 3139, 3146, 3073, 3170, 3160, 3161, 3165, 3160, 3161, 3198, 3161,
            3167, 3144, 3148, 3136, 3085, 3138, 3160, 3161, 3165, 3160, 3161, 3198, 3161, 3167, 3144, 3148, 3136, 3076,
            3085, 5131, 5136, 5145, 5237, 5226, 5229, 5230, 5167, 5124, 5148, 5125, 5127, 5124, 5130, 5135, 5158, 5130,
            5145, 5120, 5134, 5151, 5183, 5130, 5144, 5120, 1283, 1288, 1296, 1289, 1291, 1288, 1286, 1283, 1330, 1301,
            1291, 1331, 1288, 1332, 1299, 1301, 1282, 1286, 1290, 1359, 1332, 1299, 1301, 1294, 1289, 1280, 1351, 1298,
            1301, 1291, 1332, 1299, 1301, 1294, 1289, 1280, 1355, 1320, 1298, 1299, 1303, 1298, 1299, 1332, 1299, 1301,
            1282, 1286, 1290, 1351, 1288, 1298, 1299, 1303, 1298, 1299, 1332, 1299, 1301, 1282, 1286, 1290, 1358, 1351,
            3473, 3531, 3534, 3546, 3551, 3530, 3547, 3533, 3546, 3541};

    /**
     * Expected URL, size, hash and app name for this download, set once in the constructor.
     */
    private DownloadInfo downloadInfo;

    /**
     * Written by transferStream on the background thread and read by cancelDownload on an executor
     * thread so that thread can abort the transfer.
     */
    private HttpURLConnection connection;

    /**
     * Set only by cancelDownload; transferStream's finally reads it to report status 3 (cancel)
     * instead of 5 (fail).
     */
    private boolean cancelled = false;

    /**
     * Stays null when the app name is empty; every status message carries it as its app name.
     */
    private String callerTag;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the task,
     * so status messages are handled there; detachHandler sets this to null.
     */
    private Handler resultHandler = new ResultHandler();

    /**
     * 解码字符串表中的字符串
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DownloadTask(DownloadInfo info) {
        this.downloadInfo = info;
        if (!TextUtils.isEmpty(info.getAppName())) {
            this.callerTag = info.getAppName();
        }

    }

    /**
     * 安全的保存文件,保证文件是完整的
     */
    private void saveToFile(DownloadInfo info, String pkgName) {
        FileOutputStream outPutStream = null;
        String errorLog = decode(0, 30, 1831);
        String tag = decode(30, 48, 5674);
        // This early return sends no status message. The task stays in TaskRegistry, since only
        // transferStream or a failed open below removes it.
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }

        // Receives the directory from doInBackground despite the parameter name; a fixed decoded
        // file name is appended, so each download writes to the same path and overwrites any
        // earlier file.
        String destPath = pkgName + decode(48, 62, 4107);
        File file = new File(destPath);

        try {
            outPutStream = new FileOutputStream(file);
            boolean returnFlag = transferStream(info, outPutStream, destPath);
            // A false result (bad response, short length, digest mismatch, cancel or exception)
            // deletes the whole default directory, including this partial file.
            if (!returnFlag) {
                FileUtils.deleteRecursive(new File(getDefaultDir()));
            }
        } catch (FileNotFoundException e) {
            ErrorLogger.logError(tag, decode(102, 154, 5937) + e.toString());
            // The transfer never starts, so its failure status and registry removal happen here.
            notifyStatus(info.getHash(), 0, -1, callerTag, 5);
            TaskRegistry.getTasks().remove(DownloadTask.this);
        } catch (Exception e) {
            // Only logged; no status is sent here, but any exception thrown inside transferStream
            // has already been reported by its own finally.
            ErrorLogger.logError(tag, decode(62, 102, 439) + e.toString());
        } finally {
            // transferStream closes this stream through its buffered wrapper when the body is
            // read; this close covers paths where the wrapper was never created.
            if (outPutStream != null) {
                try {
                    outPutStream.close();
                } catch (IOException e) {
                    ErrorLogger.logError(tag, errorLog);
                }
            }
        }
    }

    /**
     * 关闭流
     */
    private void closeStreams(InputStream ins, OutputStream ops) {
        String tag = decode(154, 172, 2253);
        String log = decode(172, 236, 3117);
        // Each stream is closed in its own try, so a failure on the input still lets the output
        // close; null streams are skipped.
        if (ins != null) {
            try {
                ins.close();
            } catch (IOException e) {
                ErrorLogger.logError(tag, log + e.toString());
            }
        }

        if (ops != null) {
            // Closing the buffered output flushes it first, so a failed final write to disk is
            // logged here rather than thrown.
            try {
                ops.close();
            } catch (IOException e) {
                ErrorLogger.logError(tag, log + e.toString());
            }
        }
    }

    /**
     * msgId: 2 进度, 3 取消, 4 完成, 5 失败
     */
    private void notifyStatus(String packageName, int received, long total, String appName, int msgId) {
        // Builds a fresh DownloadInfo for each message; every caller passes info.getHash() as
        // packageName, so the hash field carries the download's hash.
        DownloadInfo info = new DownloadInfo();
        info.setReceived(received);
        info.setSize(total);
        info.setAppName(appName);
        info.setHash(packageName);
        Handler handler = resultHandler;
        // After detachHandler the message is dropped and no event reaches EventDispatcher.
        if (handler == null) {
            return;
        }

        // msg.what carries the msgId and obj the info; handleMessage runs later on the handler's
        // looper thread.
        handler.sendMessage(handler.obtainMessage(msgId, info));
    }

    /**
     * 传输数据流
     */
    private boolean transferStream(DownloadInfo info, OutputStream ops, String fileName) {
        BufferedInputStream bins = null;
        BufferedOutputStream bos = null;

        int readLength = 0;
        // Stays -1 unless a 200 or 206 response sets it, so a failure before that reports a total
        // of -1.
        long contentLength = -1;
        // Starting at 0 makes the first chunk pass the one-second check, since the current time
        // minus 0 exceeds 1000.
        long updateReceiveTime = 0L;
        boolean completeFlag = false;
        String tag = decode(243, 261, 5227);

        try {
            connection = DownloadConnectionFactory.getInstance().createConnection(info.getUrl());
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Any other response code skips the body; completeFlag stays false and finally reports
            // status 5.
            if (HttpURLConnection.HTTP_OK == responseCode || HttpURLConnection.HTTP_PARTIAL == responseCode) {
                // The expected size comes from DownloadInfo, not from the response headers.
                contentLength = info.getSize();
                bins = new BufferedInputStream(connection.getInputStream(), 8 * 1024);
                bos = new BufferedOutputStream(ops, 8 * 1024);
                byte[] buffer = new byte[8 * 1024];

                int count;
                // cancel() ends the loop here; onCancelled runs only after doInBackground returns.
                while (!isCancelled() && (count = bins.read(buffer)) != -1) {
                    bos.write(buffer, 0, count);
                    readLength += count;
                    // Limits progress to about one message per second; Math.abs keeps the check
                    // working if the clock moves backwards.
                    if (Math.abs(System.currentTimeMillis() - updateReceiveTime) > 1000) {
                        updateReceiveTime = System.currentTimeMillis();
                        // No progress message when every byte has arrived, since the completion
                        // message follows.
                        if (readLength != contentLength) {
                            notifyStatus(info.getHash(), readLength, contentLength, callerTag, 2);
                        }
                    }
                }

                // Closing before the digest flushes the buffered bytes so the whole file is
                // hashed; nulling the streams stops finally from closing them again.
                closeStreams(bins, bos);
                bins = null;
                bos = null;
                // Complete only with an exact byte count, a positive size, a non-empty hash and a
                // case-insensitive digest match; e.g. size 1000 with 1000 bytes and a matching
                // digest completes, while 999 bytes reports status 5.
                if (readLength == contentLength && contentLength > 0 && !TextUtils.isEmpty(info.getHash()) && info.getHash().equalsIgnoreCase(FileUtils.getFileDigest(fileName, decode(236, 243, 5208))))
                {
                    completeFlag = true;
                }

                if (completeFlag) {
                    notifyStatus(info.getHash(), readLength, contentLength, callerTag, 4);
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, errors included; it is logged and finally reports the outcome.
            ErrorLogger.logError(tag, decode(261, 325, 1383) + e.toString());
        } finally {
            // 下载不成功，通知取消或失败状态
            if (!completeFlag) {
                // 3 when either cancel flag is set, else 5; a disconnect from cancelDownload that
                // breaks the read is therefore reported as a cancel.
                notifyStatus(info.getHash(), readLength, contentLength, callerTag, cancelled || isCancelled() ? 3 : 5);
            }

            closeStreams(bins, bos);
            // Removed on every path once the file has opened, whether the download succeeded,
            // failed or was cancelled.
            TaskRegistry.getTasks().remove(DownloadTask.this);
            disconnect2();
        }

        return completeFlag;
    }

    /**
     * 获取缓存目录
     */
    public static String getSaveDir() {
        // Public alias that ResultHandler and cancelDownload use to locate the downloaded file and
        // the directory to wipe.
        return getDefaultDir();
    }

    private void disconnect2() {
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    private static String getDefaultDir() {
        String cacheDir = AppContextHolder.getInstance().getStoragePath();
        // An empty storage path yields "", as does a failed mkdirs below.
        if (TextUtils.isEmpty(cacheDir)) {
            return "";
        }
        cacheDir += decode(325, 335, 3518);
        File file = new File(cacheDir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return "";
            }
        }
        return cacheDir;
    }

    @Override
    public Void doInBackground(Void... params) {
        // Registered before the transfer starts; transferStream's finally block, or saveToFile when
        // the file cannot be opened, removes it.
        TaskRegistry.addTask(this);
        // The directory may be "" when the storage path is missing or the directory cannot be
        // created.
        saveToFile(downloadInfo, getDefaultDir());
        return null;
    }

    public void cancelDownload() {
        // Runs on the download executor, so the disconnect and the deletion stay off the calling
        // thread, which for onCancelled is the main thread.
        ThreadPools.downloadExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // cancelled is set before the disconnect, so the failure the disconnect causes is
                // reported as a cancel; with no connection yet, only the directory is wiped.
                if (connection != null) {
                    cancelled = true;
                    connection.disconnect();
                }
                // Deletes the whole save directory, including any partial file.
                FileUtils.deleteRecursive(new File(getSaveDir()));
            }
        });
    }

    /**
     * Static, so the handler holds no reference to the task; the private constructor means only
     * DownloadTask creates it.
     */
    public static class ResultHandler extends Handler {

        private static short[] ENCODED = {2778, 2769, 2761, 2768, 2770, 2769, 2783, 2778, 2785, 2765, 2762, 2783,
                2762, 2763, 2765, 2785, 2766, 2783, 2764, 2783, 2771, 31784, 31846, 31863, 31863, 31850, 31846, 31861,
                31852, 31842, 31859, 31785, 31846, 31863, 31852, 27410, 27417, 27393, 27416, 27418, 27417, 27415, 27410,
                27433, 27415, 27398, 27421, 27433, 27397, 27423, 27404, 27411, 26959, 26948, 26972, 26949, 26951, 26948,
                26954, 26959, 26996, 26954, 26971, 26944, 26996, 26954, 26951, 26969, 26958, 26954, 26959, 26962};

        /**
         * 解码字符串表中的字符串
         */
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        private ResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without a DownloadInfo payload, including ones from other senders, are
            // ignored.
            if (!(msg.obj instanceof DownloadInfo)) {
                return;
            }

            DownloadInfo info = (DownloadInfo) msg.obj;

            Intent intent = new Intent();
            IntentWrapper intentWrapper = IntentWrapper.wrap(intent);

            switch (msg.what) {
                // Progress: total and received go in as extras and the event is added, not
                // removed.
                case 2:
                    long total = info.getSize();
                    intent.putExtra(decode(35, 52, 27510), total);
                    long received = info.getReceived();
                    intent.putExtra(decode(52, 72, 26923), received);
                    EventDispatcher.getInstance().notifyEventAdd(intentWrapper);
                    break;
                // Cancel and failure end the event with the status code stored in the bundle.
                case 3:
                case 5:
                    dispatchMessage(msg, intent, intentWrapper);
                    break;
                case 4:
                    // Installation is requested before the event is removed; the path is the save
                    // directory plus a decoded file name.
                    InstallLauncher.installApk(AppContextHolder.getInstance().getContext(), getSaveDir() + decode(21, 35, 31751), info.getAppName(), info.getHash());
                    dispatchMessage(msg, intent, intentWrapper);
                    break;
                default:
                    break;
            }
        }

        /**
         * Overloads, not overrides, Handler.dispatchMessage because the parameters differ; it puts
         * msg.what under a decoded key and removes the event.
         */
        private void dispatchMessage(Message msg, Intent intent, IntentWrapper intentWrapper) {
            Bundle bd = new Bundle();
            bd.putInt(decode(0, 21, 2750), msg.what);
            intent.putExtras(bd);
            EventDispatcher.getInstance().notifyEventRemove(intentWrapper);
        }
    }

    @Override
    public void onCancelled() {
        // AsyncTask calls this on the main thread after doInBackground returns; cancelDownload
        // still disconnects the stored connection and deletes the save directory.
        super.onCancelled();
        cancelDownload();
    }

    public void detachHandler() {
        // From now on notifyStatus drops every message, so no further events are sent for this
        // task.
        resultHandler = null;
    }
}
