/*
 * File helpers: closing without throwing, deleting a file or directory tree depth-first, and
 * hashing a file's contents into an uppercase hex string with MessageDigest and
 * ByteArrayBuilder.toHexString. Failures are logged through ErrorLogger and are not rethrown. Log
 * texts are decoded from STRINGS at each use.
 */
package com.huawei.updatesdk.util;

import android.text.TextUtils;

import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileUtils {
    /**
     * A null argument does nothing, and an IOException from close is logged instead of thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ErrorLogger.error(decrypt(222, 230, 1719), decrypt(230, 249, 4715), e);
            }
        }
    }

    /**
     * A null or missing file counts as already deleted and returns true. The children's results
     * are ignored, so the return value reflects only the final delete, which fails if any child is
     * left.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        // listFiles can return null on an I/O error; the directory delete is still tried.
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File child : listFiles) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /**
     * algorithm is a MessageDigest name such as "SHA-256". An empty path returns null. The file is
     * read in 1024-byte chunks, and exceptions of the five caught types are logged and return
     * null.
     */
    public static String getFileDigest(String filePath, String algorithm) {
        // Decoded before the try so that the finally block can log it if close fails.
        String closeLogMessage = decrypt(0, 29, 7135);
        String tag = decrypt(29, 37, 4788);
        String digest = null;
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        FileInputStream fis = null;
        byte[] buff = new byte[1024];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            fis = new FileInputStream(filePath);
            long length = 0;
            while (true) {
                int read = fis.read(buff);
                if (read == -1) {
                    break;
                }
                messageDigest.update(buff, 0, read);
                length += (long) read;
            }
            // An empty file returns null, not the digest of empty input, because length stays 0.
            if (length > 0) {
                // For SHA-256, the 32-byte result becomes 64 hex characters.
                digest = ByteArrayBuilder.toHexString(messageDigest.digest());
            }
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.error(tag, decrypt(182, 222, 7882), e);
        } catch (FileNotFoundException e) {
            ErrorLogger.error(tag, decrypt(145, 182, 3219), e);
        } catch (IOException e) {
            ErrorLogger.error(tag, decrypt(118, 145, 7869), e);
        } catch (IllegalArgumentException e) {
            ErrorLogger.error(tag, decrypt(78, 118, 6729), e);
        } catch (IndexOutOfBoundsException e) {
            ErrorLogger.error(tag, decrypt(37, 78, 5639), e);
        } finally {
            // The stream is closed whether or not hashing succeeded. A failed close only logs a
            // warning and keeps any digest already computed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException unused) {
                    ErrorLogger.warn(tag, closeLogMessage);
                }
            }
        }
        return digest;
    }

    // Decodes an XOR-obfuscated string stored in STRINGS
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    private static short[] STRINGS = {7068, 7091, 7088, 7084, 7098, 7167, 7065, 7094, 7091, 7098, 7062, 7089, 7087, 7082, 7083, 7052, 7083, 7085, 7098, 7102, 7090, 7167, 7097, 7102, 7094, 7091, 7098, 7099, 7166, 4850, 4829, 4824, 4817, 4833, 4800, 4829, 4824, 5728, 5730, 5747, 5697, 5742, 5739, 5730, 5711, 5734, 5748, 5743, 5699, 5734, 5747, 5734, 5671, 5710, 5737, 5731, 5730, 5759, 5704, 5746, 5747, 5704, 5729, 5701, 5736, 5746, 5737, 5731, 5748, 5698, 5759, 5732, 5730, 5751, 5747, 5742, 5736, 5737, 6702, 6700, 6717, 6671, 6688, 6693, 6700, 6657, 6696, 6714, 6689, 6669, 6696, 6717, 6696, 6761, 6656, 6693, 6693, 6700, 6702, 6696, 6693, 6664, 6715, 6702, 6716, 6692, 6700, 6695, 6717, 6668, 6705, 6698, 6700, 6713, 6717, 6688, 6694, 6695, 7898, 7896, 7881, 7931, 7892, 7889, 7896, 7925, 7900, 7886, 7893, 7929, 7900, 7881, 7900, 7837, 7924, 7922, 7928, 7877, 7902, 7896, 7885, 7881, 7892, 7890, 7891, 3316, 3318, 3303, 3285, 3322, 3327, 3318, 3291, 3314, 3296, 3323, 3287, 3314, 3303, 3314, 3251, 3285, 3322, 3327, 3318, 3293, 3324, 3303, 3285, 3324, 3302, 3325, 3319, 3286, 3307, 3312, 3318, 3299, 3303, 3322, 3324, 3325, 7853, 7855, 7870, 7820, 7843, 7846, 7855, 7810, 7851, 7865, 7842, 7822, 7851, 7870, 7851, 7914, 7812, 7845, 7833, 7871, 7849, 7842, 7819, 7846, 7853, 7845, 7864, 7843, 7870, 7842, 7847, 7823, 7858, 7849, 7855, 7866, 7870, 7843, 7845, 7844, 1777, 1758, 1755, 1746, 1762, 1731, 1758, 1755, 4648, 4615, 4612, 4632, 4622, 4618, 4617, 4615, 4622, 4683, 4622, 4627, 4616, 4622, 4635, 4639, 4610, 4612, 4613};
}
