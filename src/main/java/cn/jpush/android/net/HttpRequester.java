/*
 * Performs one HTTP or HTTPS call described by a RequestConfig and reports the outcome in an
 * HttpResult instead of throwing. execute checks two JCoreHelper gates, opens the connection,
 * applies headers and timeouts, optionally installs a trust manager and hostname verifier, writes
 * the body, then reads the reply (gunzipped if configured) or the error stream. It reports sent
 * and received byte counts to netMonitor and copies two response headers into the result's extras.
 * Failures map to codes 2998 and 3001 to 3006, and the streams and connection are closed in
 * finally.
 */
package cn.jpush.android.net;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;

public class HttpRequester {
    /**
     * Built from a byte array by StringDecoder.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{32, 0, 14, 41, 38, 38, 63, 1, 23, 43});

    // Decodes an XOR-obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        char[] charArray = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            charArray[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(charArray);
    }

    public static HttpResult request(Context context, RequestConfig requestConfig) {
        // responseNeeded true with alternateMethod false selects the four-character method name at
        // the setRequestMethod call and enables the body upload.
        return execute(context, requestConfig, true, false);
    }

    public static HttpResult execute(Context context, RequestConfig mRequestConfig, boolean responseNeeded, boolean alternateMethod) {
        // A null config gives null, not an HttpResult, so callers must check for it.
        if (mRequestConfig == null) {
            return null;
        }
        HttpResult httpResult = new HttpResult(mRequestConfig.getUrl());
        // Both gates fail with code 3006 before any network work, each with its own message.
        if (!JCoreHelper.isAuth(context)) {
            httpResult.setResponseCode(3006);
            httpResult.setContent(decode(0, 16, 4632));
            return httpResult;
        }
        boolean isBusiness = JCoreHelper.isContinueBusiness(context);
        String tag = decode(44, 53, 2126);
        Logger.w(tag, decode(16, 44, 6975) + isBusiness);
        if (!isBusiness) {
            Logger.w(tag, decode(53, 69, 2948));
            httpResult.setResponseCode(3006);
            httpResult.setContent(decode(69, 84, 4689));
            return httpResult;
        }
        // Declared outside the try so finally can close whichever of them were actually opened.
        HttpURLConnection httpURLConnection = null;
        InputStream responseStream = null;
        InputStream errorStream = null;
        OutputStream os = null;
        // Bytes of request body sent; stays 0 when nothing is written.
        int inSize = 0;
        try {
            // Opening does not connect yet. A malformed URL lands in the 3004 handler, and a
            // non-HTTP scheme fails the cast and lands in the generic 3006 handler.
            httpURLConnection = openConnection(context, mRequestConfig.getUrl());
            URL url = httpURLConnection.getURL();
            // getPort is -1 when the URL has no explicit port.
            int port = url.getPort();
            Logger.v(tag, decode(84, 89, 8220) + url.getHost() + decode(89, 95, 1131) + port);
            applyConfig(mRequestConfig, httpURLConnection);
            if (httpURLConnection instanceof HttpsURLConnection) {
                try {
                    if (mRequestConfig.getTrustManager() != null) {
                        // No key managers are given, so no client certificate is offered. Any
                        // failure in this block is only logged, and the request continues with
                        // whatever factory and verifier were already set.
                        SSLContext sslContext = SSLContext.getInstance(decode(95, 98, 4216));
                        sslContext.init(null, new TrustManager[]{mRequestConfig.getTrustManager()}, new SecureRandom());
                        ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(sslContext.getSocketFactory());
                    }
                    // A verifier from the config takes precedence; otherwise the host must equal
                    // the URL's own host exactly.
                    if (mRequestConfig.getHostnameVerifier() != null) {
                        ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(mRequestConfig.getHostnameVerifier());
                    } else {
                        ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(new CustomHostnameVerifier(httpURLConnection.getURL().getHost()));
                    }
                } catch (Throwable t) {
                    Logger.ww(tag, decode(98, 119, 9384) + t.getMessage());
                }
            }
            // When both flags are false, no method is set and no body is sent, so
            // HttpURLConnection's default GET is used. alternateMethod picks the three-character
            // method name over the four-character one.
            if (responseNeeded || alternateMethod) {
                httpURLConnection.setRequestMethod(alternateMethod ? decode(119, 122, 7009) : decode(122, 126, 1927));
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setUseCaches(mRequestConfig.isUseCaches());
                byte[] body = mRequestConfig.getBody();
                // A null body sends nothing and leaves inSize at 0; a non-null body, even an empty
                // one, opens the output stream.
                if (body != null) {
                    inSize = body.length;
                    os = httpURLConnection.getOutputStream();
                    os.write(body);
                }
            }
            // Sends the request and blocks for the status; exceptions raised here go to the
            // handlers below.
            int responseCode = httpURLConnection.getResponseCode();
            httpResult.setResponseCode(responseCode);
            try {
                // HttpURLConnection throws here for 4xx and 5xx statuses; the throw is logged and
                // leaves responseStream null.
                responseStream = httpURLConnection.getInputStream();
            } catch (Throwable t) {
                Logger.d(tag, decode(126, 149, 2757) + t.getMessage());
            }
            byte[] bytes = null;
            // Read or gunzip failures leave bytes null for a non-200 status, which falls through
            // to the error stream. For 200 they are rethrown to the handlers below.
            if (mRequestConfig.isReadResponse() && responseStream != null) {
                try {
                    bytes = readBytes(responseStream);
                    // Gunzip runs only on bytes actually read, so a null read is not passed to it.
                    if (bytes != null && mRequestConfig.isGzip()) {
                        bytes = CommonUtils.gunzip(bytes);
                    }
                } catch (Throwable readError) {
                    if (responseCode == 200) {
                        throw readError;
                    }
                }
            }
            // The error stream is used only when no body was obtained, the status is not 200 and
            // the config asks for it.
            if (bytes == null && responseCode != 200 && mRequestConfig.isReadErrorStream()) {
                errorStream = httpURLConnection.getErrorStream();
                bytes = readBytes(errorStream);
            }
            int outSize = 0;
            if (bytes != null) {
                outSize = bytes.length;
                // outSize is the length after gunzip. Example: a 120-byte body sent and a
                // 2048-byte decompressed reply report 120 and 2048 to netMonitor.
                httpResult.setContent(new String(bytes, decode(149, 154, 1974)));
            }
            JCoreHelper.netMonitor(context, mRequestConfig.getUrl(), mRequestConfig.getMonitorType(), inSize, outSize);
            // Overwrites the response code with the same cached value and also stores it as the
            // error code.
            fillResult(httpURLConnection, httpResult);
            return httpResult;
        } catch (MalformedURLException e) {
            Logger.w(tag, decode(241, 258, 5224) + e.getMessage());
            httpResult.setResponseCode(3004);
            httpResult.setContent(decode(258, 279, 4470));
        } catch (IOException ioException) {
            // Any other IOException defaults to 2998, then timeouts become 3001, unknown hosts
            // 3003 and handshake failures 3005.
            httpResult.setResponseCode(2998);
            httpResult.setContent(decode(196, 200, 7186));
            if (ioException instanceof SocketTimeoutException) {
                httpResult.setResponseCode(3001);
                httpResult.setContent(decode(200, 204, 5819));
            } else if (ioException instanceof UnknownHostException) {
                httpResult.setResponseCode(3003);
                httpResult.setContent(decode(204, 208, 803));
            } else if (ioException instanceof SSLHandshakeException) {
                httpResult.setResponseCode(3005);
                httpResult.setContent(decode(208, 213, 3788));
            }
            Logger.w(tag, decode(213, 241, 4310) + ioException.getMessage());
        } catch (Throwable throwable) {
            // Catches everything else, including read errors rethrown for status 200, and appends
            // the message to the content.
            Logger.w(tag, decode(154, 180, 6884) + throwable);
            httpResult.setResponseCode(3006);
            httpResult.setContent(decode(180, 196, 1778) + throwable.getMessage());
        } finally {
            CommonUtils.closeQuietly(responseStream);
            CommonUtils.closeQuietly(errorStream);
            CommonUtils.closeQuietly(os);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // Reached only after an exception was handled; the success path returns earlier.
        return httpResult;
    }

    /**
     * Joins each key, a separator, and the value URL-encoded with the named charset, adding the
     * joiner only between entries. Two entries give key1 sep value1 joiner key2 sep value2 with no
     * trailing joiner. Keys are not encoded, and the order follows the map's iteration order.
     */
    public static String buildQuery(Map<String, String> requestParams) {
        StringBuilder query = new StringBuilder("");
        if (requestParams != null && requestParams.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = requestParams.entrySet().iterator();
            try {
                while (iterator.hasNext()) {
                    Map.Entry<String, String> param = iterator.next();
                    query.append(param.getKey());
                    query.append(decode(279, 280, 1036));
                    query.append(URLEncoder.encode(param.getValue(), decode(280, 285, 4321)));
                    if (iterator.hasNext()) {
                        query.append(decode(285, 286, 6323));
                    }
                }
            } catch (Exception e) {
            }
        }
        return query.toString();
    }

    public static HttpURLConnection openConnection(Context context, String urlStr) throws IOException {
        // Throws ClassCastException rather than IOException when the URL's connection is not
        // HTTP-based.
        return (HttpURLConnection) new URL(urlStr).openConnection();
    }

    private static void applyConfig(RequestConfig mRequestConfig, HttpURLConnection httpURLConnection) {
        if (!(mRequestConfig == null || httpURLConnection == null)) {
            applyHeaders(mRequestConfig.getHeaders(), httpURLConnection);
            // A negative timeout keeps the connection's default, while 0 is passed through and
            // means no timeout.
            if (mRequestConfig.getConnectTimeout() >= 0) {
                httpURLConnection.setConnectTimeout(mRequestConfig.getConnectTimeout());
            }
            if (mRequestConfig.getReadTimeout() >= 0) {
                httpURLConnection.setReadTimeout(mRequestConfig.getReadTimeout());
            }
        }
    }

    /**
     * A header that is absent is stored as a null extra rather than skipped.
     */
    private static void fillResult(HttpURLConnection httpURLConnection, HttpResult httpResult) throws IOException {
        if (httpResult != null && httpURLConnection != null) {
            httpResult.setResponseCode(httpURLConnection.getResponseCode());
            httpResult.setErrorCode(httpURLConnection.getResponseCode());
            String firstHeaderValue = httpURLConnection.getHeaderField(decode(286, 293, 9959));
            httpResult.putExtra(decode(293, 300, 2461), firstHeaderValue);
            String secondHeaderValue = httpURLConnection.getHeaderField(decode(300, 313, 4231));
            httpResult.putExtra(decode(313, 326, 4926), secondHeaderValue);
        }
    }

    public static void applyHeaders(Map<String, String> requestHeaders, HttpURLConnection httpURLConnection) {
        // Entries with a null or empty key are skipped, and a repeated key replaces the earlier
        // value.
        if (requestHeaders != null && requestHeaders.size() != 0 && httpURLConnection != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public static byte[] readBytes(InputStream inStream) throws IOException {
        return CommonUtils.readAllBytes(inStream);
    }

    private static short[] encodedStrings = {4717, 4715, 4733, 4714, 4664, 4726, 4727, 4716, 4664, 4729, 4717, 4716, 4720, 4665, 4665, 4665, 6943, 6999, 6987, 6987, 6991, 6988, 6943, 6988, 7003, 6996, 6943, 7004, 6992, 6993, 6987, 6998, 6993, 6986, 7002, 7037, 6986, 6988, 6998, 6993, 7002, 6988, 6988, 6914, 2054, 2106, 2106, 2110, 2075, 2106, 2087, 2082, 2109, 2980, 3052, 3056, 3056, 3060, 3063, 2980, 3063, 3040, 3055, 2980, 3048, 3053, 3049, 3053, 3056, 4665, 4645, 4645, 4641, 4642, 4721, 4642, 4661, 4666, 4721, 4669, 4664, 4668, 4664, 4645, 8308, 8307, 8303, 8296, 8230, 1095, 1051, 1028, 1049, 1055, 1105, 4140, 4148, 4139, 9435, 9421, 9436, 9352, 9435, 9435, 9412, 9352, 9419, 9415, 9414, 9422, 9409, 9423, 9352, 9421, 9434, 9434, 9415, 9434, 9362, 6961, 6964, 6965, 2007, 1992, 2004, 2003, 2722, 2720, 2737, 2789, 2732, 2731, 2741, 2736, 2737, 2789, 2742, 2737, 2743, 2720, 2724, 2728, 2789, 2720, 2743, 2743, 2730, 2743, 2815, 2019, 2018, 2032, 1947, 1934, 6796, 6800, 6800, 6804, 6852, 6804, 6795, 6807, 6800, 6852, 6817, 6812, 6791, 6785, 6804, 6800, 6797, 6795, 6794, 6852, 6785, 6806, 6806, 6795, 6806, 6878, 1703, 1724, 1721, 1692, 1693, 1669, 1746, 1687, 1674, 1687, 1681, 1666, 1670, 1691, 1693, 1692, 25411, 25294, -30453, -26627, -25268, 31481, -25794, 29517, 21756, 22318, 26307, 26219, 3743, 3743, 3712, 22525, -31767, 4286, 4258, 4258, 4262, 4342, 4262, 4281, 4261, 4258, 4342, 4255, 4249, 4243, 4270, 4277, 4275, 4262, 4258, 4287, 4281, 4280, 4342, 4275, 4260, 4260, 4281, 4260, 4332, 5120, 5148, 5148, 5144, 5192, 5144, 5127, 5147, 5148, 5192, 5192, 5133, 5146, 5146, 5127, 5146, 5202, 4411, 4375, 4378, 4368, 4377, 4356, 4379, 4371, 4370, 4387, 4388, 4410, 4403, 4366, 4373, 4371, 4358, 4354, 4383, 4377, 4376, 1073, 4276, 4277, 4263, 4300, 4313, 6293, 9890, 9887, 9879, 9870, 9877, 9858, 9876, 2552, 2533, 2541, 2548, 2543, 2552, 2542, 4292, 4326, 4324, 4335, 4322, 4266, 4292, 4328, 4329, 4339, 4341, 4328, 4331, 4957, 4959, 4957, 4950, 4955, 4883, 4957, 4945, 4944, 4938, 4940, 4945, 4946};
}
