/*
 * Sends HTTP POST requests and downloads files with HttpURLConnection, but only when
 * ReflectBridge.isFeatureEnabled returns true for the Context. post and download both read the
 * whole response into memory with readStream and pass the request and response byte counts to
 * ReflectBridge.reportUsage. Both treat any status other than 200 as failure. Failures are logged
 * and returned as null instead of being thrown.
 */
package cn.jiguang.bridge;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import cn.jiguang.log.Logger2;

public class HttpClient {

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

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(decode(0, 26, 1533), Locale.ENGLISH);

    /**
     * Only creates the connection object; no network traffic happens until a request is set up and
     * sent.
     */
    public static HttpURLConnection openConnection(String uri) throws IOException {
        URL url = new URL(uri);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        return connection;
    }

    /**
     * Posts dat to api, using ms for both the connect and read timeouts. The body is decoded with
     * a charset name from the table and returned only on status 200. Returns null if the feature
     * is off, the status differs or any step throws.
     */
    public static String post(Context context, String api, int ms, String dat) {
        String TAG = decode(26, 35, 6283);

        String rst = null;
        int rc = -1;
        String log0 = decode(35, 44, 7373);
        try {
            boolean supportFeature = ReflectBridge.isFeatureEnabled(context);
            String log1 = decode(44, 72, 689) + supportFeature;
            Logger2.info(log0, log1);
            if (!supportFeature) {
                String log2 = decode(72, 88, 3138);
                Logger2.info(log0, log2);

                return rst;
            }

            HttpURLConnection connection = openConnection(api);
            connection.setRequestProperty(decode(88, 100, 9305), decode(100, 116, 1502));
            connection.setConnectTimeout(ms);
            connection.setReadTimeout(ms);
            connection.setRequestMethod(decode(116, 120, 5154));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // getBytes uses the platform default charset, and the length of this array is what
            // gets reported as the request size.
            byte[] bytes = dat.getBytes();
            OutputStream os = connection.getOutputStream();
            os.write(bytes);

            // getResponseCode sends the request; for status 400 and above getInputStream throws,
            // so such responses end in the catch below before reaching the 200 check.
            rc = connection.getResponseCode();
            InputStream is = connection.getInputStream();
            byte[] ret = readStream(is);
            int resultSize = 0;
            if(ret != null){
                resultSize = ret.length;
            }
            // Usage is reported before the status check, so a non-200 response that still returned
            // a body is counted too.
            ReflectBridge.reportUsage(context, api, bytes.length, resultSize);

            String logo5 = TAG + api + decode(120, 134, 8864) + rc;
            Logger2.info(log0, logo5);
            if (HttpURLConnection.HTTP_OK != rc) {
                return rst;
            }
            rst = ret != null ? new String(ret, decode(134, 139, 2135)) : rst;
        } catch (Throwable t) {
            String logo6 = TAG + api + decode(139, 145, 1495);
            Logger2.error(log0, logo6, t);
        }
        return rst;
    }


    /**
     * Copies the stream into memory in 1 KB chunks and closes it in every case. A read error is
     * logged and gives null, while an error from closing reaches the caller.
     */
    public static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = null;
        byte[] ret = null;
        try {
            bos = new ByteArrayOutputStream();
            int len = -1;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            ret = bos.toByteArray();
        } catch (Throwable e) {
            String log1 = decode(145, 154, 6247);
            String logo0 = decode(154, 191, 9028) + e.getMessage();
            Logger2.error(log1, logo0);
        } finally {
            if (is != null) {
                is.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
        return ret;
    }


    /**
     * Deletes any file already at the path, creates a new one and writes rst into it, so the file
     * holds only this download.
     */
    private static File writeBytesToFile(String filePathName, byte[] rst) throws IOException {
        File file = new File(filePathName);
        if (!file.getParentFile().exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        try(OutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(rst);
            outputStream.flush();
        }
        return file;
    }

    /**
     * Sends a request to url with the default method and ms timeouts, and saves the body to output
     * only on status 200. Returns null if the feature is off, the status differs or any step,
     * including the file write, throws.
     */
    public static File download(Context c, String url, int ms, String output) {
        String TAG = decode(191, 200, 2824);
        String log0 = decode(200, 209, 3174);
        try {
            boolean supportFeature = ReflectBridge.isFeatureEnabled(c);

            String log1 = decode(209, 242, 4157) + supportFeature;
            Logger2.info(log0, log1);
            if (!supportFeature) {
                String log2 = decode(242, 258, 5618);
                Logger2.info(log0, log2);

                return null;
            }

            HttpURLConnection connection = openConnection(url);
            connection.setConnectTimeout(ms);
            connection.setReadTimeout(ms);

            int rc = connection.getResponseCode();
            InputStream is = connection.getInputStream();
            byte[] ret = readStream(is);
            int resultSize = 0;
            if(ret != null){
                resultSize = ret.length;
            }
            // 0L is passed as the request size because no body is sent.
            ReflectBridge.reportUsage(c, url, 0L, resultSize);
            String logo5 = TAG + url + decode(258, 272, 8321) + rc;
            Logger2.info(log0, logo5);
            if (HttpURLConnection.HTTP_OK != rc) {
                return null;
            }
            return writeBytesToFile(output, ret);

        } catch (Throwable e) {
            String logo7 = TAG + url + decode(272, 278, 5880) + e.getMessage();
            Logger2.error(log0, logo7, e);
        }
        return null;
    }

}
