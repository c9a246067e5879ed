/*
 * Collects device details and locally stored error records and sends them over HTTP once the
 * connection reports a 200 status. A static state flag moves from not started to started to
 * success. reportLogs posts a device description first. Only after that post returns 200 does
 * onImStatus, or its callback, upload the stored records together with a prepared log file.
 * recordError merges qualifying error codes into a JSON array file in the log directory, keyed by
 * each record's simple JSON, and buildBody and isRecordEmpty read that file back. A one-permit
 * semaphore keeps record uploads to one at a time.
 */
package com.qiyukf.nimlib.report;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import androidx.annotation.Nullable;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.device.DeviceInfo2;
import com.qiyukf.nimlib.log.Logger2;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.log.logger.file.FileUtils;
import com.qiyukf.nimlib.net.http.HttpClient;
import com.qiyukf.nimlib.push.DeviceIdStore;
import com.qiyukf.nimlib.util.FileHashUtils;
import com.qiyukf.nimlib.cache2.CacheType;
import com.qiyukf.nimlib.cache2.FileCacheManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上报
 */
public class LogReporter {

    /**
     * Character table read by decode. Each string is a slice of it XORed with a per-call key, so
     * every start, end and key triple must stay matched to the entries if the table is changed.
     */
    private static short[] encodedChars = {4284, 4229, 4249, 4248, 4276, 4249, 4242, 4239, 4312, 4250, 4249, 4241, 9351, 4976, 4988, 4990, 4990, 4988, 4989, 2122, 2141, 2130, 2150, 2125, 2112, 2121, 2140, 1897, 1901, 9894, 9895, 9908, 9899, 9889, 9895, 9885, 9899, 9894, 1707, 1720, 1707, 1696, 1722, 2929, 2928, 2915, 2940, 2934, 2928, 2940, 2939, 2931, 2938, 4980, 4965, 4965, 4938, 4990, 4976, 4972, 696, 687, 672, 660, 701, 686, 697, 3406, 3416, 3407, 3416, 3399, 3399, 3394, 6424, 6404, 6409, 6428, 6414, 6407, 6426, 6405, 2225, 2206, 2196, 2178, 2207, 2201, 2196, 2128, 2140, 2142, 2115, 2130, 2119, 2156, 2138, 2135, 1069, 1073, 1053, 1076, 1063, 1072, 5587, 5599, 5584, 5579, 5592, 5599, 5597, 5578, 5579, 5580, 5595, 5580, 7722, 7720, 7715, 7714, 7723, 4422, 4445, 4433, 4472, 4439, 4443, 4435, 5993, 6008, 6008, 5958, 5993, 5989, 5997, 5682, 5662, 5663, 5637, 5652, 5663, 5637, 5724, 5669, 5640, 5633, 5652, 927, 910, 910, 914, 919, 925, 927, 906, 919, 913, 912, 977, 916, 909, 913, 912, 3888, 3884, 3884, 3880, 3938, 3959, 3959, 3883, 3884, 3897, 3884, 3889, 3883, 3884, 3889, 3899, 3958, 3892, 3889, 3886, 3901, 3958, 3945, 3946, 3950, 3958, 3894, 3901, 3884, 3959, 3883, 3884, 3897, 3884, 3889, 3899, 3883, 3959, 3882, 3901, 3880, 3895, 3882, 3884, 3959, 3899, 3895, 3893, 3893, 3895, 3894, 3959, 3902, 3895, 3882, 3893, 9735, 9744, 9746, 9756, 9734, 9729, 9744, 9735, 9813, 9745, 9744, 9731, 9756, 9750, 9744, 9813, 9756, 9755, 9747, 9754, 9813, 9734, 9728, 9750, 9750, 9744, 9744, 9745, 9817, 9813, 2604, 2600, 2601, 2570, 2562, 2600, 2564, 2571, 2564, 2562, 2560, 2583, 6271, 6265, 6248, 2177, 2179, 2194, 2210, 2179, 2192, 2191, 2181, 2179, 2218, 2191, 2197, 2194, 2246, 2211, 2206, 2181, 2179, 2198, 2194, 2191, 2185, 2184, 2250, 2246, 2621, 2617, 2616, 2587, 2579, 2617, 2581, 2586, 2581, 2579, 2577, 2566, 4097, 1920, 1921, 1999, 1949, 1930, 1928, 1926, 1948, 1947, 1930, 1949, 1999, 1931, 1930, 1945, 1926, 1932, 1930, 1999, 1949, 1930, 1948, 1946, 1923, 1947, 2005, 1999, 4305, 4294, 4304, 4307, 4254, 493, 489, 488, 459, 451, 489, 471, 451, 394, 456, 459, 451, 7600, 7596, 7596, 7592, 7650, 7671, 7671, 7595, 7596, 7609, 7596, 7601, 7595, 7596, 7601, 7611, 7670, 7604, 7601, 7598, 7613, 7670, 7657, 7658, 7662, 7670, 7606, 7613, 7596, 7671, 7595, 7596, 7609, 7596, 7601, 7611, 7595, 7671, 7594, 7613, 7592, 7607, 7594, 7596, 7671, 7611, 7607, 7605, 7605, 7607, 7606, 7671, 7614, 7607, 7594, 7605, 2934, 2906, 2907, 2881, 2896, 2907, 2881, 2840, 2913, 2892, 2885, 2896, 1053, 1029, 1052, 1028, 1049, 1024, 1041, 1026, 1028, 1119, 1046, 1055, 1026, 1053, 1117, 1044, 1041, 1028, 1041, 1099, 1104, 1042, 1055, 1029, 1054, 1044, 1041, 1026, 1033, 1101, 1117, 1117, 1117, 1117, 1063, 1045, 1042, 1083, 1049, 1028, 1078, 1055, 1026, 1053, 1074, 1055, 1029, 1054, 1044, 1041, 1026, 1033, 1033, 1077, 1045, 1056, 1075, 1042, 1056, 1083, 1024, 1074, 1030, 1026, 1027, 1097, 1087, 1077, 1802, 1805, 2887, 2887, 2887, 2887, 2887, 2887, 2877, 2831, 2824, 2849, 2819, 2846, 2860, 2821, 2840, 2823, 2856, 2821, 2847, 2820, 2830, 2827, 2840, 2835, 2835, 2863, 2831, 2874, 2857, 2824, 2874, 2849, 2842, 2856, 2844, 2840, 2841, 2899, 2853, 2863, 2919, 2912, 8385, 8429, 8428, 8438, 8423, 8428, 8438, 8367, 8390, 8427, 8433, 8434, 8429, 8433, 8427, 8438, 8427, 8429, 8428, 8376, 8354, 8420, 8429, 8432, 8431, 8367, 8422, 8419, 8438, 8419, 8377, 8354, 8428, 8419, 8431, 8423, 8383, 8352, 8432, 8423, 8434, 8429, 8432, 8438, 8423, 8432, 8394, 8423, 8419, 8422, 8423, 8432, 8352, 8335, 8328, 8335, 8328, 3007, 2995, 2993, 2993, 2995, 2994, 4020, 4003, 4012, 3992, 4019, 4030, 4023, 4002, 3984, 3988, 9640, 9641, 9658, 9637, 9647, 9641, 9619, 9637, 9640, 4272, 4259, 4272, 4283, 4257, 5984, 5987, 5995, 5982, 5993, 6012, 5987, 6014, 6008, 5846, 5849, 5852, 5845, 5885, 5876, 5765, 5477, 5490, 5490, 5487, 5490, 5452, 5481, 5491, 5492, 5038, 4994, 4995, 5017, 5000, 4995, 5017, 5056, 5033, 4996, 5022, 5021, 4994, 5022, 4996, 5017, 4996, 4994, 4995, 5079, 5069, 5003, 4994, 5023, 4992, 5056, 5001, 5004, 5017, 5004, 5078, 5069, 4995, 5004, 4992, 5000, 5072, 5071, 4993, 4994, 5002, 5055, 5000, 5021, 4994, 5023, 5017, 5071, 5078, 5069, 5003, 4996, 4993, 5000, 4995, 5004, 4992, 5000, 5072, 5071, 9584, 9587, 9595, 9583, 9539, 5050, 5050, 5050, 5050, 5006, 5006, 5031, 5031, 5035, 5035, 5038, 5038, 3327, 3243, 3256, 3233, 518, 553, 558, 8262, 8298, 8299, 8305, 8288, 8299, 8305, 8232, 8273, 8316, 8309, 8288, 8255, 8229, 8292, 8309, 8309, 8297, 8300, 8294, 8292, 8305, 8300, 8298, 8299, 8234, 8298, 8294, 8305, 8288, 8305, 8232, 8310, 8305, 8311, 8288, 8292, 8296, 8200, 8207, 8200, 8207, 8410, 8413, 8442, 8442, 8442, 8442, 8442, 8442, 8320, 8370, 8373, 8348, 8382, 8355, 8337, 8376, 8357, 8378, 8341, 8376, 8354, 8377, 8371, 8374, 8357, 8366, 8366, 8338, 8370, 8327, 8340, 8373, 8327, 8348, 8359, 8341, 8353, 8357, 8356, 8430, 8344, 8338, 8442, 8442};

    /**
     * Both values are fetched once, when the class is loaded, so the cache manager and device id
     * store must be usable before anything touches this class. appKey holds the id from
     * DeviceIdStore, which is different from the NimClient.getAppKey() value also sent.
     */
    private static final String logDirPath = FileCacheManager.getInstance().getDirPath(CacheType.LOG);
    private static final String appKey = DeviceIdStore.getOrCreateDeviceId();

    /**
     * 上报状态：未进行上报
     */
    private static final int REPORT_NOT_START = 0;
    /**
     * 上报状态：上报中
     */
    private static final int REPORT_STARTED = 1;
    /**
     * 上报状态：上报成功
     */
    private static final int REPORT_SUCCESS = 2;
    /**
     * Read and written both by callers and by HTTP callbacks, hence volatile. A failed post resets
     * it to REPORT_NOT_START so a later call retries. Once REPORT_SUCCESS is set, reportLogs
     * returns early, so the shown code never changes it again.
     */
    private static volatile int reportState = REPORT_NOT_START;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LogReporter instance = null;

    /**
     * Held per instance. sendRecords takes the permit without waiting, and onReportFinished gives
     * it back after each response, so at most one record upload is in flight.
     */
    private final Semaphore sendPermit = new Semaphore(1);

    /**
     * Deletes one file in the log directory, then makes sure the record file exists. An
     * IOException is only printed; later getRecordFile calls try to create the file again.
     */
    private LogReporter() {
        File recordFile = new File(logDirPath, decode(0, 12, 4342));
        if (recordFile.exists()) {
            recordFile.delete();
        }
        try {
            getRecordFile();
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The unsynchronized check skips the lock after the first call. The second check, inside the
     * lock, stops two threads that both saw null from building two instances.
     */
    public static LogReporter getInstance() {
        if (instance == null) {
            synchronized (LogReporter.class) {
                if (instance == null) {
                    instance = new LogReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the device description at most once at a time. A call made while a post is in flight,
     * or after one has succeeded, returns without ever invoking the callback.
     */
    public static void reportLogs(@Nullable final HttpClient.ResponseCallback callback) {
        String separator = decode(12, 13, 9380);
        if (reportState != REPORT_NOT_START) {
            return;
        }
        reportState = REPORT_STARTED;

        // Holds an identity object with a fixed pair plus the device id, and a wrapped device
        // object. A JSONException is only printed, so the post still goes out with whatever was
        // filled in before the failure.
        JSONObject innerBody = new JSONObject();
        try {
            innerBody.put(decode(13, 19, 4883), new JSONObject().put(decode(19, 27, 2105),
                    decode(27, 29, 1824)).put(decode(29, 38, 9922), appKey));
            JSONObject deviceInfo = new JSONObject()
                    .put(decode(53, 60, 4885), NimClient.getAppKey())
                    .put(decode(60, 67, 715), decode(67, 74, 3446))
                    .put(decode(74, 82, 6504),
                            decode(82, 89, 2288));
            // Brand, board and model joined by the separator. When getUsbDeviceInfo finds a
            // matching device, its vendor/product string is appended after one more separator; an
            // empty result leaves the name as is.
            String deviceName = DeviceInfo2.getBrand()
                    + separator
                    + Build.BOARD
                    + separator
                    + DeviceInfo2.getModel();
            String usbDeviceInfo = getUsbDeviceInfo();
            innerBody.put(decode(38, 43, 1742),
                    new JSONObject().put(decode(43, 53, 2837),
                            deviceInfo
                                    .put(decode(89, 98, 2099), usbDeviceInfo != null && !usbDeviceInfo.isEmpty()
                                            ? deviceName + separator + usbDeviceInfo : deviceName)
                                    .put(decode(98, 104, 1090), Build.VERSION.RELEASE)
                                    .put(decode(104, 116, 5566), DeviceInfo2.getBrand())
                                    .put(decode(116, 121, 7751), DeviceInfo2.getModel())
                                    .put(decode(121, 128, 4406), NimClient.getPackageName())
                                    .put(decode(128, 135, 5896), NimClient.getExtInfo())
                    )
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(decode(135, 147, 5745),
                decode(147, 163, 1022));
        HttpClient httpClient = HttpClient.getInstance();
        NimClient.getAppContext();
        httpClient.start();
        // Asynchronous: the lambda runs when the response arrives. Only status 200 marks success
        // and logs the sent body. Any other status puts the state back so the next call can send
        // again. The caller's callback runs in both cases.
        HttpClient.getInstance().postAsync(decode(163, 219, 3928), headers, innerBody.toString(), true, (url, status, exception) -> {
            if (status == 200) {
                reportState = REPORT_SUCCESS;
                LogFacade.info(decode(249, 261, 2661), decode(219, 249, 9845).concat(String.valueOf(innerBody)));
            } else {
                reportState = REPORT_NOT_START;
            }
            if (callback != null) {
                callback.onResponse(url, status, exception);
            }
        });
    }

    /**
     * Completion handler for record uploads. It notifies Logger2 only on 200, but releases the
     * permit for every status, so a failed upload does not block later ones.
     */
    private void onReportFinished(String url, int status, Throwable exception) {
        if (status == 200) {
            Logger2.onUploadSuccess();
        }
        sendPermit.release();
    }

    /**
     * Driven by connection status. Nothing happens unless the status is 200 and reporting is
     * enabled in the SDK options. Before the device report has succeeded, a call starts one and
     * chains to onSendFinished. After success, it uploads records directly. While a report is in
     * flight, it does nothing.
     */
    public final void onImStatus(short status) {
        if (status != 200) {
            // stop send records while im status is not 200
            return;
        }

        if (!NimClient.getSdkOptions().reportImLog) {
            return;
        }
        switch (reportState) {
            case REPORT_NOT_START:
                LogReporter.reportLogs((url, status1, exception) -> onSendFinished(url, status1, exception));
                break;
            case REPORT_SUCCESS:
                sendRecords();
            default:
                break;
        }
    }

    /**
     * Keeps only codes 408, 415 and 500, and only while reporting is enabled. Each call reads the
     * whole file, merges in the new record and rewrites the file.
     */
    public static void recordError(short code, byte errorFrom, byte errorTo) {
        if (!NimClient.getSdkOptions().reportImLog) {
            return;
        }
        if (!(code == 408 || code == 415 || code == 500)) {
            return;
        }
        JSONArray recordArray = loadRecords();
        // Keyed by toSimpleJson, which leaves out timestamp and count, so records differing only
        // in those fields collapse into one entry. If the file holds two such entries, the later
        // one in the array wins.
        ConcurrentHashMap<String, ReportRecord> records = new ConcurrentHashMap<>();
        for (int i = 0; i < recordArray.length(); i++) {
            Object object = recordArray.opt(i);
            if (object instanceof JSONObject) {
                ReportRecord record = ReportRecord.fromJson((JSONObject) object);
                records.put(record.toSimpleJson(), record);
            }
        }

        ReportRecord newRecord = new ReportRecord(code, errorFrom, errorTo);
        String simpleRecordIndex = newRecord.toSimpleJson();
        ReportRecord oldRecord = records.get(newRecord.toSimpleJson());
        if (oldRecord == null) {
            records.put(simpleRecordIndex, newRecord);
        } else {
            // Example: a stored record with count 3 plus a new one with count 1 gives count 4. The
            // saved entry carries the new record's timestamp.
            newRecord.setCount(oldRecord.getCount() + newRecord.getCount());
            records.replace(simpleRecordIndex, newRecord);
        }
        saveRecords(records);
    }

    /**
     * Writes all records as one JSON array. Opening the stream without append replaces the file's
     * previous contents. Returns true after a full write and false after an IOException or
     * JSONException, in which case the file may be empty or partly written.
     */
    private static boolean saveRecords(ConcurrentHashMap<String, ReportRecord> records) {
        try {
            File recordFile = getRecordFile();
            JSONArray recordArray = new JSONArray();
            for (String recordIndex : records.keySet()) {
                ReportRecord record = records.get(recordIndex);
                if (record != null) {
                    // Each record is serialized with toJson and parsed back, so the array holds
                    // JSON objects rather than quoted strings.
                    recordArray.put(new JSONObject(record.toJson()));
                }
            }
            recordFile.setWritable(true);
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(recordFile));
            try {
                writer.write(recordArray.toString());
                writer.flush();
            } finally {
                // Closing in finally releases the file handle even when write or flush throws.
                writer.close();
            }
            return true;
        } catch (IOException ignored) {
            ignored.printStackTrace();
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Returns an empty string when there is no context, no USB service, a failing or empty device
     * list, or no matching device. A device counts only if its class is MISC or VIDEO and at least
     * one of its interfaces is VIDEO class. The inner break stops at the first such interface, but
     * the outer scan continues, so the last matching device in the map's iteration order is
     * reported.
     */
    private static String getUsbDeviceInfo() {
        Context context = NimClient.getAppContext();
        if (context == null) {
            return "";
        }
        UsbManager usbManager = (UsbManager) context.getSystemService(decode(261, 264, 6154));
        if (usbManager == null) {
            return "";
        }
        HashMap<String, UsbDevice> deviceHashMap = null;
        try {
            deviceHashMap = usbManager.getDeviceList();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.verbose(decode(289, 301, 2676), decode(264, 289, 2278).concat(String.valueOf(e)));
        }
        if (deviceHashMap == null || deviceHashMap.size() == 0) {
            return "";
        }

        UsbDevice tmpDevice = null;
        for (UsbDevice device : deviceHashMap.values()) {
            int deviceClass = device.getDeviceClass();
            if (deviceClass != UsbConstants.USB_CLASS_MISC && deviceClass != UsbConstants.USB_CLASS_VIDEO) {
                continue;
            }
            int count = device.getInterfaceCount();
            for (int i = 0; i < count; i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
                    tmpDevice = device;
                    break;
                }
            }
        }
        if (tmpDevice == null) {
            return "";
        }
        // Vendor id and product id as decimal numbers joined by a one-character delimiter.
        return tmpDevice.getVendorId() + decode(301, 302, 4155) + tmpDevice.getProductId();
    }

    /**
     * Callback for the device report started by onImStatus. A 200 response leads straight into
     * sendRecords, so stored records go out right after the first successful report.
     */
    private void onSendFinished(String url, int status, Throwable exception) {
        StringBuilder sb = new StringBuilder(decode(302, 329, 2031));
        sb.append(status).append(decode(329, 334, 4259)).append((url == null ? "" : url));
        if (status == 200) {
            sendRecords();
        }
    }

    /**
     * Creates the record file when it is missing and marks it readable and writable. createNewFile
     * throws IOException if the directory cannot hold the file; the constructor, saveRecords and
     * loadRecords catch it.
     */
    private static File getRecordFile() throws IOException {
        String path = logDirPath;
        String fileName = decode(334, 346, 420);
        File recordFile = new File(path, fileName);
        if (!recordFile.exists()) {
            FileUtils.joinPath(path, fileName);
            recordFile.createNewFile();
            recordFile.setReadable(true);
            recordFile.setWritable(true);
        }
        return recordFile;
    }

    /**
     * Skips when there are no stored records or when another upload already holds the permit. The
     * permit is released only in onReportFinished, so it stays held until the post's callback
     * runs.
     */
    private void sendRecords() {
        if (isRecordEmpty()) {
            return;
        }
        if (!sendPermit.tryAcquire()) {
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        NimClient.getAppContext();
        httpClient.start();
        // buildBody runs on the calling thread before the post is queued, so the log and record
        // files are read here and not on the HTTP thread.
        HttpClient.getInstance().postBytesAsync(decode(346, 402, 7640), buildHeaders(), buildBody(), (url, status, exception) -> onReportFinished(url, status, exception));
    }

    private static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(decode(402, 414, 2869),
                decode(414, 482, 1136));
        return headers;
    }

    /**
     * Builds the upload payload as bytes in this order: the delimiter string, a section header, a
     * JSON object, the delimiter again, a second header with the current time formatted by a fixed
     * pattern, the raw log bytes, and a closing string. The JSON holds the identity pair and a
     * data object with the log file's MD5 and all stored records.
     */
    private static byte[] buildBody() {
        String jsonEnd = decode(482, 484, 1799);
        // Logger2 prepares the file to upload. It is deleted at the end whether or not reading
        // succeeded.
        String logFilePath = Logger2.prepareUploadFile(true);
        File log = new File(logFilePath);
        StringBuilder header = new StringBuilder();
        String seperator = decode(484, 526, 2922);
        header.append(seperator);
        header.append(decode(526, 583, 8322));
        JSONObject logParams = new JSONObject();
        try {
            logParams.put(decode(583, 589, 3036), new JSONObject().put(decode(589, 597, 4039), decode(597, 599, 4057))
                    .put(decode(599, 608, 9676), appKey));
            logParams.put(decode(608, 613, 4309),
                    new JSONObject().put(decode(613, 622, 5900),
                            new JSONObject().put(decode(622, 629, 5808), FileHashUtils.computeFileMd5(logFilePath))
                                    .put(decode(629, 638, 5376), loadRecords())));
        } catch (JSONException e1) {
            e1.printStackTrace();
        } finally {
            // The finally block appends the params even after a JSONException, so the body always
            // contains the JSON object, possibly with entries missing.
            header.append(logParams.toString()).append(jsonEnd);
        }
        header.append(seperator).append(decode(638, 698, 5101));
        header.append(decode(698, 703, 9500)).append((new SimpleDateFormat(decode(703, 715, 5059), Locale.CHINA)).format(new Date())).append(decode(715, 719, 3281));
        header.append(decode(719, 722, 548)).append(decode(722, 764, 8197));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] body = null;
        try {
            FileInputStream logInStream;
            // getBytes uses the platform default charset for the text sections.
            output.write(header.toString().getBytes());
            logInStream = new FileInputStream(log);
            try {
                // The log is copied in 4096-byte chunks rather than read into one array, though
                // the output stream still holds the whole body in memory.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = logInStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.write(decode(764, 808, 8407).getBytes());
                body = output.toByteArray();
                output.flush();
                output.close();
            } finally {
                logInStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        log.delete();
        // An IOException, including a missing log file, leaves body null, so the post sends an
        // empty array.
        return body == null ? new byte[0] : body;
    }

    private static boolean isRecordEmpty() {
        // Reads and parses the whole record file on every call.
        return loadRecords().length() == 0;
    }

    /**
     * Lines are joined without separators, which suits the single-line output that
     * JSONArray.toString gives saveRecords. An empty, missing or unreadable file and malformed
     * JSON all yield an empty array, so callers cannot tell these cases apart.
     */
    private static JSONArray loadRecords() {
        try {
            File recordFile = getRecordFile();
            BufferedReader reader = new BufferedReader(new FileReader(recordFile));
            StringBuilder responseBuilder = new StringBuilder();
            try {
                String line = reader.readLine();
                while (line != null) {
                    responseBuilder.append(line);
                    line = reader.readLine();
                }
            } finally {
                reader.close();
            }
            String responseContent = responseBuilder.toString();
            if (responseContent.isEmpty()) {
                return new JSONArray();
            } else {
                return new JSONArray(responseContent);
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            e1.getMessage();
        } catch (IOException e2) {
            e2.printStackTrace();
            e2.getMessage();
        } catch (JSONException e3) {
            e3.printStackTrace();
            e3.getMessage();
        }
        return new JSONArray();
    }

    /**
     * One stored error with a repeat count. toSimpleJson gives the identity used for merging;
     * toJson gives the full form written to disk and read back by fromJson.
     */
    public static final class ReportRecord {

        /**
         * A separate table from the outer class's. The nested decode shadows the outer one, so
         * calls inside ReportRecord read this table.
         */
        private static short[] encodedChars = {6554, 6541, 6541, 6544, 6541, 6588, 6544, 6555, 6554, 1625, 1627, 1627, 1617, 1628, 8640, 8669, 8665, 8657, 8647, 8640, 8661, 8665, 8644, 7714, 7712, 7723, 7738, 7715, 7722, 9113, 9110, 9107, 9114, 4491, 4487, 4509, 4486, 4508, 5885, 5866, 5866, 5879, 5866, 5851, 5879, 5884, 5885, 8899, 8897, 8897, 8907, 8902, 4454, 4475, 4479, 4471, 4449, 4454, 4467, 4479, 4450, 4631, 4629, 4638, 4623, 4630, 4639, 503, 504, 509, 500, 3769, 3765, 3759, 3764, 3758, 9843, 9828, 9828, 9849, 9828, 9813, 9849, 9842, 9843, 6385, 6387, 6387, 6393, 6388, 7132, 7134, 7125, 7108, 7133, 7124, 700, 691, 694, 703};

        private final short code;
        private final String hostId;
        private final long timestamp;
        private final String tag;
        private final String extra;
        /**
         * The only mutable field. recordError sets it when merging a repeat error.
         */
        private int count;

        public ReportRecord(short code, byte errorFrom, byte errorTo) {
            // hostId is the current account. Tag and extra are the two bytes as signed decimal
            // strings, for example -1 becomes "-1". Count starts at 1.
            this(code, NimClient.getAccount(), System.currentTimeMillis(), String.valueOf(errorFrom), String.valueOf(errorTo), 1);
        }

        private ReportRecord(short code, String hostId, long timestamp, String tag, String extra, int count) {
            this.code = code;
            // Nulls become empty strings because org.json's put removes a key when given null;
            // this keeps every key present in both JSON forms.
            this.hostId = (hostId == null) ? "" : hostId;
            this.timestamp = timestamp;
            this.tag = (tag == null) ? "" : tag;
            this.extra = (extra == null) ? "" : extra;
            this.count = count;
        }

        public static ReportRecord fromJson(JSONObject obj) {
            // Missing keys fall back to 0 for optInt and optLong and to an empty string for
            // optString. The int code is narrowed to short, so values outside the short range
            // wrap.
            return new ReportRecord((short) obj.optInt(decode(0, 9, 6655)), obj.optString(decode(9, 14, 1592)),
                    obj.optLong(decode(14, 23, 8628)), obj.optString(decode(23, 29, 7759)), obj.optString(decode(29, 33, 9215)),
                    obj.optInt(decode(33, 38, 4584)));
        }

        public final int getCount() {
            return count;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final String toJson() {
            // Writes all six fields. If a put throws, the fields written before it are still
            // returned.
            final JSONObject obj = new JSONObject();
            try {
                obj.put(decode(38, 47, 5784), code);
                obj.put(decode(47, 52, 8866), hostId);
                obj.put(decode(52, 61, 4370), timestamp);
                obj.put(decode(61, 67, 4730), tag);
                obj.put(decode(67, 71, 401), extra);
                obj.put(decode(71, 76, 3802), count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj.toString();
        }

        public final String toSimpleJson() {
            // Leaves out timestamp and count, so the same error from the same account always
            // yields the same key. Returns null only when a put fails.
            final JSONObject obj = new JSONObject();
            try {
                obj.put(decode(76, 85, 9750), code);
                obj.put(decode(85, 90, 6288), hostId);
                obj.put(decode(90, 96, 7089), tag);
                obj.put(decode(96, 100, 730), extra);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return obj.toString();
        }

        private static String decode(int start, int end, int key) {
            // Returns end - start chars, taking entries from start (inclusive) to end (exclusive)
            // and XORing each with key. The char cast keeps the low 16 bits. A range past the
            // table throws ArrayIndexOutOfBoundsException, and end below start throws
            // NegativeArraySizeException.
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }
    }

    private static String decode(int start, int end, int key) {
        // Same XOR scheme as ReportRecord.decode, but it reads the outer table. The start, end and
        // key triples in this class are only valid against that table.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
