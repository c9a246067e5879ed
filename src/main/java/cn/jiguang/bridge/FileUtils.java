/*
 * Reads and writes small text files in a subfolder of the app's files directory, computes a hex
 * digest of a file and closes streams quietly. The subfolder names come from the ENCODED table.
 * readFile and writeFile do the work behind the files-dir wrappers. Errors become a log line and a
 * null result or no action, not an exception.
 */
package cn.jiguang.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import cn.jiguang.log.Logger2;

public class FileUtils {

    private static short[] ENCODED = {
    };

    private static String decode(int start, int end, int key) {
        char[] buf = new char[end-start];
        for (int i = 0; i < end-start; i++) {
            char c = (char) (ENCODED[start+i] ^ key);
            buf[i] = c;
        }
        return new String(buf);
    }

    /**
     * Returns the files directory, a separator and a four-character folder name; the folder itself
     * is not created here.
     */
    public static String getFilesPath(Context context) {
        return context.getFilesDir() + File.separator + decode(0, 4, 326);
    }

    public static String readFileInFilesDir(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        try {
            // The path is the files directory, a four-character folder name from the table, then
            // fileName; a missing file gives null from readFile.
            String filePath = context.getFilesDir() + File.separator + decode(4, 8, 3873) + File.separator + fileName;
            return readFile(new File(filePath));
        } catch (Throwable e) {
            String logo0 = decode(8, 32, 8593) + e.getMessage();
            Logger2.warn(decode(32, 34, 9774), logo0);
        }
        return null;
    }

    /**
     * Returns null when the file is missing or a read fails. Otherwise the lines are joined with
     * the system line separator and the result trimmed, so the final separator and any outer
     * whitespace are dropped, and an empty file gives the empty string.
     */
    public static String readFile(File file) {
        if (!file.exists()) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(System.lineSeparator());
            }
        } catch (IOException e) {
            String logo0 = decode(34, 52, 3814) + e.getMessage();
            Logger2.warn(decode(52, 54, 4488), logo0);
            return null;
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Streams the file through MessageDigest with AesCipher.digestAlgorithm in 8 KB chunks and
     * returns the uppercase hex of the digest. Any failure, including a file that cannot be
     * opened, returns the empty string.
     */
    public static String computeFileMd5(String path) {
        String TAG = decode(54, 56, 3994);
        String md5 = "";
        try (InputStream fis = new FileInputStream(path)) {
            File f = new File(path);
            if (f.exists()) {
                Logger2.debug(TAG, path + decode(56, 87, 9675) + f.length());
            } else {
                Logger2.debug(TAG, path + decode(87, 108, 5618));
            }
            MessageDigest messageDigest = MessageDigest.getInstance(AesCipher.digestAlgorithm);

            byte[] buffer = new byte[8192];
            int len = -1;
            while ((len = fis.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            byte[] digest = messageDigest.digest();
            md5 = toHex(digest);
        } catch (Exception ex) {

        }
        Logger2.debug(TAG, path + decode(108, 119, 6426) + md5);
        return md5;
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Writes two uppercase hex digits per byte, high nibble first: 0x3F gives "3F", and -1 gives
     * "FF" because masking drops the sign bits.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    /**
     * Does nothing for a null context; the file goes under a four-character folder in the files
     * directory and is handed to writeFile, which creates missing folders.
     */
    public static void writeFileInFilesDir(Context context, String fileName, String data) {
        if (context == null) {
            return;
        }
        try {
            String filePath = context.getFilesDir() + File.separator + decode(119, 123, 2330) + File.separator + fileName;
            writeFile(new File(filePath), data);
        } catch (Throwable e) {
            String logo0 = decode(123, 143, 2729) + e.getMessage();
            Logger2.warn(decode(143, 145, 1313), logo0);
        }
    }

    public static void closeQuietly(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * An existing file with null or empty content is deleted instead of written. A missing file
     * gets its parent directories and itself created first, even when the content is empty.
     * FileWriter then replaces any earlier content.
     */
    public static void writeFile(File file, String s) {
        BufferedWriter bw = null;
        try {
            if (file.exists()) {
                if (TextUtils.isEmpty(s)) {
                    file.delete();
                    return;
                }
            } else {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
            }

            bw = new BufferedWriter(new FileWriter(file));
            bw.write(s);
            bw.flush();
        } catch (Throwable e) {
            Logger2.warn(decode(145, 147, 6139), decode(147, 166, 7172) + e.getMessage());
        } finally {
            // Runs on every path, including the early return after delete, when bw is still null.
            closeQuietly(bw);
        }
    }

}
