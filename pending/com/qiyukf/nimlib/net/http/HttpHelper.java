/*
 * Performs blocking HTTP requests over HttpURLConnection and reports every outcome in an
 * HttpResponse2 instead of throwing. postWithBody and postWithBodyVerbose share openConnection,
 * which opens the connection, applies timeouts and headers, and writes the body. postForm opens
 * and configures a connection without writing a body. Each method reads the status code and reads
 * the response text only on 200, wrapping the stream in GZIPInputStream when the content encoding
 * matches. Each then logs with the URL passed through LogDesensitizer and disconnects in finally.
 * Any Throwable is stored in the response's error field.
 */
package com.qiyukf.nimlib.net.http;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.log.desensitize.LogDesensitizer;
import com.qiyukf.nimlib.net.nos.HttpUtils2;
import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpHelper {

    private static short[] stringTable = {
            724, 712, 712, 716, 668, 731, 729, 712, 668, 729, 718, 718, 723, 718, 656, 668, 729, 641, 
            3886, 3874, 3959, 3952, 3950, 3903, 1279, 1251, 1251, 1255, 1207, 1264, 1266, 1251, 1207, 1250, 1253, 1275, 1194, 
            6430, 6425, 6429, 6447, 6424, 6404, 6404, 6400, 3416, 3418, 3403, 9363, 9358, 9373, 9348, 
            4199, 4219, 4219, 4223, 4143, 4200, 4202, 4219, 4143, 4220, 4218, 4204, 4204, 4202, 4220, 4220, 4131, 4143, 4218, 4221, 4195, 4146, 
            9901, 9905, 9905, 9909, 9957, 9890, 9888, 9905, 9957, 9891, 9892, 9900, 9897, 9888, 9889, 9961, 9957, 9894, 9898, 9889, 9888, 9976, 
            5017, 4997, 4997, 4993, 5073, 4993, 5022, 4994, 4997, 5073, 5012, 4995, 4995, 5022, 4995, 5085, 5073, 5012, 5068, 
            7397, 7401, 7356, 7355, 7333, 7412, 2708, 2696, 2696, 2700, 2780, 2700, 2707, 2703, 2696, 2780, 2697, 2702, 2704, 
            2753, 3510, 3505, 3509, 3463, 3504, 3500, 3500, 3496, 6091, 6126, 6139, 6122, 4300, 4305, 4290, 4315, 
            3038, 3010, 3010, 3014, 2966, 3014, 3033, 3013, 3010, 2966, 3013, 3011, 3029, 3029, 3027, 3013, 3013, 2970, 2966, 3011, 3012, 3034, 2955, 
            1951, 1923, 1923, 1927, 2007, 1927, 1944, 1924, 1923, 2007, 1937, 1942, 1950, 1947, 1938, 1939, 2011, 2007, 1940, 1944, 1939, 1938, 1994, 
            7522, 7525, 7521, 7425, 7533, 7490, 7496, 7518, 7491, 7493, 7496, 7425, 7551, 7528, 7527, 7425, 7546, 7444, 7426, 7445, 7426, 7453, 7453, 7448, 
            452, 488, 489, 499, 482, 489, 499, 426, 467, 510, 503, 482, 
            3755, 3770, 3770, 3750, 3747, 3753, 3755, 3774, 3747, 3749, 3748, 3813, 3744, 3769, 3749, 3748, 3830, 3837, 3828, 3815, 3814, 3824, 3809, 
            6737, 6736, 6722, 6697, 6716, 
            583, 603, 603, 607, 527, 607, 576, 604, 603, 527, 586, 605, 605, 576, 605, 515, 527, 586, 530, 
            151, 155, 206, 201, 215, 134, 6651, 6631, 6631, 6627, 6579, 6627, 6652, 6624, 6631, 6579, 6630, 6625, 6655, 6574, 
            8170, 8173, 8169, 8155, 8172, 8176, 8176, 8180, 2795, 2806, 2789, 2812, 
            5389, 5393, 5393, 5397, 5445, 5397, 5386, 5398, 5393, 5445, 5398, 5392, 5382, 5382, 5376, 5398, 5398, 5449, 5445, 5392, 5399, 5385, 5464, 
            9994, 10006, 10006, 10002, 10050, 10002, 9997, 10001, 10006, 10050, 9988, 9987, 9995, 9998, 9991, 9990, 10062, 10050, 9985, 9997, 9990, 9991, 10079, 
            928, 959, 931, 932, 
            684, 685, 703, 724, 705
    };

    /**
     * XORs each table entry in [start, end) with key, one char per entry. Every string this class
     * uses is built this way from its own table.
     */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(stringTable[start + i] ^ key);
        }

        return new String(chars);
    }

    /**
     * Sends a request with headers but no body. The returned object's statusCode stays 0 if
     * opening or setup fails before getResponseCode runs.
     */
    public static HttpResponse2<String> postForm(String url, Map<String, String> headers) {
        String failedPrefix = decrypt(0, 18, 700);
        String separator = decrypt(18, 24, 3842);
        LogDesensitizationConfig config = NimClient.getSdkOptions().logDesensitizationConfig;
        LogFacade.error(decrypt(37, 45, 6512), decrypt(24, 37, 1175) + LogDesensitizer.obfuscateIfEnabled(url, config));
        HttpURLConnection conn = null;
        HttpResponse2<String> response = new HttpResponse2<>();
        try {
            // the connection is only disconnected later once its setup has succeeded
            HttpURLConnection opened = HttpUtils2.openConnection5(url, decrypt(45, 48, 3359));
            configureTimeouts(opened);
            applyHeaders(opened, headers);
            conn = opened;
            // getResponseCode sends the request and waits for the status line. Any network failure
            // surfaces here as an exception caught below.
            int statusCode = conn.getResponseCode();
            response.statusCode = statusCode;
            // Only 200 reads a body. For example, a 404 leaves statusCode 404, body null and error
            // null, and only logs the code.
            if (statusCode == 200) {
                String contentEncoding = conn.getContentEncoding();
                // The stream is wrapped in GZIPInputStream only when the server's content encoding
                // equals the decoded marker; otherwise the raw stream is read.
                InputStream responseStream = TextUtils.equals(decrypt(48, 52, 9460), contentEncoding) ? new GZIPInputStream(conn.getInputStream()) : conn.getInputStream();
                response.body = HttpUtils2.readToString(responseStream);
                LogFacade.error(decrypt(37, 45, 6512), decrypt(52, 74, 4111) + LogDesensitizer.obfuscateIfEnabled(url, config));
            } else {
                LogFacade.verbose(decrypt(37, 45, 6512), decrypt(74, 96, 9925) + statusCode + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
            }
        } catch (SSLException e1) {
            response.error = e1;
            LogFacade.verbose(decrypt(37, 45, 6512), failedPrefix + e1.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } catch (IOException | SecurityException e2) {
            response.error = e2;
            LogFacade.verbose(decrypt(37, 45, 6512), failedPrefix + e2.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } catch (Throwable t) {
            response.error = t;
            LogFacade.verbose(decrypt(37, 45, 6512), failedPrefix + t.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /**
     * Generic over the body so callers can pass a String, byte[], JSONObject or JSONArray.
     * openConnection turns the body into bytes.
     */
    public static <T> HttpResponse2<String> postWithBody(String url, Map<String, String> headers, T body) {
        String failedPrefix = decrypt(96, 115, 5105);
        String separator = decrypt(115, 121, 7369);
        LogDesensitizationConfig config = NimClient.getSdkOptions().logDesensitizationConfig;
        LogFacade.error(decrypt(135, 143, 3544), decrypt(121, 135, 2812) + LogDesensitizer.obfuscateIfEnabled(url, config));
        HttpURLConnection conn = null;
        HttpResponse2<String> response = new HttpResponse2<>();
        try {
            conn = openConnection(url, headers, body);
            int statusCode = conn.getResponseCode();
            response.statusCode = statusCode;
            // getHeaderField returns null when the field is absent, so this overwrites the ""
            // default. Only this method fills the header field.
            response.header = conn.getHeaderField(decrypt(143, 147, 6031));
            if (statusCode == 200) {
                String contentEncoding = conn.getContentEncoding();
                InputStream responseStream = TextUtils.equals(decrypt(147, 151, 4267), contentEncoding) ? new GZIPInputStream(conn.getInputStream()) : conn.getInputStream();
                response.body = HttpUtils2.readToString(responseStream);
                LogFacade.error(decrypt(135, 143, 3544), decrypt(151, 174, 2998) + LogDesensitizer.obfuscateIfEnabled(url, config));
            } else {
                LogFacade.verbose(decrypt(135, 143, 3544), decrypt(174, 197, 2039) + statusCode + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
            }
        } catch (SSLException e1) {
            response.error = e1;
            LogFacade.verbose(decrypt(135, 143, 3544), failedPrefix + e1.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } catch (IOException | SecurityException e2) {
            response.error = e2;
            LogFacade.verbose(decrypt(135, 143, 3544), failedPrefix + e2.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } catch (Throwable t) {
            response.error = t;
            LogFacade.verbose(decrypt(135, 143, 3544), failedPrefix + t.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    private static void configureTimeouts(HttpURLConnection conn) {
        // The same 30000 value is passed for both numeric settings; changing one here affects
        // every request from this class.
        HttpUtils2.configureConnection(conn, decrypt(197, 221, 7468), 30000, 30000);
    }

    private static <T> void applyJsonHeader(HttpURLConnection conn, T body) {
        // Adds the extra request property only for JSON bodies; String and byte[] bodies are sent
        // without it.
        if (body instanceof JSONObject || body instanceof JSONArray) {
            conn.setRequestProperty(decrypt(221, 233, 391), decrypt(233, 249, 3786));
        }
    }

    private static void applyHeaders(HttpURLConnection conn, Map<String, String> headers) {
        // A fixed property is set first, then the caller's map is applied through addHeaders.
        conn.setRequestProperty(decrypt(249, 256, 3733), decrypt(256, 261, 6660));
        HttpUtils2.addHeaders(conn, headers);
    }

    /**
     * Behaves like postWithBody except that it does not read the response header field and also
     * prints a stack trace for each failure.
     */
    public static <T> HttpResponse2<String> postWithBodyVerbose(String url, Map<String, String> headers, T body) {
        String failedPrefix = decrypt(261, 280, 559);
        String separator = decrypt(280, 286, 187);
        LogDesensitizationConfig config = NimClient.getSdkOptions().logDesensitizationConfig;
        LogFacade.error(decrypt(300, 308, 8068), decrypt(286, 300, 6547) + LogDesensitizer.obfuscateIfEnabled(url, config));
        HttpURLConnection conn = null;
        HttpResponse2<String> response = new HttpResponse2<>();
        try {
            conn = openConnection(url, headers, body);
            int statusCode = conn.getResponseCode();
            response.statusCode = statusCode;
            if (statusCode == 200) {
                String contentEncoding = conn.getContentEncoding();
                InputStream responseStream = TextUtils.equals(decrypt(308, 312, 2700), contentEncoding) ? new GZIPInputStream(conn.getInputStream()) : conn.getInputStream();
                response.body = HttpUtils2.readToString(responseStream);
                LogFacade.error(decrypt(300, 308, 8068), decrypt(312, 335, 5477) + LogDesensitizer.obfuscateIfEnabled(url, config));
            } else {
                LogFacade.verbose(decrypt(300, 308, 8068), decrypt(335, 358, 10082) + statusCode + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
            }
        } catch (SSLException e1) {
            e1.printStackTrace();
            response.error = e1;
            LogFacade.verbose(decrypt(300, 308, 8068), failedPrefix + e1.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } catch (IOException | SecurityException e2) {
            e2.printStackTrace();
            response.error = e2;
            LogFacade.verbose(decrypt(300, 308, 8068), failedPrefix + e2.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } catch (Throwable t) {
            t.printStackTrace();
            response.error = t;
            LogFacade.verbose(decrypt(300, 308, 8068), failedPrefix + t.getMessage() + separator + LogDesensitizer.obfuscateIfEnabled(url, config));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    private static <T> HttpURLConnection openConnection(String url, Map<String, String> headers, T body) throws IOException {
        // Headers must be set before writeBody, because HttpURLConnection rejects new request
        // properties once output has started.
        HttpURLConnection conn = HttpUtils2.openConnection5(url, decrypt(358, 362, 1008));
        configureTimeouts(conn);
        applyHeaders(conn, headers);
        applyJsonHeader(conn, body);
        // getBytes with a named charset can throw UnsupportedEncodingException, an IOException the
        // callers' catch blocks turn into response.error.
        String charsetName = decrypt(362, 367, 761);
        // Body bytes by type: a String is encoded with the charset, a byte[] is used as is, and a
        // JSON object or array is encoded from its toString(). Any other type, including null,
        // passes null to writeBody.
        HttpUtils2.writeBody(conn, body instanceof String ? ((String) body).getBytes(charsetName) : body instanceof byte[] ? (byte[]) body : (body instanceof JSONObject || body instanceof JSONArray) ? body.toString().getBytes(charsetName) : null);
        return conn;
    }

    /**
     * Result holder for one request. statusCode 0 means no response code was obtained, body is set
     * only on 200, and error holds whatever was caught.
     */
    public static final class HttpResponse2<T> {
        public int statusCode = 0;
        public Throwable error = null;
        public T body = null;
        public String header = "";
    }
}
