/*
 * Helps build and drive HttpURLConnection requests: it joins query parameters onto a URL, opens
 * and configures a connection, adds headers, writes a request body with optional gzip, and reads a
 * response stream into a String. The caller must keep the call order: openConnection sets the HTTP
 * method, configureConnection reads that method back to decide whether to enable output, and
 * writeBody reads a request header that must already be set. Header names, separators and the
 * charset are built at run time by decodeString.
 */
package com.qiyukf.nimlib.net.nos;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * http相关工具函数
 */
public final class HttpUtils2 {

    /**
     * 读取输入流到字符串中
     *
     * @param input 输入流
     * @return 返回读取到的字符串 或 null
     * @throws IOException 读取出错
     */
    public static String readToString(final InputStream input) throws IOException {
        // A null stream returns null without reading.
        if (input == null) {
            return null;
        }

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[1024];
            int ret;

            while ((ret = input.read(buf)) != -1) {
                byteOut.write(buf, 0, ret);
            }

            // The bytes are decoded all at once at the end, so multi-byte characters split across
            // 1024-byte reads stay intact.
            return new String(byteOut.toByteArray(), decodeString(0, 5, 8829));
        } finally {
            // The input stream is closed on every exit, including exceptions, so callers cannot
            // read it afterwards.
            closeQuietly(input);
            closeQuietly(byteOut);
        }
    }

    /**
     * 根据url和请求参数拼接URL
     *
     * @param url    url
     * @param params 提交数据
     * @return 返回拼接后的url地址
     */
    public static String buildUrl(final String url, final Map<String, String> params) {
        String retUrl = url;

        // params must be non-null; an empty map returns the URL unchanged.
        if (params.isEmpty()) {
            return retUrl;
        }

        try {
            StringBuilder sb = new StringBuilder(url);
            // For each entry this appends a decoded separator after the URL, then the key, a
            // joiner, the value and a trailing delimiter. Keys and values are appended as given,
            // with no escaping.
            sb.append(decodeString(5, 6, 479));
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append(decodeString(6, 7, 3453));
                sb.append(entry.getValue());
                sb.append(decodeString(7, 8, 4813));
            }
            retUrl = sb.toString();
            // This drops the last delimiter. With entries a→1 and b→2 the result is url,
            // separator, a, joiner, 1, delimiter, b, joiner, 2, and the order follows the map's
            // iteration order.
            retUrl = retUrl.substring(0, retUrl.length() - 1);
        } catch (Throwable e) {
            // On any error the original URL is returned.
            e.printStackTrace();
        }

        return retUrl;
    }

    /**
     * 打开链接
     *
     * @param url    链接
     * @param method 方法
     * @return 链接句柄
     * @throws IOException 打开链接异常
     */
    public static HttpURLConnection openConnection(String url, String method) throws IOException {
        // A malformed URL throws MalformedURLException, which is an IOException. openConnection
        // does not connect yet, so headers can still be set.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);

        return conn;
    }

    /**
     * 安静地关闭流对象
     *
     * @param closeable 流
     */
    private static void closeQuietly(final OutputStream closeable) {
        try {
            closeable.close();
        } catch (final IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * 配置链接。默认用于Http请求
     *
     * @param conn      链接句柄
     * @param method    请求头的值
     * @param connTimes 连接超时
     * @param readTime  读取超时
     */
    public static void configureConnection(HttpURLConnection conn, String method, int connTimes, int readTime) {
        // An empty refer means the optional second header is skipped.
        configureConnection(conn, method, connTimes, readTime, "");
    }

    public static void configureConnection(HttpURLConnection conn, String method, int connTimes, int readTime,
                                           String refer) {
        // The method argument is sent as a header value; the HTTP verb itself was already set on
        // the connection by openConnection.
        conn.setRequestProperty(decodeString(8, 18, 7744), method);

        if (!TextUtils.isEmpty(refer)) {
            conn.setRequestProperty(decodeString(18, 22, 580), refer);
        }
        conn.setReadTimeout(readTime);
        conn.setConnectTimeout(connTimes);
        conn.setUseCaches(false);

        String m = conn.getRequestMethod();
        // Output and input are enabled only when the verb matches the decoded constant;
        // writeBody's getOutputStream needs output enabled.
        if (decodeString(22, 26, 97).equals (m)) {
            conn.setDoOutput(true);
            conn.setDoInput(true);
        }
    }

    /**
     * 添加http头
     *
     * @param conn  链接句柄
     * @param key   键
     * @param value 值
     */
    public static void addHeader(HttpURLConnection conn, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // addRequestProperty appends a value rather than replacing one already set for the
            // key, and empty keys or values are skipped.
            conn.addRequestProperty(key, value);
        }
    }

    /**
     * 添加http头
     *
     * @param conn    链接句柄
     * @param headers http头
     */
    public static void addHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                // Each entry goes through addHeader, so entries with empty values are dropped.
                addHeader(conn, key, headers.get(key));
            }
        }
    }

    /**
     * 写入请求体
     *
     * @param conn 链接句柄
     * @param data 数据
     */
    public static void writeBody(HttpURLConnection conn, byte[] data) throws IOException {
        OutputStream outputStream = conn.getOutputStream();

        OutputStream dataOut;
        // The value is read back from the connection, so that header must be added before this
        // call for gzip to be chosen.
        final String headerValue = conn.getRequestProperty(decodeString(26, 42, 2913));
        final String gzipValue = decodeString(42, 46, 4661);
        if (gzipValue.equals(headerValue)) {
            dataOut = new GZIPOutputStream(new BufferedOutputStream(outputStream));
        } else {
            dataOut = new DataOutputStream(outputStream);
        }

        try {
            dataOut.write(data);
            // flush on a GZIPOutputStream does not finish the compressed stream; the close below
            // writes the remaining data and trailer and also closes the connection's output
            // stream.
            dataOut.flush();
        } finally {
            closeQuietly(dataOut);
        }
    }

    /**
     * 是否ip地址url
     *
     * @param url url
     * @return true - ip地址url
     */
    public static boolean isIpAddressUrl(final String url) {
        URL urlParser;
        String host = "";
        try {
            urlParser = new URL(url);
            host = urlParser.getHost();
        } catch (MalformedURLException e) {
            return false;
        }

        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // 识别是否ip地址
        InetAddress inetAddr;
        try {
            // A literal address is parsed without a lookup, but a hostname is resolved through
            // DNS, which can block.
            inetAddr = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return false;
        }

        if (inetAddr == null) {
            return false;
        }


        final String hostAddress = inetAddr.getHostAddress();

        if (TextUtils.isEmpty(hostAddress)) {
            return false;
        }

        return TextUtils.equals(host, hostAddress);
    }

    /**
     * 安静地关闭流对象
     *
     * @param closeable 流
     */
    public static void closeQuietly(final InputStream closeable) {
        // Unlike the private OutputStream overload, this one accepts null.
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (final IOException ioe) {
            ioe.printStackTrace();
        }
    }
    /**
     * Character data for this class's decodeString; the start, end and mask in each call must
     * match this array.
     */
    private static short[] encodedStrings = {8744, 8745, 8763, 8784, 8773, 480, 3392, 4843, 7701, 7731, 7717, 7730, 7789, 7681, 7719,
            7717, 7726, 7732, 524, 555, 567, 560, 49, 46, 50, 53, 2850, 2830, 2831, 2837, 2820, 2831, 2837, 2892,
            2852, 2831, 2818, 2830, 2821, 2824, 2831, 2822, 4690, 4687, 4700, 4677, };

    // 按异或掩码解码 encodedStrings 中 [startOffset, endIndex) 区间的字符
    private static String decodeString(final int startOffset, final int endIndex, final int mask) {
        // Each short in [startOffset, endIndex) is XORed with the mask and narrowed to a char; the
        // result's length is endIndex - startOffset.
        final char[] chars = new char[endIndex - startOffset];
        for (int i = 0; i < endIndex - startOffset; i++) {
            chars[i] = (char) (encodedStrings[startOffset + i] ^ mask);
        }
        return new String(chars);
    }
}
