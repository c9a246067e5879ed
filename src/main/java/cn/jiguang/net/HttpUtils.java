package cn.jiguang.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;

import cn.jiguang.log.Logger2;

/**
 * The core's HTTP client. When no answer comes, the response's status is -1 and its code says why:
 * ERROR_TIMEOUT, ERROR_UNKNOWN_HOST, ERROR_IO, or ERROR_HTTPS_FAILED (an https handshake that
 * failed, for requests that ask to be tried again then).
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    public static final int ERROR_TIMEOUT = 3001;
    public static final int ERROR_UNKNOWN_HOST = 3002;
    public static final int ERROR_IO = 3003;
    public static final int ERROR_HTTPS_FAILED = 3005;

    public static HttpResponse httpPost(Context context, HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            if (connection instanceof HttpsURLConnection && request.getSslTrustManager() != null) {
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, new TrustManager[]{request.getSslTrustManager()}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(ssl.getSocketFactory());
            }
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            connection.setDoInput(request.isDoInPut());
            connection.setDoOutput(request.isDoOutPut());
            connection.setUseCaches(request.isUseCaches());
            for (Map.Entry<String, String> property : request.getRequestProperties().entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            byte[] body = request.getParas();
            if (body != null) {
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.flush();
                out.close();
            }
            int status = connection.getResponseCode();
            String text = null;
            if (status < 400 && request.isHaveRspData()) {
                text = read(connection, connection.getInputStream(), request.isRspDatazip());
            } else if (status >= 400 && request.isNeedErrorInput()) {
                text = read(connection, connection.getErrorStream(), request.isRspDatazip());
            }
            return new HttpResponse(status, status, text);
        } catch (SocketTimeoutException e) {
            return failed(request, ERROR_TIMEOUT, e);
        } catch (UnknownHostException e) {
            return failed(request, ERROR_UNKNOWN_HOST, e);
        } catch (SSLException e) {
            return failed(request, request.isNeedRetryIfHttpsFailed() ? ERROR_HTTPS_FAILED : ERROR_IO, e);
        } catch (Throwable e) {
            return failed(request, ERROR_IO, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpResponse failed(HttpRequest request, int code, Throwable e) {
        Logger2.warn(TAG, "post " + request.getUrl() + " failed: " + e);
        return new HttpResponse(-1, code, e.getMessage());
    }

    /** Reads a body; a gzipped one (when the request expects that and the server says so) is unpacked. */
    private static String read(HttpURLConnection connection, InputStream in, boolean zipped) throws IOException {
        if (in == null) {
            return null;
        }
        String encoding = connection.getContentEncoding();
        if (zipped && encoding != null && encoding.toLowerCase().contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
