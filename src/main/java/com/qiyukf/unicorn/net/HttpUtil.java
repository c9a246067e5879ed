/*
 * Performs blocking HTTP requests and returns the response body as a string. request connects to
 * the given URL. requestByHost connects to the URL with its host swapped for another, and on
 * network type 0 with HTTPS it also sends a header holding the original host, installs a
 * VerifiedSslSocketFactory, turns off redirects and checks the certificate against a host taken
 * from a request property or, failing that, the connection URL. Both build the connection with
 * openConnection, add one fixed header, throw IOException for any status except 200 and read the
 * body through readStream.
 */
package com.qiyukf.unicorn.net;

import android.text.TextUtils;

import com.qiyukf.nimlib.settings.NetworkState;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtil {
    private static short[] encoded = {548, 549, 567, 604, 585, 2307, 2324, 2312, 2317, 2309, 2354, 2325, 2323, 2312, 2319,
            2310, 2369, 2312, 2322, 2369, 2308, 2323, 2323, 2318, 2323, 5590, 5569, 5588, 5576, 5573, 5575, 5569, 5617,
            5590, 5576, 5612, 5579, 5591, 5584, 5616, 5579, 5613, 5588, 5508, 5581, 5591, 5508, 5569, 5596, 5575, 5569,
            5588, 5584, 5581, 5579, 5578, 5508, 5588, 5573, 5584, 5580, 5529, 5599, 5593, 7906, 7913, 7904, 7923, 7922,
            7908, 7925, 5233, 5232, 5218, 5129, 5148, 6681, 6685, 6669, 6682, 6673, 6728, 6685, 6682, 6660, 6741, 6675,
            6677, 6728, 6728, 6670, 6665, 6657, 6660, 6669, 6668, 6741, 6675, 6677, 9494, 9489, 9481, 9502, 9491, 9494,
            9499, 9567, 9485, 9498, 9484, 9487, 9488, 9489, 9484, 9498, 9567, 9500, 9488, 9499, 9498, 2024, 2019, 2026,
            2041, 2040, 2030, 2047, 319, 318, 300, 327, 338, 9847, 9843, 9827, 9844, 9855, 9766, 9843, 9844, 9834, 9766,
            9843, 9845, 9827, 9766, 9839, 9846, 9787, 9853, 9851, 9770, 9766, 9838, 9833, 9845, 9842, 9787, 9853, 9851,
            9770, 9766, 9844, 9827, 9845, 9829, 9833, 9826, 9827, 9787, 9853, 9851, 7731, 7732, 7724, 7739, 7734, 7731,
            7742, 7802, 7720, 7743, 7721, 7722, 7733, 7732, 7721, 7743, 7802, 7737, 7733, 7742, 7743, 761, 734, 706,
            709, 6020, 6024, 6025, 6017, 6030, 6016, 6062, 6039, 6069, 6018, 6038, 6034, 6018, 6036, 6035, 6087, 6030,
            6036, 6087, 6018, 6047, 6020, 6018, 6039, 6035, 6030, 6024, 6025, 5891, 5947, 5931, 5927, 6015, 5907, 5948,
            5942, 5920, 5949, 5947, 5942, 6015, 4987, 4864, 4974, 4984, 4967, 4966, 4984, 4967, 1352, 1390, 1400, 1391,
            1328, 1372, 1402, 1400, 1395, 1385, 851, 844, 848, 855};

    private static final Logger LOG = LoggerFactory.getLogger(HttpUtil.class);

    // Rebuilds a string kept XOR-encoded in the table above
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null for a null stream or for any failure while reading or converting. The finally
     * block closes both streams on every path.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buff = new byte[1024];
            int len;
            while ((len = inputStream.read(buff)) != -1) {
                bos.write(buff, 0, len);
            }
            // The charset name is decoded here; an unsupported name is caught below, and the
            // method then returns null.
            return new String(bos.toByteArray(), decode(0, 5, 625));
        } catch (Exception e) {
            LOG.error(decode(5, 25, 2401), e);
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(bos);
        }
    }

    public static String request(String url, String method, String token) throws IOException {
        HttpURLConnection conn = openConnection(url, method, token);
        // addHeader skips the header if its name or value is empty.
        addHeader(conn, decode(64, 71, 7809), decode(71, 76, 5156));

        // getResponseCode is where the connection is actually made, so connect and timeout
        // IOExceptions propagate from this call.
        int responseCode = conn.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            LOG.info(decode(76, 99, 6760), url, responseCode);
            // The error stream is closed and the connection dropped before the throw, because the
            // caller gets no connection to clean up.
            closeQuietly(conn.getErrorStream());
            conn.disconnect();
            throw new IOException(decode(99, 120, 9599));
        }

        return readStream(conn.getInputStream());
    }

    public static String requestByHost(String url, String host, String method, String token) throws IOException {
        HttpURLConnection conn = openConnection(replaceHost(url, host), method, token);

        addHeader(conn, decode(120, 127, 1931), decode(127, 132, 362));
        // configureSsl changes conn in place, so its return value is not needed. It is given the
        // original url, not the replaced one, so the host it records is the original host.
        if (NetworkState.getType() == 0) {
            configureSsl(url, conn);
        }

        int responseCode = conn.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            LOG.info(decode(132, 172, 9734), host, url, responseCode);
            closeQuietly(conn.getErrorStream());
            conn.disconnect();
            throw new IOException(decode(172, 193, 7770));
        }

        return readStream(conn.getInputStream());
    }

    private static HttpURLConnection configureSsl(String url, HttpURLConnection conn) {
        // Plain HTTP connections are returned unchanged.
        if (conn != null && conn instanceof HttpsURLConnection) {
            try {
                final HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
                addHeader(httpsConn, decode(193, 197, 689), new URL(url).getHost());
                VerifiedSslSocketFactory sslSocketFactory = new VerifiedSslSocketFactory(httpsConn);
                httpsConn.setSSLSocketFactory(sslSocketFactory);
                // With redirects off, a 3xx reply reaches requestByHost as a status other than 200
                // and becomes an IOException.
                httpsConn.setInstanceFollowRedirects(false);
                httpsConn.setHostnameVerifier(new HostnameVerifier() {
                    private final short[] encoded = {-22294, -22323, -22319, -22314};

                    private String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encoded[start + i] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public final boolean verify(String hostname, SSLSession sslSession) {
                        String host = httpsConn.getRequestProperty(decode(0, 4, -22366));
                        if (host == null) {
                            host = httpsConn.getURL().getHost();
                        }
                        // The hostname argument is ignored, and the default verifier checks the
                        // certificate against the host chosen above.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
                    }
                });
            } catch (Exception e) {
                LOG.error(decode(197, 225, 6119), e);
            }
        }
        return conn;
    }

    /**
     * A failure to close is printed and not rethrown, so cleanup never hides the original result
     * or exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * addRequestProperty appends a value; it does not replace an existing value for the same name.
     */
    private static void addHeader(HttpURLConnection conn, String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            conn.addRequestProperty(name, value);
        }
    }

    private static String replaceHost(String urlStr, String host) {
        if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(host)) {
            return urlStr;
        }
        try {
            URL url = new URL(urlStr);
            String hostStr = url.getHost();
            // replaceFirst treats hostStr as a regular expression, so the dots in a host match any
            // character, and only the first match is replaced.
            return urlStr.replaceFirst(hostStr, host);
        } catch (MalformedURLException e) {
            // A malformed URL is logged and returned as given, and openConnection then fails on
            // it.
            LOG.error(decode(25, 64, 5540), urlStr, e);
        }
        return urlStr;
    }

    private static HttpURLConnection openConnection(String url, String method, String jwt) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        // The header value is the token placed between two fixed strings; a null token becomes the
        // text "null".
        conn.setRequestProperty(decode(246, 256, 1309), decode(225, 238, 5970) + jwt + decode(238, 246, 4950));
        // Both timeouts are 30000 ms, i.e. 30 seconds each.
        conn.setReadTimeout(30000);
        conn.setConnectTimeout(30000);
        conn.setUseCaches(false);
        String requestMethod = conn.getRequestMethod();
        // Only for this one method name is output enabled, so a request body can be written; other
        // methods keep the defaults.
        if (decode(256, 260, 771).equals(requestMethod)) {
            conn.setDoOutput(true);
            conn.setDoInput(true);
        }
        return conn;
    }
}
