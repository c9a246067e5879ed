/*
 * Computes message digests as hex strings for content behind an Android Uri, a file path, or a
 * string's bytes. The stream-based methods feed 4096-byte blocks into MessageDigest and convert
 * the final digest with HexUtil. Algorithm names, the open mode and the charset name all come from
 * the local decode helper. The Uri and path methods return null after logging a failure, while the
 * string method rethrows errors as RuntimeException.
 */
package com.qiyukf.nimlib.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.qiyukf.nimlib.log.facade.LogFacade;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class FileHashUtils {
    private static short[] encodedTable = new short[]{7811,7818,7931,4168,141,143,158,185,158,152,143,139,135,167,174,223,202,131,153,202,143,152,152,133,152,3647,3646,3628,3655,3666,8695,8702,8591,9980,9973,9860};

    /**
     * Returns an empty string when the resolver gives no descriptor and null after any exception;
     * the same decoded text serves as both the algorithm name and the log tag.
     */
    public static String computeUriDigest(Context context, Uri uri) {
        String mdlImpl = decode(0,3,7886);
        MessageDigest digest = null;
        FileInputStream fis = null;
        ParcelFileDescriptor pfd = null;
        byte[] buffer = new byte[4096];
        String retData = null;
        try {
            digest = MessageDigest.getInstance(mdlImpl);
            pfd = context.getContentResolver().openFileDescriptor(uri, decode(3,4,4154));
            if (pfd != null) {
                fis = new FileInputStream(pfd.getFileDescriptor());
                int numRead = 0;
                // Only the bytes actually read in each block are hashed; the loop ends when read
                // returns a count of 0 or less.
                while ((numRead = fis.read(buffer)) > 0) {
                    digest.update(buffer, 0, numRead);
                }
                fis.close();
                retData = HexUtil.toHexString(digest.digest());
            } else {
                return "";
            }
        } catch (Exception ex) {
            LogFacade.debugWithCause(mdlImpl, decode(4,25,234), ex);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (pfd != null) {
                    pfd.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retData;
    }

    public static String digestString(String data) {
        // Null, empty or whitespace-only input returns null before any hashing. Otherwise the
        // string is encoded with a decoded charset name and passed to digestBytes.
        if (data == null || data.trim().length() <= 0) {
            return null;
        }

        try {
            return digestBytes(data.getBytes(decode(25,30,3690)));
        } catch (UnsupportedEncodingException e) {
            String reason = e.getMessage();
            throw new RuntimeException(reason, e);
        }
    }

    /**
     * Any failure, including an unknown algorithm name, is rethrown as RuntimeException carrying
     * the original message and cause.
     */
    private static String digestBytes(byte[] byteData) {
        try {
            MessageDigest md = MessageDigest.getInstance(decode(30,33,8634));
            md.update(byteData);
            byte[] hashValue = md.digest();

            return HexUtil.toHexString(hashValue);
        } catch (Exception e) {
            String reason = e.getMessage();
            throw new RuntimeException(reason, e);
        }
    }
    
    /**
     * Returns null when the file cannot be opened or read, after printing the stack trace; the
     * finally block closes the stream again whenever it was opened.
     */
    public static String computeFileDigest(String path) {
        String result = null;
        MessageDigest digest = null;
        BufferedInputStream stream = null;
        byte[] buffer = new byte[4096];
        try {
            try {
                digest = MessageDigest.getInstance(decode(33,36,9905));
                stream = new BufferedInputStream(new FileInputStream(path));
                int numRead = 0;
                while ((numRead = stream.read(buffer)) > 0) {
                    digest.update(buffer, 0, numRead);
                }
                stream.close();
                result = HexUtil.toHexString(digest.digest());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    
    // Decodes table entries [from, len) by XOR with k
    private static String decode(int from, int len, int k) {
        char[] out = new char[len - from];
        for (int i = 0; i < len - from; i++) {
            out[i] = (char) (encodedTable[from + i] ^ k);
        }
        return new String(out);
    }
}
