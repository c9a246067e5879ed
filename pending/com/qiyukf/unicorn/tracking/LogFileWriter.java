/*
 * Builds Base64 page records and moves them between a local file and UnicornApi.submitReport,
 * where a result of 200 counts as accepted. Records are stored one per line. uploadPendingFile
 * reads the lines back, joins them with a one-char separator into batches of about 6000 chars,
 * submits each batch, and deletes the file only when the last batch is accepted. sendOrStore sends
 * a new record directly only after that drain succeeds, so stored records go out first. appendLine
 * writes a record and starts a drain once the file reaches 6000 bytes. A failed upload leaves
 * records in the file for a later attempt.
 */
package com.qiyukf.unicorn.tracking;

import android.text.TextUtils;
import android.util.Base64;

import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.UnicornApi;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.storage.StorageDirs2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LogFileWriter {
    private static short[] encoded = {3479, 6758, 8146, 8152, 8078, 8086, 8128, 8085, 8151, 8133, 8078, 8086, 8128, 8085,
            8144, 8134, 8131, 8078, 8086, 8128, 8085, 8135, 8158, 8078, 8086, 8128, 8085, 8144, 8135, 8078, 8086, 8128,
            8085, 8159, 8135, 8078, 8086, 8128, 8085, 8135, 8131, 8078, 8086, 8128, 8085, 8151, 8150, 8128, 8144, 8078,
            8086, 8128, 8085, 8134, 8078, 8086, 8128, 5013, 5023, 5065, 5073, 4999, 5074, 5008, 4994, 5065, 5073, 4999,
            5074, 5015, 4993, 4996, 5065, 5073, 4999, 5074, 4992, 5017, 5065, 5073, 4999, 5074, 5015, 4992, 5065, 5073,
            4999, 5074, 5016, 4992, 5065, 5073, 4999, 5074, 4992, 4996, 5065, 5073, 4999, 5074, 4993, 5065, 5073, 4999,
            6417, 6420, 6408, 6411, 6405, 6400, 6468, 6401, 6422, 6422, 6411, 6422, 6468, 6407, 6411, 6400, 6401, 6489,
            6431, 6425, 1851, 9450, 9469, 9448, 9463, 9450, 9452, 9418, 9469, 9467, 9463, 9450, 9468, 9451, 9400, 9457,
            9451, 9400, 9469, 9450, 9450, 9463, 9450, 4190};
    private static final Logger logger = LoggerFactory.getLogger(LogFileWriter.class);

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public LogFileWriter() {
    }

    // Builds one Base64-encoded log record.
    public static String buildRecord(String pageName, CharSequence text, String sessionToken, int flag, long timestamp, String type, JSONObject extras) {
        // Uses the secondary id when it is non-empty and falls back to getDeviceId otherwise.
        String appKey = Unicorn2.getAppKey();
        String deviceId = UnicornPrefs.getSecondary();
        if (android.text.TextUtils.isEmpty(deviceId)) {
            deviceId = UnicornPrefs.getDeviceId();
        }
        String ts = String.valueOf(timestamp);
        String description = text != null ? text.toString() : "";
        String action;
        // A flag of 0 (enter page) selects one single-char action code, and any other flag selects
        // the other.
        if (flag == 0) {
            action = decode(0, 1, 3495);
        } else {
            action = decode(1, 2, 6743);
        }

        String record;
        // The two templates differ only in whether the JSON text of extras is inserted between the
        // type and the session token.
        if (extras != null) {
            String jsonString = extras.toString();
            record = String.format(Locale.getDefault(), decode(2, 57, 8115), appKey, deviceId, pageName, ts, description, action, type, jsonString, sessionToken);
        } else {
            record = String.format(Locale.getDefault(), decode(57, 104, 5108), appKey, deviceId, pageName, ts, description, action, type, sessionToken);
        }
        // getBytes uses the platform default charset. NO_WRAP keeps the encoded record free of
        // line breaks, so each record stays on one line for uploadPendingFile's readLine.
        return Base64.encodeToString(record.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Close failures are printed and swallowed so that they never replace the caller's result or
     * exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a record once pending records are uploaded; otherwise, or on failure, appends it to the file.
     */
    public static void sendOrStore(String existingFile, String record) throws IOException {
        // If the stored file cannot be fully drained, the new record is not sent but appended
        // behind the older ones. A direct send that returns anything but 200 is also appended.
        if (uploadPendingFile(existingFile)) {
            int errCode = UnicornApi.submitReport(record);
            if (errCode != 200) {
                logger.info(decode(104, 124, 6500), errCode);
                appendLine(existingFile, record);
            }
            return;
        }
        appendLine(existingFile, record);
    }

    // Uploads the stored records in chunks; returns true when nothing is left pending.
    public static boolean uploadPendingFile(String path) {
        // An empty path, a missing file or an empty file all count as nothing pending, which lets
        // sendOrStore send directly.
        if (android.text.TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists() || file.length() == 0) {
            return true;
        }
        BufferedReader reader = null;
        String logLine;
        StringBuilder pending = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            while ((logLine = reader.readLine()) != null) {
                pending.append(logLine);
                pending.append(decode(124, 125, 1815));
                // Batches can pass 6000 by up to one line. Example: with lines of 2500 chars, the
                // totals grow 2501, 5002, 7503, and the third line triggers a send of three
                // records.
                if (pending.length() >= 6000) {
                    // Drops the trailing separator, so a batch holds records separated but not
                    // terminated.
                    pending.deleteCharAt(pending.length() - 1);
                    if (UnicornApi.submitReport(pending.toString()) == 200) {
                        pending = new StringBuilder();
                    } else {
                        // Returns without deleting, so the whole file, including batches already
                        // accepted, is read again next time.
                        return false;
                    }
                }
            }
            if (pending.length() > 0) {
                pending.deleteCharAt(pending.length() - 1);
                if (UnicornApi.submitReport(pending.toString()) == 200) {
                    // The file is deleted once the final partial chunk is accepted.
                    file.delete();
                    return true;
                }
                return false;
            }
            // Reached when the last line exactly completed a batch that was already accepted.
            file.delete();
            return true;
        } catch (IOException exception) {
            // A read error is logged and reported as not drained, so callers fall back to
            // appending.
            logger.error(decode(125, 147, 9368), exception);
            return false;
        } finally {
            closeQuietly(reader);
        }
    }

    /**
     * Appends a record to the given file, creating it if missing.
     */
    public static void appendLine(String path, String logLine) throws IOException {
        if (android.text.TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // A missing file gets its parent directories created. A path that exists but is not a
        // regular file is passed to StorageDirs2.deleteFile before writing.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (!file.isFile()) {
            StorageDirs2.deleteFile(file);
        }
        BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
        try {
            // The length is read before this write, so the separator goes only between records and
            // never before the first one.
            if (file.length() > 0) {
                writer.append(decode(147, 148, 4180));
            }
            writer.append(logLine);
            writer.flush();
            // Closes here so the size check below sees the flushed data. The second close in
            // finally has no further effect.
            writer.close();
        } finally {
            closeQuietly(writer);
        }
        // The drain result is ignored, so a failed upload just lets the file keep growing until
        // the next attempt.
        if (file.length() >= 6000) {
            uploadPendingFile(path);
        }
    }
}
