/*
 * Implements the HTTP client interface on top of OkHttp for GET, form POST and multipart POST
 * requests, and wraps each response in a LazyHttpResponse. The constructor checks OkHttp's
 * reported version and throws NoClassDefFoundError on a mismatch, which HttpManager2 treats as a
 * signal to use its other client. Every request goes through HeaderInterceptor, which sets one
 * header to the agent string built by HttpManager2. setTimeouts can replace the OkHttpClient with
 * a rebuilt copy, so later calls use the new timeouts.
 */
package com.tencent.open.http;

import android.text.TextUtils;

import com.tencent.open.log.SLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Version;

import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class OkHttpTransport implements HttpClient {

    /**
     * Character table read by decode below; each string is a slice XORed with the key given at the
     * call.
     */
    private static short[] encoded = {432, 436, 439, 427, 427, 431, 496, 492, 4043, 4079, 4044, 4080, 4080, 4084, 4055, 4065, 4086, 4082, 4077, 4071, 4065, 4045, 4073, 4084, 4072, 8466, 8464, 8449, 8539, 9764, 4489, 81, 117, 86, 106, 106, 110, 77, 123, 108, 104, 119, 125, 123, 87, 115, 110, 114, 7662, 7665, 7661, 7658, 7614, 7674, 7679, 7658, 7679, 3387, 3359, 3388, 3328, 3328, 3332, 3367, 3345, 3334, 3330, 3357, 3351, 3345, 3389, 3353, 3332, 3352, 7524, 7547, 7527, 7520, 7476, 7536, 7541, 7520, 7541, 7480, 7476, 7548, 7541, 7527, 7476, 7542, 7533, 7520, 7537, 7476, 7536, 7541, 7520, 7541, 7755, 7751, 7750, 7772, 7757, 7750, 7772, 7687, 7773, 7750, 7747, 7750, 7751, 7775, 7750, 4973, 4978, 4974, 4969, 4925, 4991, 4964, 4969, 4984, 4925, 4985, 4988, 4969, 4988, 4915, 5436, 5400, 5435, 5383, 5383, 5379, 5408, 5398, 5377, 5381, 5402, 5392, 5398, 5434, 5406, 5379, 5407, 5368, 5358, 5375, 5343, 5346, 5350, 5358, 5348, 5374, 5375, 5291, 5352, 5347, 5354, 5349, 5356, 5358, 5359, 5285};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Replaced by setTimeouts when the timeouts change, so calls use whichever client is current
     * when they start.
     */
    private OkHttpClient client;
    public OkHttpTransport(String userAgent) throws NoClassDefFoundError {
        initClient(userAgent);
    }

    private void initClient(String userAgent) {
        String okHttpUserAgent = Version.userAgent();
        // The version string has to start with a fixed eight-character prefix; a null or different
        // value throws the same error a missing OkHttp class would, so the caller has one case to
        // handle.
        if (okHttpUserAgent == null || !okHttpUserAgent.startsWith(decode(0, 8, 479))) {
            // Thrown so that the caller can fall back to another client
            throw new NoClassDefFoundError();
        }
        Interceptor interceptor = new HeaderInterceptor(userAgent);
        // These defaults match the fallbacks in HttpManager2 (15000 ms connect, 30000 ms read and
        // write), and with these values setTimeouts leaves the client as it is. Caching is turned
        // off.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
            .cache(null)
            .addInterceptor(interceptor);
        configure(builder);
        client = builder.build();
    }

    private void configure(@SuppressWarnings("unused") OkHttpClient.Builder builder) {
    }

    @Override
    public HttpResponse2 get(String urlPath, String url) throws IOException {
        // urlPath is the base URL and url is the query. An empty or null query sends urlPath
        // unchanged. Otherwise a joining character is added as follows: if the separator is not
        // found in urlPath, it is appended; if it is found but not at the end, a second
        // one-character string is appended; if it is the last character, nothing is added.
        String urlString = urlPath;
        SLog.i(decode(8, 25, 3972), decode(25, 29, 8565));
        if (!TextUtils.isEmpty(url)) {
            String concatStr = decode(29, 30, 9755);
            int pos = urlPath.indexOf(concatStr);
            if (pos == -1) {
                urlString += concatStr;
            } else if (pos != urlPath.length() - 1) {
                urlString += decode(30, 31, 4527);
            }
            urlString += url;
        }

        Request request = new Request.Builder().url(urlString).get().build();
        Response response = client.newCall(request).execute();
        // The length of the query string, or 0 when it is null, is passed as the request size.
        return new LazyHttpResponse(response, url == null ? 0 : url.length());
    }

    @Override
    public HttpResponse2 post(String url, Map<String, String> data) throws IOException {
        SLog.i(decode(31, 48, 30), decode(48, 57, 7582));

        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // A null or empty map still posts an empty form body, and entries with null values are
        // skipped.
        if (data != null && data.size() > 0) {
            for (String key : data.keySet()) {
                String value = data.get(key);
                if (value != null) {
                    bodyBuilder.add(key, value);
                }
            }
        }

        FormBody body = bodyBuilder.build();
        Request request = new Request.Builder()
            .url(url)
            .post(body)
            .build();
        Response response = client.newCall(request).execute();
        // The encoded form length from OkHttp, cast to int, is passed as the request size.
        return new LazyHttpResponse(response, (int) body.contentLength());
    }

    @Override
    public HttpResponse2 postWithFiles(String url, Map<String, String> data, Map<String, byte[]> files)
            throws IOException {
        if (files == null || files.size() == 0) {
            return post(url, data);
        }
        // Reused as the log tag for both the start message and the message logged for each file.
        String tag = decode(57, 74, 3444);
        SLog.i(tag, decode(74, 98, 7444));

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        if (data != null && data.size() > 0) {
            for (String key : data.keySet()) {
                String value = data.get(key);
                if (value != null) {
                    bodyBuilder.addFormDataPart(key, value);
                }
            }
        }

        // Null or zero-length arrays are skipped. Each file becomes a part whose form name and
        // filename are both the map key, with a media type parsed from a decoded string.
        for (String key : files.keySet()) {
            byte[] image = files.get(key);
            if (image != null && image.length > 0) {
                bodyBuilder.addFormDataPart(key, key, RequestBody.create(MediaType.parse(decode(98, 113, 7720)), image));
                SLog.w(tag, decode(113, 128, 4893));
            }
        }

        MultipartBody body = bodyBuilder.build();
        Request request = new Request.Builder()
            .url(url)
            .post(body)
            .build();
        Response response = client.newCall(request).execute();
        return new LazyHttpResponse(response, (int) body.contentLength());
    }

    @Override
    public void setTimeouts(long connectTimeout, long writeTimeout) {
        // Both values must be positive, otherwise nothing changes. The client is rebuilt only if
        // connect or write differs from the current values. The second argument sets both the read
        // and the write timeout; for example, (20000, 40000) gives 20000 ms to connect and 40000
        // ms to read and write.
        if (connectTimeout > 0 && writeTimeout > 0) {
            if (client.connectTimeoutMillis() != connectTimeout
                || client.writeTimeoutMillis() != writeTimeout) {
                SLog.i(decode(128, 145, 5491), decode(145, 164, 5259));
                // newBuilder copies the current settings, interceptor included, and the rebuilt
                // client shares the old client's connection pool and dispatcher.
                client = client.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
            }
        }
    }

    /**
     * Sets a header with the given value on every request.
     */
    public static class HeaderInterceptor implements Interceptor {


        public HeaderInterceptor(String useragent) {
            this.useragent = useragent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any existing value under that name rather than adding a second
            // one.
            String agent = useragent;
            return chain.proceed(
                chain.request().newBuilder().header(decode(0, 10, 15145), agent).build());
        }

        private final String useragent;

        /**
         * Character table used only by this nested class's decode, which works the same way as the
         * outer one.
         */
        private static short[] encoded = {15228, 15194, 15180, 15195, 15108, 15208, 15182, 15180, 15175, 15197};

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

    }

}
