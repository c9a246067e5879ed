/*
 * Sends a gzip-compressed POST over HTTPS and collects the status code and response body into an
 * HttpResult. post opens the connection through createConnection, which installs the secure socket
 * factory and the strict hostname verifier. It then sets timeouts, method and headers, writes the
 * body compressed by compress, and reads either the normal or the error stream through a buffer
 * from BytePool. The connection is kept in a field so that disconnect can reach the request in
 * progress, and post's finally block also disconnects it and closes both streams.
 */
package com.huawei.updatesdk.core.base.http;

import android.content.Context;

import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;
import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.util.ByteArrayBuilder;
import com.huawei.updatesdk.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {

    private static short[] encoded = {3364, 3385, 3370, 3379, 3427, 3366, 3377, 3377, 3372, 3377, 3426, 9488, 9516, 9516, 9512, 9515, 9485, 9516, 9521, 9524, 7554, 7581, 7553, 7558, 599, 635, 634, 608, 625, 634, 608, 569, 576, 621, 612, 625, 3497, 3512, 3512, 3492, 3489, 3499, 3497, 3516, 3489, 3495, 3494, 3559, 3504, 3557, 3503, 3506, 3489, 3512, 7127, 7163, 7162, 7136, 7153, 7162, 7136, 7097, 7121, 7162, 7159, 7163, 7152, 7165, 7162, 7155, 1013, 1000, 1019, 994, 9323, 9287, 9286, 9286, 9293, 9291, 9308, 9281, 9287, 9286, 1385, 1351, 1351, 1362, 1295, 1379, 1358, 1355, 1364, 1351, 8006, 8032, 8054, 8033, 7998, 8018, 8052, 8054, 8061, 8039};

    // Decodes the XOR-encoded slice [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char chars[] = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }

        return new String(chars);
    }

    /**
     * Null until the first post; afterwards it holds the most recent connection, which disconnect
     * acts on.
     */
    private HttpURLConnection connection;

    public HttpClient() {
        connection = null;
    }

    public static HttpURLConnection createConnection(String url, Context context)
            throws IOException, IllegalAccessException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // The cast requires an https URL; an http URL yields a plain HttpURLConnection and a
        // ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) (new URL(url)).openConnection();
        connection.setSSLSocketFactory(SecureSSLSocketFactoryNew.getInstance(context));
        connection.setHostnameVerifier(new StrictHostnameVerifier());
        return connection;
    }

    // Gzip-compresses the request body; I/O errors are logged, not thrown.
    private byte[] compress(byte[] data) {
        java.io.ByteArrayOutputStream byteArrayOutputStream = null;
        java.io.DataOutputStream dataOutputStream = null;
        String message = decode(0, 11, 3395);
        String tag = decode(11, 20, 9560);
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The gzip buffer size is set to the input length; an empty body gives size 0, which
            // GZIPOutputStream rejects with an IllegalArgumentException that the IOException catch
            // does not handle.
            dataOutputStream = new DataOutputStream(new GZIPOutputStream(byteArrayOutputStream, data.length));
            dataOutputStream.write(data, 0, data.length);
            dataOutputStream.flush();
        } catch (IOException ioexception) {
            ErrorLogger.error(tag, message, ioexception);
        } finally {
            if (null != dataOutputStream) {
                try {
                    // Closing finishes the gzip stream and writes its trailer, so toByteArray
                    // below must run only after this close.
                    dataOutputStream.close();
                } catch (IOException ioexception2) {
                    ErrorLogger.error(tag, message, ioexception2);
                }
            }
        }

        return byteArrayOutputStream.toByteArray();
    }

    public HttpResult post(String url, String body, String charset, String headerValue, Context context)
            throws IOException, IllegalAccessException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {

        HttpResult httpResult = new HttpResult();
        java.io.DataOutputStream dataOutputStream = null;
        java.io.BufferedInputStream bufferedInputStream = null;
        try {
            // The connection is stored in the field first, so disconnect can reach it while the
            // rest of the request runs.
            connection = createConnection(url, context);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Allows 5 s to connect and 10 s between reads; if either runs out, a
            // SocketTimeoutException leaves post.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(decode(20, 24, 7634));
            connection.setRequestProperty(decode(24, 36, 532), decode(36, 54, 3528));
            connection.setRequestProperty(decode(54, 70, 7060), decode(70, 74, 914));
            connection.setRequestProperty(decode(74, 84, 9256), decode(84, 94, 1314));
            connection.setRequestProperty(decode(94, 104, 7955), headerValue);
            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            // The body is encoded with charset first, so an unknown charset name throws before
            // anything is sent; the whole body is then compressed in memory.
            dataOutputStream.write(compress(body.getBytes(charset)));
            dataOutputStream.flush();
            // getResponseCode completes the request and blocks until the status line arrives.
            int responseCode = connection.getResponseCode();
            HttpResult.setCode(httpResult, responseCode);
            // Only 200 counts as success; every other code, including other 2xx codes, is read
            // from the error stream.
            if (200 == responseCode) {
                bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            } else {
                bufferedInputStream = new BufferedInputStream(connection.getErrorStream());
            }
            ByteArrayBuilder builder = new ByteArrayBuilder();
            // The buffer goes back to the pool only after a complete read; if read throws, it is
            // simply not reused.
            byte[] buffer = BytePool.getInstance().acquire();
            while (true) {
                int n = bufferedInputStream.read(buffer);
                if (-1 == n) {
                    break;
                }
                // Only the n bytes filled in this round are appended.
                builder.append(buffer, n);
            }
            BytePool.getInstance().release(buffer);
            HttpResult.setContent(httpResult, builder.asString());
        } finally {
            // Runs on success and failure alike: first the connection is disconnected, then both
            // streams are closed quietly, either of which may still be null.
            if (null != connection) {
                connection.disconnect();
            }
            FileUtils.closeQuietly(dataOutputStream);
            FileUtils.closeQuietly(bufferedInputStream);
        }

        return httpResult;
    }

    public void disconnect() {
        if (null != connection) {
            connection.disconnect();
        }
    }

    /**
     * Filled only by post through the static setters, each of which returns the value it stored.
     */
    public static class HttpResult {
        private int code;

        private String content;

        public int getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public static int setCode(HttpResult result, int code) {
            result.code = code;
            return code;
        }

        public static String setContent(HttpResult result, String content) {
            result.content = content;
            return content;
        }
    }
}
