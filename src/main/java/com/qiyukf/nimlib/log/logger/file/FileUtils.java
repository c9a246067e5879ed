/*
 * Static file helpers used by the loggers. joinPath builds the log path and creates its root
 * directory. appendText and appendBytes open the file in append mode, write and close on each
 * call, and report success as a boolean. trimFile shrinks a large log by copying its tail into a
 * temporary file and swapping that file in. ensureFile creates a file and its parent directory and
 * returns null on any failure.
 */
package com.qiyukf.nimlib.log.logger.file;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public final class FileUtils {

    /**
     * Returns the file when it exists or was created, otherwise null. Exceptions never escape.
     */
    public static File ensureFile(String path) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent == null) {
                StringBuilder sb = new StringBuilder(decodeXor(0, 32, 4006));
                sb.append(file.getCanonicalPath());
                return null;
            }

            // mkdir is enough when the grandparent exists. Otherwise mkdirs creates the whole
            // chain.
            if (!parent.exists()) {
                if (parent.getParentFile() != null && parent.getParentFile().exists()) {
                    parent.mkdir();
                } else {
                    parent.mkdirs();
                }
            }

            if (!file.exists()) {
                if (!file.createNewFile()) {
                    StringBuilder sb = new StringBuilder(decodeXor(32, 63, 3517)).append(path);
                    return null;
                }
            }
            return file;
        } catch (Throwable e) {
            decodeXor(63, 92, 6155).concat(String.valueOf(path));
            return null;
        }
    }

    /**
     * Accepts null. An IOException on close is printed and not rethrown, so cleanup in finally
     * blocks cannot mask the main result.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the class, so two trims of any files never overlap. A missing file has
     * length 0 and returns at the first check.
     */
    public static synchronized void trimFile(String log_dir, int max_file_size, int trimToSize) {
        File logFile = new File(log_dir);
        if (logFile.length() < max_file_size) {
            return;
        }

        // 文件大于 2 ^ 31 - 1 字节时直接删除
        if (logFile.length() > Integer.MAX_VALUE) {
            logFile.delete();
            return;
        }

        // The tail is copied to a temporary file next to the log, made from log_dir plus a fixed
        // four-char suffix.
        File outFile = new File(log_dir + decodeXor(92, 96, 946));
        FileInputStream fis = null;
        FileOutputStream fos = null;
        boolean copied = false;
        try {
            fis = new FileInputStream(logFile);
            fos = new FileOutputStream(outFile);
            // Example: a 20 MiB file trimmed to 8 MiB starts reading at 12 MiB and copies the last
            // 8 MiB. If trimToSize exceeded the length, the negative position would throw and be
            // caught, leaving the log untouched.
            fis.getChannel().position(logFile.length() - trimToSize);
            fos.getChannel().transferFrom(fis.getChannel(), 0, trimToSize);
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }

        // The original is replaced only after a successful copy and delete. A failed copy leaves
        // the log as it was, possibly with a leftover temp file.
        if (copied && outFile.exists() && logFile.delete()) {
            outFile.renameTo(logFile);
        }
    }

    /**
     * Returns false for empty text, an empty path or any write error. The explicit close makes a
     * successful write visible before true is returned, and the second close in finally does
     * nothing.
     */
    public static boolean appendText(String text, String absFilePath) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (TextUtils.isEmpty(absFilePath)) {
            return false;
        }
        BufferedWriter bfw = null;
        try {
            bfw = new BufferedWriter(new FileWriter(absFilePath, true));
            bfw.write(text);
            bfw.flush();
            bfw.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bfw);
        }
        return false;
    }

    /**
     * Same contract as appendText, but for raw bytes. Null or empty data returns false without
     * touching the file.
     */
    public static boolean appendBytes(byte[] data, String absFilePath) {
        if (data == null || data.length <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(absFilePath)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(absFilePath, true);
            out.write(data);
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return false;
    }

    /**
     * 拼装日志路径，并创建日志目录
     */
    public static String joinPath(String pathRoot, String filePath) {
        // Only the root directory is created. The returned path's file itself is not created here.
        File pathRootFile = new File(pathRoot);
        if (!pathRootFile.exists()) {
            if (pathRootFile.getParentFile() != null && pathRootFile.getParentFile().exists()) {
                pathRootFile.mkdir();
            } else {
                pathRootFile.mkdirs();
            }
        }
        StringBuilder pathBuffer = new StringBuilder();
        // Always inserts File.separator, so a pathRoot that already ends with one yields a doubled
        // separator.
        pathBuffer.append(pathRoot).append(File.separator).append(filePath);
        return pathBuffer.toString();
    }

    private static short[] xorKeys = {4032, 4047, 4042, 4035, 3969, 4053, 3974, 4054, 4039, 4052, 4035, 4040, 4050, 3974,
            4034, 4047, 4052, 3974, 4047, 4053, 3974, 4040, 4051, 4042, 4042, 3978, 3974, 4054, 4039, 4050, 4046, 3995,
            3550, 3548, 3539, 3485, 3539, 3538, 3529, 3485, 3550, 3535, 3544, 3548, 3529, 3544, 3485, 3545, 3544, 3534,
            3529, 3485, 3547, 3540, 3537, 3544, 3473, 3485, 3533, 3548, 3529, 3541, 3456, 6248, 6265, 6254, 6250, 6271,
            6254, 6187, 6255, 6254, 6264, 6271, 6187, 6253, 6242, 6247, 6254, 6187, 6254, 6265, 6265, 6244, 6265, 6183,
            6187, 6267, 6250, 6271, 6243, 6198, 1005, 966, 991, 962};

    private static String decodeXor(int startIdx, int endIdx, int xorKey) {
        char[] result = new char[endIdx - startIdx];
        for (int i = 0; i < endIdx - startIdx; i++) {
            result[i] = (char) (xorKeys[startIdx + i] ^ xorKey);
        }
        return new String(result);
    }
}
