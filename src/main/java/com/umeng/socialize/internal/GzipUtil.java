/*
 * Compresses a byte array into a caller's stream and decompresses a gzip byte array into a
 * caller's stream, both with java.util.zip. Failures are reported through UMRTLog.e and not
 * rethrown, so callers get no signal beyond what reached the output.
 */
package com.umeng.socialize.internal;

import com.umeng.commonsdk.debug.UMRTLog;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    private static short[] encodedChars = {7522, 7537, 7528, 5638, 5661, 5641, 5658, 5635};

    // Decodes an XOR-encoded string from the table
    private static String decrypt(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = encodedChars[start + i] ^ key;
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    public static void gzipCompress(byte[] bb, OutputStream out) {
        GZIPOutputStream gzipOutputStream = null;
        try {
            // The gzip trailer is only written when the stream is finished or closed, so the
            // output is complete only after the closeQuietly step in finally.
            gzipOutputStream = new GZIPOutputStream(out);
            gzipOutputStream.write(bb);
        } catch (Throwable e) {
            UMRTLog.e(decrypt(0, 3, 7448), e.getMessage());
        } finally {
            CommonUtil2.closeQuietly(gzipOutputStream);
        }

    }

    public static void gzipDecompress(byte[] bb, OutputStream subStream) {
        GZIPInputStream in = null;
        try {
            in = new GZIPInputStream(new ByteArrayInputStream(bb));
            byte[] buffer = new byte[1024];
            int offset = -1;
            // Copies in 1024-byte reads until end of stream; bytes written before a corrupt
            // section stay in subStream, which is left open for the caller.
            while ((offset = in.read(buffer)) != -1) {
                subStream.write(buffer, 0, offset);
            }
        } catch (Throwable e) {
            UMRTLog.e(decrypt(3, 8, 5747), e.getMessage());
        } finally {
            CommonUtil2.closeQuietly(in);
        }

    }

}
