/*
 * Sends HTTP GET and POST requests through a single transport picked when the object is built: an
 * OkHttp-backed client if it can be created, otherwise UrlHttpClient. Every request method logs
 * and then hands its arguments to that transport. GET parameters are URL-encoded into a query
 * string here, while POST bodies are built by the transport. Timeouts come from a ConfigManager
 * supplied through setConfig and are applied again on each getInstance call. Until setConfig is
 * called, the transport keeps its own timeouts.
 */
package com.tencent.open.http;

import android.os.Build;

import com.tencent.open.log.SLog;
import com.tencent.open.utils.AppContext;
import com.tencent.open.utils.ConfigManager;
import com.tencent.open.utils.NetworkUtils2;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpManager2 {

    /**
     * Character table read by decode; each string the class uses is a slice of it combined with a
     * per-call key.
     */
    private static short[] encoded = {6779, 6756, 6769, 6778, 6727, 6736, 6751, 6731, 6744, 6747, 6739, 6714, 6747, 6756, 6769, 6778, 6748, 6752, 6752, 6756, 6727, 6769, 6758, 6754, 6781, 6775, 6769, 2240, 2287, 2277, 2291, 2286, 2280, 2277, 2258, 2245, 2250, 2270, 8179, 4746, 4749, 4746, 4759, 4768, 4751, 4746, 4742, 4749, 4759, 4803, 4748, 4744, 4779, 4759, 4759, 4755, 4803, 4736, 4738, 4759, 4736, 4747, 4803, 4759, 4747, 4753, 4748, 4756, 4738, 4737, 4751, 4742, 6633, 6638, 6633, 6644, 6595, 6636, 6633, 6629, 6638, 6644, 6560, 6639, 6635, 6600, 6644, 6644, 6640, 6560, 6627, 6625, 6644, 6627, 6632, 6560, 6629, 6642, 6642, 6639, 6642, 4260, 4232, 4234, 4234, 4232, 4233, 4280, 4271, 4243, 4243, 4247, 4260, 4232, 4233, 4233, 4226, 4228, 4243, 4238, 4232, 4233, 4275, 4238, 4234, 4226, 4232, 4242, 4243, 1386, 1350, 1348, 1348, 1350, 1351, 1398, 1402, 1350, 1354, 1346, 1356, 1373, 1386, 1350, 1351, 1351, 1356, 1354, 1373, 1344, 1350, 1351, 1405, 1344, 1348, 1356, 1350, 1372, 1373, 8557, 8562, 8551, 8556, 8529, 8518, 8521, 8541, 8526, 8525, 8517, 8492, 8525, 8562, 8551, 8556, 8522, 8566, 8566, 8562, 8529, 8551, 8560, 8564, 8555, 8545, 8551, 3221, 3223, 3206, 3292, 9036, 9037, 9055, 9012, 8993, 7789, 2786, 7948, 7955, 7942, 7949, 7984, 7975, 7976, 7996, 7983, 7980, 7972, 8013, 7980, 7955, 7942, 7949, 7979, 7959, 7959, 7955, 7984, 7942, 7953, 7957, 7946, 7936, 7942, 9265, 9262, 9266, 9269, 9313, 9253, 9248, 9269, 9248};
    /**
     * Volatile so that the double-checked locking in getInstance never shows another thread a
     * half-built instance.
     */
    private static volatile HttpManager2 instance;
    private HttpClient transport;
    /**
     * Stays null until setConfig runs, and while it is null applyTimeouts returns without changing
     * the transport.
     */
    private ConfigManager config;

    /**
     * Builds a string of end - start characters, each being encoded[start + i] XOR key; end is
     * exclusive, so decode(38, 39, k) yields exactly one character.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static HttpManager2 getInstance() {
        if (instance == null) {
            synchronized (HttpManager2.class) {
                if (instance == null) {
                    instance = new HttpManager2();
                }
            }
        }
        // Runs on every call, not only on first creation, so timeout values changed in the config
        // reach the transport the next time getInstance is used.
        instance.applyTimeouts();
        return instance;
    }

    public HttpManager2() {
        initTransport();
    }

    private void initTransport() {
        String tag = decode(0, 27, 6676);
        // The agent string joins a fixed prefix, the SDK level, a one-character separator, the
        // current network type, the same separator and the release name.
        String useragent = decode(27, 38, 2177)
            + Build.VERSION.SDK
            + decode(38, 39, 8108)
            + NetworkUtils2.getInstance().getNetworkType(AppContext.getContext())
            + decode(38, 39, 8108)
            + Build.VERSION.RELEASE;
        try {
            // OkHttpTransport throws NoClassDefFoundError when OkHttp is absent or reports an
            // unexpected version, and both catch branches only log so the fallback below can run.
            transport = new OkHttpTransport(useragent);
        } catch (NoClassDefFoundError e) {
            SLog.e(tag, decode(72, 101, 6528), e);
        } catch (Throwable t) {
            SLog.e(tag, decode(39, 72, 4835), t);
        }
        // Any failure above leaves transport null, so UrlHttpClient is always the fallback and
        // transport is never null once the constructor returns.
        if (transport == null) {
            transport = new UrlHttpClient(useragent);
        }
    }

    private void applyTimeouts() {
        if (config == null) {
            return;
        }
        // A getInt result of 0 is treated as unset: for example 0 and 0 become 15000 ms to connect
        // and 30000 ms to read.
        int connectTimeout = config.getInt(decode(101, 129, 4327));
        if (connectTimeout == 0) {
            connectTimeout = 15000;
        }
        int readTimeout = config.getInt(decode(129, 159, 1321));
        if (readTimeout == 0) {
            readTimeout = 30000;
        }
        setTimeouts(connectTimeout, readTimeout);
    }

    public HttpResponse2 get(String urlPath, String url) throws IOException {
        SLog.i(decode(159, 186, 8450), decode(186, 190, 3314));
        return transport.get(urlPath, url);
    }

    /**
     * A null or empty map sends the bare URL, because the transport appends nothing when the query
     * string is empty.
     */
    public HttpResponse2 getWithParams(String url, Map<String, String> data) throws IOException {
        if (data == null || data.isEmpty()) {
            return get(url, "");
        }
        StringBuilder sb = new StringBuilder("");
        for (String key : data.keySet()) {
            String value = data.get(key);
            // Entries with null values are dropped, and keys and values are encoded with the same
            // decoded charset name.
            if (value != null) {
                sb.append(URLEncoder.encode(key, decode(190, 195, 8985))).append(decode(195, 196, 7760)).append(URLEncoder
                    .encode(value, decode(190, 195, 8985))).append(decode(196, 197, 2756));
            }
        }
        // Removes the separator left after the last pair; if every value was null, sb stays empty
        // and the request goes out with an empty query.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return get(url, sb.toString());
    }

    public HttpResponse2 postWithFiles(String url, Map<String, String> data, Map<String, byte[]> images)
            throws IOException {
        // Without file data the request falls back to a plain form POST.
        if (images == null || images.size() == 0) {
            return post(url, data);
        }
        return transport.postWithFiles(url, data, images);
    }

    public void setTimeouts(long connectTimeout, long readTimeout) {
        // The null check only matters if this runs before initTransport has finished, because the
        // constructor always sets a transport.
        if (transport != null) {
            transport.setTimeouts(connectTimeout, readTimeout);
        }
    }

    public void setConfig(ConfigManager config) {
        this.config = config;
        applyTimeouts();
    }

    public HttpResponse2 post(String url, Map<String, String> data) throws IOException {
        SLog.i(decode(197, 224, 8035), decode(224, 233, 9281));
        return transport.post(url, data);
    }
}
