/*
 * Opens HTTPS connections set up with the socket factory and hostname verifier from GrsSslConfig,
 * 10-second connect and read timeouts, output enabled, caching off and a user agent header, and
 * writes a string body to them. A caller gets a connection from openConnection4 and passes it to
 * writeRequestBody, which must run before the response is read. openConnection4 returns null for
 * an empty url or a non-HTTPS connection, and writeRequestBody logs and returns on a null body or
 * connection. Every log tag and message, the header name and the charset name come from
 * encodedStrings through decodeString.
 */
package com.huawei.hms.framework.network.grs.connection;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.utils.AppInfoUtils;
import com.huawei.hms.framework.network.grs.ssl.GrsSslConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class GrsHttpsUtil {
    /**
     * Log tags, log messages, the header name and the charset name are stored here as short values
     * and rebuilt at runtime by decodeString, each run with its own mask.
     */
    private static short[] encodedStrings = {979, 980, 970, 965, 1001, 1000, 1000, 995, 997, 1010, 1007, 1001,
         1000, 974, 995, 1002, 1014, 995, 1012, 7925, 7922, 7925, 7912, 7868, 7924, 7912, 7912, 7916, 7919, 7868,
         7919, 7919, 7920, 7868, 7919, 7923, 7935, 7927, 7929, 7912, 7868, 7930, 7933, 7925, 7920, 7929, 7928, 7858,
         6026, 6049, 6064, 6067, 6059, 6070, 6063, 6031, 6061, 6064, 6121, 6051, 6070, 6071, 7097, 7086, 7098, 7102,
         7086, 7096, 7103, 7147, 7103, 7076, 7147, 7084, 7097, 7096, 7147, 7096, 7086, 7097, 7101, 7086, 7097, 7147,
         7100, 7074, 7103, 7075, 7147, 7082, 7147, 7070, 7096, 7086, 7097, 7142, 7050, 7084, 7086, 7077, 7103, 7147,
         7075, 7086, 7082, 7087, 7086, 7097, 7147, 7074, 7096, 7153, 7147, 9106, 9140, 9122, 9141, 9194, 9094, 9120,
         9122, 9129, 9139, 4343, 4336, 4334, 4289, 4333, 4332, 4332, 4327, 4321, 4342, 4331, 4333, 4332, 4258, 4331,
         4337, 4258, 4332, 4333, 4342, 4258, 4323, 4332, 4258, 4331, 4332, 4337, 4342, 4323, 4332, 4321, 4327, 4258,
         4333, 4324, 4258, 4298, 4342, 4342, 4338, 4337, 4311, 4304, 4302, 4289, 4333, 4332, 4332, 4327, 4321, 4342,
         4331, 4333, 4332, 6443, 6444, 6450, 6461, 6417, 6416, 6416, 6427, 6429, 6410, 6423, 6417, 6416, 6454, 6427,
         6418, 6414, 6427, 6412, 3454, 3432, 3427, 3433, 3397, 3449, 3449, 3453, 3407, 3426, 3433, 3444, 3383, 3373,
         3417, 3429, 3432, 3373, 3407, 3426, 3433, 3444, 3373, 3401, 3436, 3449, 3436, 3373, 3428, 3454, 3373, 3395,
         3448, 3425, 3425, 8162, 8180, 8191, 8181, 8153, 8165, 8165, 8161, 8147, 8190, 8181, 8168, 8107, 8113, 8153,
         8165, 8165, 8161, 8162, 8132, 8131, 8157, 8146, 8190, 8191, 8191, 8180, 8178, 8165, 8184, 8190, 8191, 8113,
         8184, 8162, 8113, 8159, 8164, 8189, 8189, 2825, 2824, 2842, 2929, 2916};

    /**
     * Returns the characters from index offset up to but not including count, each XORed with
     * mask, so count is an end index and the length is count - offset; decodeString(0, 19, 902)
     * yields 19 characters.
     */
    private static String decodeString(int offset, int count, int mask) {
        char[] chars = new char[count - offset];
        for (int i = 0; i < count - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Opens an HTTPS connection with the GRS SSL settings, timeouts and user agent.
     *
     * @param urlStr
     *            Url
     * @param context
     *            Context
     * @param appName
     *            name passed on for the user agent
     * @return HttpsURLConnection, or null if the url is empty or not an HTTPS connection
     * @throws IOException
     *             IOException
     */
    public static HttpsURLConnection openConnection4(String urlStr, Context context, String appName) throws IOException {
        // Null or empty urls give null before any parsing, so callers must check the result.
        if (TextUtils.isEmpty(urlStr)) {
            return null;
        }

        // A malformed url throws MalformedURLException, an IOException, which reaches the caller.
        URL url = new URL(urlStr);
        // openConnection does not connect yet, so the settings below still take effect.
        URLConnection urlConnection = url.openConnection();
        // A non-HTTPS scheme yields another URLConnection type, which falls through to the warning
        // and null.
        if (urlConnection instanceof HttpsURLConnection) {
            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
            try {
                connection.setSSLSocketFactory(GrsSslConfig.createSslSocketFactory(context));
                connection.setHostnameVerifier(GrsSslConfig.getHostnameVerifier());
            } catch (IllegalArgumentException e) {
                // If either setter rejects its argument with IllegalArgumentException, only a
                // warning is logged and the connection is still set up and returned; an
                // AssertionError from createSslSocketFactory is not caught here.
                Logger.w(decodeString(0, 19, 902),
                    decodeString(19, 48, 7836));
            }
            // Connect and read timeouts are 10 * 1000 = 10000 ms each.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            // Output must be enabled here for writeRequestBody to obtain the output stream.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // The user agent is built from the context, a decoded string and appName, logged at
            // debug level, then sent as a request header under a decoded name.
            String userAgent = AppInfoUtils.getUserAgent(context, decodeString(48, 62, 6084), appName);
            Logger.d(decodeString(0, 19, 902), decodeString(62, 113, 7115) + userAgent);
            connection.setRequestProperty(decodeString(113, 123, 9159), userAgent);
            return connection;
        }
        Logger.w(decodeString(0, 19, 902),
            decodeString(123, 177, 4226));
        return null;
    }

    /**
     * Write the body of the request.
     *
     * @param connection
     *            HttpsURLConnection
     * @param requestBodyStr
     *            Request body
     * @throws IOException
     *             IOException
     */
    public static void writeRequestBody(HttpsURLConnection connection, String requestBodyStr) throws IOException {
        // Only null skips writing; an empty string still opens the output stream and writes zero
        // bytes.
        if (null == requestBodyStr) {
            Logger.i(decodeString(177, 196, 6526), decodeString(196, 231, 3341));
            return;
        }

        if (connection != null) {
            OutputStream outputStream = null;
            try {
                outputStream = connection.getOutputStream();
                // The body is encoded with the charset whose name is decoded here; an unknown name
                // throws UnsupportedEncodingException, an IOException.
                outputStream.write(requestBodyStr.getBytes(decodeString(271, 276, 2908)));
                // Flushing precedes the finally block, which closes the stream whether write and
                // flush succeed or throw.
                outputStream.flush();
            } finally {
                // close the outputStream
                IoUtils.closeSecure(outputStream);
            }
        } else {
            // A null connection with a non-null body is logged and ignored rather than thrown.
            Logger.i(decodeString(177, 196, 6526), decodeString(231, 271, 8081));
        }
    }
}
