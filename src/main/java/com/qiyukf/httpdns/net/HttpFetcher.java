/*
 * Makes the HTTP calls behind DNS lookups and wraps each outcome in a DnsResult. get either lets a
 * configured DnsReporter fetch the result or runs doHttpRequest with a decoded method and the
 * caller's headers. It then swaps a null for an error result and calls finish on whatever it
 * returns. doHttpRequest opens a connection with the configured timeout, and for some URLs
 * installs a hostname verifier that honours a Host header. It reads the body only on status 200
 * and maps failures to negative codes.
 */
package com.qiyukf.httpdns.net;

import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.httpdns.config.HttpDnsConfig;
import com.qiyukf.httpdns.log.DebugLog;
import com.qiyukf.httpdns.model.DnsResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 封装 HTTP 请求方法
 */
public final class HttpFetcher {

    /**
     * Log and protocol text; decode turns a slice of it into each string.
     */
    private static short[] encodedStrings = {9689, 9669, 9669, 9665, 9617, 9688, 9695, 9665, 9668, 9669, 9617, 9666, 9669, 9667,
            9684, 9680, 9692, 9617, 9682, 9693, 9694, 9666, 9684, 9617, 9687, 9680, 9688, 9693, 9684, 9685, 9616, 8998,
            9018, 9018, 9022, 9070, 9005, 8993, 8992, 8992, 9003, 9005, 9018, 8999, 8993, 8992, 9070, 9005, 8994, 8993,
            9021, 9003, 9070, 9000, 9007, 8999, 8994, 9003, 9002, 9071, 85, 87, 70, 1923, 1951, 1951, 1947, 1977, 1934,
            1946, 1950, 1934, 1944, 1951, 1995, 2001, 1995, 9437, 9409, 9409, 9413, 9414, 6489, 6470, 6490, 6493, 6073,
            6052, 6071, 6062, 6708, 6664, 6664, 6668, 6702, 6681, 6669, 6665, 6681, 6671, 6664, 6713, 6670, 6670, 6675,
            6670, 6748, 6726, 6748, 1392, 1355, 1358, 1355, 1354, 1362, 1355, 1389, 1354, 1366, 1361, 1376, 1373, 1350,
            1344, 1365, 1361, 1356, 1354, 1355, 1285, 1311, 1285, 1619, 1617, 1600, 6275, 6303, 6303, 6299, 6318, 6277,
            6303, 6274, 6303, 6290, 6347, 6274, 6296, 6347, 6277, 6302, 6279, 6279, 6341};

    /**
     * Each short in [start, end) is XORed with key and narrowed to char.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * http request 请求
     *
     * @param urls    请求链接
     * @param method  请求方式
     * @param headers 请求头信息
     * @return requst response
     */
    @NonNull
    private static DnsResult doHttpRequest(String urls, String method, Map<String, String> headers) {
        // Both messages are built before the try so the finally block can log them directly.
        String disconnectErrorLog = decode(31, 60, 9038);
        String closeErrorLog = decode(0, 31, 9649);
        // Default result, kept for an empty URL and for any status other than 200, so callers see
        // code -1 with empty text in both cases.
        DnsResult resp = new DnsResult(-1, "");
        if (TextUtils.isEmpty(urls)) {
            return resp;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            decode(60, 63, 18).equalsIgnoreCase(method);
            URL url = new URL(urls);
            DebugLog.debug(decode(63, 77, 2027) + url);
            // openConnection does not send anything yet, so the method, headers and timeouts below
            // can still be set; the request goes out at getResponseCode.
            conn = (HttpURLConnection) url.openConnection();
            // 设置请求方法
            conn.setRequestMethod(method);
            // 设置请求头信息
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            HttpDnsConfig config = HttpDnsManager.getInstance().getConfig();
            // Timeout in milliseconds, used for both connect and read; it is 12000 when no config
            // is present.
            int connTimeout = (config == null) ? 12000 : config.getTimeout();
            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(connTimeout);
            conn.setUseCaches(false);
            if (urls.contains(decode(77, 82, 9397))) {
                // Must come after the header loop so that a Host header supplied in headers is
                // visible here.
                final String hostHeader = conn.getRequestProperty("Host");
                ((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public final boolean verify(String hostname, SSLSession session) {
                        // 按 IP 请求时证书须与请求头 Host 的域名相符，否则与链接的主机名相符，都交给默认校验
                        String name = TextUtils.isEmpty(hostHeader) ? hostname : hostHeader;
                        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                        // A null default verifier makes the check fail rather than pass.
                        return (hv != null && hv.verify(name, session));
                    }
                });
            }
            decode(82, 86, 6409).equals(method);
            // Sends the request and blocks until the status arrives; a body is read only for
            // HTTP_OK.
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String contentEncoding = conn.getContentEncoding();
                // When Content-Encoding equals the decoded token, the stream is wrapped in
                // GZIPInputStream to inflate the body.
                if (TextUtils.equals(decode(86, 90, 6110), contentEncoding)) {
                    is = new GZIPInputStream(conn.getInputStream());
                } else {
                    is = conn.getInputStream();
                }
                BufferedReader br = null;
                br = new BufferedReader(new InputStreamReader(is));
                String line = null;
                StringBuilder sb = new StringBuilder();
                // readLine drops line terminators, so a multi-line body is joined with no
                // separators.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                String result = sb.toString();
                resp = new DnsResult(urls, result, statusCode);
                resp.setHeaders(conn.getHeaderFields());
            }
        } catch (UnknownHostException e) {
            // Code -2 marks a host that could not be resolved, which callers can tell apart from
            // other failures (-1).
            DebugLog.error(decode(109, 132, 1317) + e.toString());
            resp = new DnsResult(-2, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(decode(90, 109, 6780) + e.toString());
            resp = new DnsResult(-1, e.toString());
        } finally {
            // Disconnect and close each have their own guard, so a failure in one still lets the
            // other run and never replaces resp.
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                DebugLog.error(disconnectErrorLog);
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    DebugLog.error(closeErrorLog);
                }
            }
        }
        return resp;
    }

    /**
     * 配置了 reporter 时由其获取结果，否则直接发起请求
     */
    @NonNull
    public static DnsResult get(String urls, Map<String, String> headers) {
        DnsResult response = null;
        // When a reporter is set, urls and headers are ignored and the reporter supplies the
        // result.
        DnsReporter reporter = HttpDnsManager.getInstance().getConfig().getReporter();
        if (reporter != null) {
            response = reporter.fetch();
        } else {
            response = doHttpRequest(urls, decode(132, 135, 1556), headers);
        }
        // A null from the reporter becomes an error result with code -1, so finish always runs on
        // a non-null object.
        if (response == null) {
            response = new DnsResult(-1, decode(135, 154, 6379));
        }
        response.finish();
        return response;
    }

}
