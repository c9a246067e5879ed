/*
 * Sends one GRS request over HTTPS and wraps the outcome in a GrsResponse. call opens the
 * connection through GrsHttpsUtil, sets headers and a method from the string table, writes a body
 * stored in the PreferenceStore, and reads the response body only on status 200. A success and an
 * IOException both yield a response carrying the elapsed time. That response then gets the URL,
 * body and two timestamps, and is passed to the callback inherited from GrsBaseTask before being
 * returned.
 */
package com.huawei.hms.framework.network.grs.request;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.PreferenceStore;
import com.huawei.hms.framework.network.grs.connection.GrsHttpsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestTask extends GrsBaseTask implements Callable<GrsResponse> {
    /**
     * Set once in the static block and used as the tag for every log line written by call.
     */
    private static String logTag;

    private static short[] encoded = {31878, 31921, 31909, 31905, 31921, 31911, 31904, 31895, 31925, 31928, 31928, 31925, 31926, 31928, 31921, 31874, 31974, 31988, 31920, 31933, 31911, 31927, 31931, 31930, 31930, 31921, 31927, 31904, 31988, 31900, 31904, 31904, 31908, 31911, 31873, 31878, 31896, 31895, 31931, 31930, 31930, 31921, 31927, 31904, 31933, 31931, 31930, 31988, 31927, 31925, 31904, 31927, 31932, 31988, 31872, 31932, 31910, 31931, 31907, 31925, 31926, 31928, 31921, 27596, 27643, 27631, 27627, 27643, 27629, 27626, 27613, 27647, 27634, 27634, 27647, 27644, 27634, 27643, 27592, 27564, 27582, 27642, 27639, 27629, 27645, 27633, 27632, 27632, 27643, 27645, 27626, 27582, 27606, 27626, 27626, 27630, 27629, 27595, 27596, 27602, 27613, 27633, 27632, 27632, 27643, 27645, 27626, 27639, 27633, 27632, 27582, 27645, 27647, 27626, 27645, 27638, 27582, 27596, 27627, 27632, 27626, 27639, 27635, 27643, 27611, 27622, 27645, 27643, 27630, 27626, 27639, 27633, 27632, 30656, 30719, 30691, 30692, 30640, 30707, 30705, 30716, 30716, 30640, 30709, 30696, 30709, 30707, 30693, 30692, 30709, 28506, 28491, 28508, 28504, 28493, 28508, 28441, 28529, 28493, 28493, 28489, 28490, 28524, 28523, 28533, 28538, 28502, 28503, 28503, 28508, 28506, 28493, 28496, 28502, 28503, 28441, 28496, 28503, 28490, 28493, 28504, 28503, 28506, 28508, 28441, 28507, 28480, 28441, 28492, 28491, 28501, 28441, 28491, 28508, 28493, 28492, 28491, 28503, 28441, 28503, 28492, 28501, 28501, 28439, 30170, 30198, 30199, 30189, 30204, 30199, 30189, 30132, 30157, 30176, 30185, 30204, 25696, 25713, 25713, 25709, 25704, 25698, 25696, 25717, 25704, 25710, 25711, 25646, 25707, 25714, 25710, 25711, 25658, 25633, 25698, 25705, 25696, 25715, 25714, 25700, 25717, 25660, 25684, 25685, 25671, 25644, 25657, 26072, 26100, 26101, 26101, 26110, 26104, 26095, 26098, 26100, 26101, 24987, 24980, 24983, 24971, 24989, 23004, 22979, 23007, 23000, 29393, 29438, 29365, 29398, 29431, 29430, 29437, 29365, 29397, 29433, 29420, 29435, 29424, 22989, 26482, 26468, 26483, 26487, 26472, 26466, 26468, 26482, 32486, 32506, 32506, 32510, 32509, 32475, 32476, 32450, 32461, 32481, 32480, 32480, 32491, 32493, 32506, 32487, 32481, 32480, 32430, 32508, 32491, 32509, 32507, 32482, 32506, 32430, 32493, 32481, 32490, 32491, 32436, 24904, 24959, 24939, 24943, 24959, 24937, 24942, 24921, 24955, 24950, 24950, 24955, 24952, 24950, 24959, 24908, 24872, 24890, 24936, 24943, 24948, 24890, 24942, 24955, 24937, 24945, 24890, 24953, 24955, 24942, 24953, 24946, 24890, 24915, 24917, 24927, 24930, 24953, 24959, 24938, 24942, 24947, 24949, 24948, 1778};

    // XOR-decodes the table entries in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    static {
        logTag = decode(363, 364, 1684);
    }

    public HttpRequestTask(String url, int index, GrsRequestManager grsRequestManager, Context context, String method, GrsBaseInfo grsBaseInfo, PreferenceStore preferenceStore) {
        super(url, index, grsRequestManager, context, method, grsBaseInfo, preferenceStore);
    }

    /**
     * Returns null when no connection could be opened, without filling a response or notifying the
     * callback. Unchecked exceptions thrown inside the try are not caught; they run the finally
     * block and leave the method.
     */
    @Override
    public GrsResponse call() {
        String disconnectErrorLog = decode(0, 63, 31956);
        String disconnectRuntimeErrorLog = decode(63, 133, 27550);
        Logger.i(logTag, decode(133, 150, 30608));
        long elapsedRealtime = 0;
        long startTimeMillis = 0;
        long currentTimeMillis;
        InputStream inputStream = null;
        byte[] body = null;
        HttpsURLConnection httpsURLConnection = null;
        try {
            // Both clocks are read before anything can throw, so the IOException path can still
            // measure elapsed time. elapsedRealtime measures the duration because wall-clock
            // changes do not affect it.
            elapsedRealtime = SystemClock.elapsedRealtime();
            startTimeMillis = System.currentTimeMillis();
            httpsURLConnection = GrsHttpsUtil.openConnection4(getUrl(), getContext(), getMethod());
            if (httpsURLConnection == null) {
                Logger.w(logTag, decode(150, 204, 28473));
                return null;
            }
            httpsURLConnection.setRequestProperty(decode(204, 216, 30105), decode(216, 247, 25601));
            httpsURLConnection.setRequestProperty(decode(247, 257, 26011), decode(257, 262, 25080));
            httpsURLConnection.setRequestMethod(decode(262, 266, 22924));
            // Output must be enabled because a request body is written after connecting, and input
            // because the response is read.
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setDoInput(true);
            String headerValue;
            // The header value comes from the callback's cached parameters. With no callback, or
            // an empty value, a one-character default from the table is sent, so the header is
            // always present.
            if (getCallback() != null) {
                headerValue = getCallback().getCachedParams();
            } else {
                headerValue = "";
            }
            String headerName = decode(266, 279, 29336);
            if (TextUtils.isEmpty(headerValue)) {
                headerValue = decode(279, 280, 23019);
            }
            httpsURLConnection.setRequestProperty(headerName, headerValue);
            // Headers and method must be set before connect; the body is written only afterwards.
            httpsURLConnection.connect();
            // A missing preference yields an empty string, which is still passed to
            // writeRequestBody.
            String requestBody = getPreferences().getString(decode(280, 288, 26369), "");
            GrsHttpsUtil.writeRequestBody(httpsURLConnection, requestBody);
            int responseCode = httpsURLConnection.getResponseCode();
            StringBuilder sb = new StringBuilder();
            sb.append(decode(288, 319, 32398));
            sb.append(responseCode);
            Logger.i(logTag, sb.toString());
            // Only status 200 reads the stream; any other code leaves body null, which is replaced
            // by an empty array below. The inner finally closes the stream even when reading
            // fails, and that IOException still reaches the outer catch.
            if (responseCode == 200) {
                try {
                    inputStream = httpsURLConnection.getInputStream();
                    body = IoUtils.toByteArray(inputStream);
                } finally {
                    IoUtils.closeSecure(inputStream);
                }
            }
            // Header fields are read before disconnect, while the connection still holds them.
            Map<String, List<String>> headerFields = httpsURLConnection.getHeaderFields();
            httpsURLConnection.disconnect();
            long endElapsedRealtime = SystemClock.elapsedRealtime();
            currentTimeMillis = System.currentTimeMillis();
            if (body == null) {
                body = new byte[0];
            }
            // Example: if elapsedRealtime was 1000 at the start and is 1350 here, the response
            // records 350 ms.
            this.response = new GrsResponse(responseCode, headerFields, body, endElapsedRealtime - elapsedRealtime);
        } catch (IOException e) {
            long endElapsedRealtime = SystemClock.elapsedRealtime();
            currentTimeMillis = System.currentTimeMillis();
            Logger.w(logTag, decode(319, 363, 24858), e);
            // The failure response keeps the exception and the time spent until it occurred; no
            // status code or body is available on this path.
            this.response = new GrsResponse(e, endElapsedRealtime - elapsedRealtime);
        } finally {
            // Runs on every exit, so the connection is released after a return or an exception
            // too; a RuntimeException and any other Throwable from disconnect are each logged and
            // not rethrown.
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.disconnect();
                } catch (RuntimeException e) {
                    Logger.w(logTag, disconnectRuntimeErrorLog);
                } catch (Throwable th) {
                    Logger.w(logTag, disconnectErrorLog);
                }
            }
        }
        this.response.setRedirectUrl(getUrl());
        this.response.setResponseBody(getResponseBody());
        // The expire time is set from the wall-clock start of the request and the update time from
        // its end.
        this.response.setExpireTime(startTimeMillis);
        this.response.setUpdateTime(currentTimeMillis);
        // The callback receives the completed response, including a failure response built from an
        // IOException.
        if (getCallback() != null) {
            getCallback().onChanged(this.response);
        }
        return this.response;
    }
}
