/*
 * Builds request URLs and sends them through HttpUtil, choosing the server base URL from user
 * options or from the network type. request and send try the default URL directly and, on an
 * IOException, switch to requestWithFallback, which resolves the host through HttpDnsManager and
 * repeats the call against the resolved address. The useFallback flag is shared static state: once
 * set, later request and send calls go straight to the HttpDNS path. Results reach callers either
 * as return values with HttpException, or through RequestCallback.
 */
package com.qiyukf.unicorn.net;

import android.text.TextUtils;

import com.qiyukf.nimlib.settings.NetworkState;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.Unicorn2;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpRequester {

    private static short[] $ = {5582, 5586, 5586, 5590, 5532, 5513, 5513, 5575, 5591, 5527, 5512, 5591, 5599, 5586,
            5571, 5589, 5586, 5512, 5576, 5571, 5586, 5571, 5575, 5589, 5571, 5512, 5573, 5577, 5579, 3858, 3854, 3854,
            3850, 3904, 3925, 3925, 3851, 3859, 3843, 3855, 3857, 3868, 3924, 3860, 3871, 3854, 3871, 3867, 3849, 3871,
            3924, 3865, 3861, 3863, 2336, 2364, 2364, 2360, 2418, 2407, 2407, 2361, 2353, 2348, 2349, 2366, 2406, 2342,
            2349, 2364, 2349, 2345, 2363, 2349, 2406, 2347, 2343, 2341, 2036, 2024, 2024, 2028, 2031, 1958, 1971, 1971,
            2045, 2028, 1965, 1970, 2029, 2037, 2021, 2025, 2039, 2042, 1970, 2047, 2035, 2033, 7807, 7805, 7788, 3742,
            3762, 3760, 3760, 3762, 3763, 5946, 5944, 5929, 6013, 5935, 5944, 5932, 5928, 5944, 5934, 5929, 6013, 5944,
            5935, 5935, 5938, 5935, 4525, 4527, 4542, 4504, 4532, 4534, 4534, 4532, 4533, 4895, 4893, 4876, 4952, 4874,
            4893, 4873, 4877, 4893, 4875, 4876, 4952, 4893, 4874, 4874, 4887, 4874, 4612, 4614, 4631, 7595, 7559, 7557,
            7557, 7559, 7558, 5561, 5541, 5541, 5537, 5611, 5630, 5630, 5557, 5552, 5631, 5536, 5544, 5541, 5556, 5538,
            5541, 5631, 5567, 5556, 5541, 5556, 5552, 5538, 5556, 5631, 5554, 5566, 5564, 6720, 6748, 6748, 6744, 6674,
            6663, 6663, 6732, 6729, 6662, 6745, 6721, 6737, 6749, 6723, 6734, 6662, 6726, 6733, 6748, 6733, 6729, 6747,
            6733, 6662, 6731, 6727, 6725, 4671, 4643, 4643, 4647, 4644, 4717, 4728, 4728, 4659, 4662, 4729, 4646, 4670,
            4654, 4642, 4668, 4657, 4729, 4660, 4664, 4666, 1710, 8737, 5393, 4695, 4683, 4683, 4687, 4639, 4685, 4698,
            4686, 4682, 4698, 4684, 4683, 4639, 4682, 4685, 4691, 4610, 4676, 4674, 5464, 5447, 5467, 5468, 9060, 9032,
            9034, 9034, 9032, 9033};

    private static String $(int i, int i1, int i2) {
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cArr[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    private static final Logger logger = LoggerFactory.getLogger(HttpRequester.class);

    /**
     * 是否启用httpdns
     */
    private static boolean useFallback = false;

    /**
     * A non-empty defaultUrl in the configured unicornAddress always wins; otherwise the built-in
     * URL is chosen by network type.
     */
    public static String getDefaultUrl() {
        if (Unicorn2.getOptions().unicornAddress != null
                && !TextUtils.isEmpty(Unicorn2.getOptions().unicornAddress.defaultUrl)) {
            return Unicorn2.getOptions().unicornAddress.defaultUrl;
        }
        // Types 1, 2 and 3 each map to their own URL; any other type, including 0, uses the last
        // one.
        int type = NetworkState.getType();
        if (type == 1) {
            return $(0, 29, 5542);
        }
        if (type == 2) {
            return $(29, 54, 3962);
        }
        if (type == 3) {
            return $(54, 78, 2376);
        }
        return $(78, 100, 1948);
    }

    /**
     * Synchronous: an IOException from HttpUtil is rewrapped as an HttpException with code 408; no
     * payload is appended.
     */
    public static String fetchEncrypted(String urlAddress, String params) throws HttpException {
        String url = appendParams(urlAddress, params, null);

        try {
            return HttpUtil.request(url, $(100, 103, 7736), $(103, 109, 3805));
        } catch (IOException e) {
            throw new HttpException($(109, 126, 5981), e);
        }
    }

    public static String buildUrl(String urlAddress, String params, Map<String, String> map) {
        return appendParams(urlAddress, params, map);
    }

    /**
     * Same as fetchEncrypted, but against getDefaultUrl() with the payload appended as query
     * pairs.
     */
    public static String requestEncrypted(final String params, final Map<String, String> payload) throws HttpException {
        String url = appendParams(getDefaultUrl(), params, payload);

        try {
            return HttpUtil.request(url, $(126, 129, 4586), $(129, 135, 4571));
        } catch (IOException e) {
            throw new HttpException($(135, 152, 4984), e);
        }
    }

    // Resolves the server host via HttpDNS and repeats the request against the resolved address
    private static void requestWithFallback(final String method, final String params, final Map<String, String> payload, final RequestCallback<String> callback) {
        // Set before resolving, so request and send take this path on every later call too.
        useFallback = true;

        // Adapts the DNS callback: a resolved IP triggers the real request, and any DNS failure is
        // turned into an HttpException for the caller.
        RequestCallback<String> cb = new RequestCallback<String>() {
            private static short[] $ = {4635, 4610, 4690, 4629, 4631, 4614, 4690, 4635, 4609, 4690, 4631, 4618, 4625,
                    4631, 4610, 4614, 4635, 4637, 4636, 25340, 25317, 25269, 25330, 25328, 25313, 25269, 25340, 25318,
                    25269, 25331, 25332, 25340, 25337, 25328, 25329, 17968, 17964, 17964, 17960, 18040, 17962, 17981,
                    17961, 17965, 17981, 17963, 17964, 18040, 17965, 17963, 17981, 18040, 17969, 17960, 18021, 17955,
                    17957, 18040, 23079, 23051, 23049, 23049, 23051, 23050};

            private static String $(int i, int i1, int i2) {
                char[] cArr = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cArr[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cArr);
            }

            @Override
            public final void onSuccess(String response) {
                try {
                    getLogger().info($(35, 58, 18008), response);
                    String newUrl = buildUrl(getDefaultUrl(), params, payload);
                    // The resolved IP is passed separately from the URL, which still carries the
                    // original host.
                    String requestData = HttpUtil.requestByHost(newUrl, response, method, $(58, 64, 23140));
                    // Only IOException is caught here; other exceptions from requestByHost or the
                    // caller's callback propagate out of onSuccess.
                    callback.onSuccess(requestData);
                } catch (IOException e) {
                    callback.onException(e);
                }
            }

            @Override
            public final void onFailed(int code) {
                // Keeps the failure code and appends params to the message so the failed call can
                // be identified.
                callback.onException(new HttpException(code, $(19, 35, 25237) + params));
            }

            @Override
            public final void onException(Throwable exception) {
                // Every resolve exception, including an empty host or empty IP, is reported as
                // code 404.
                callback.onException(new HttpException(404, $(0, 19, 4722) + params));
            }
        };

        HttpDnsManager.getInstance().resolveAddress(getDefaultUrl(), cb);
    }

    /**
     * Runs synchronously on the calling thread; with the fallback flag set, the direct attempt is
     * skipped entirely.
     */
    public static void request(final String params, final Map<String, String> payload, final RequestCallback<String> callback) {
        final String method = $(152, 155, 4675);
        if (useFallback) {
            requestWithFallback(method, params, payload, callback);
            return;
        }
        String url = appendParams(getDefaultUrl(), params, payload);
        String response;
        try {
            response = HttpUtil.request(url, method, $(155, 161, 7656));
        } catch (IOException e) {
            // Only an IOException, such as a connect failure, triggers the HttpDNS retry; other
            // exceptions go straight to the caller.
            requestWithFallback(method, params, payload, callback);
            return;
        } catch (Exception e) {
            callback.onException(e);
            return;
        }
        // Outside the try, so an exception thrown by the callback is not caught and cannot trigger
        // the fallback.
        callback.onSuccess(response);
    }

    /**
     * Same selection as getDefaultUrl but with daUrl, and only types 1 and 2 have their own URLs.
     */
    public static String getDaUrl() {
        if (Unicorn2.getOptions().unicornAddress != null
                && !TextUtils.isEmpty(Unicorn2.getOptions().unicornAddress.daUrl)) {
            return Unicorn2.getOptions().unicornAddress.daUrl;
        }
        int type = NetworkState.getType();
        if (type == 1) {
            return $(161, 189, 5585);
        }
        if (type == 2) {
            return $(189, 217, 6696);
        }
        return $(217, 238, 4695);
    }

    /**
     * The result is urlAddress followed directly by params; neither is checked or escaped.
     */
    private static String appendParams(String urlAddress, String params, Map<String, String> payload) {
        StringBuilder url = new StringBuilder(urlAddress + params);

        if (payload != null) {
            int idx = 0;
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                // Entries with an empty or null key or value are skipped and do not advance idx,
                // so separators stay correct.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    // The first appended pair uses one separator and later pairs the other; only
                    // values are URL-encoded. Example: {a:"1", b:"", c:"x y"} appends a=1 with the
                    // first separator, skips b, then appends c=x+y with the second, since
                    // URLEncoder turns a space into "+".
                    url.append((idx == 0) ? $(238, 239, 1681) : $(239, 240, 8711)).append(entry.getKey()).append($(240, 241, 5420))
                            .append(URLEncoder.encode(entry.getValue()));
                    idx++;
                }
            }
        }

        // Logs the full URL, including every encoded payload value.
        logger.info($(241, 260, 4671), url.toString());
        return url.toString();
    }

    /**
     * Same flow as request, with a different HTTP method and final argument to HttpUtil.request.
     */
    public static void send(final String params, final Map<String, String> payload, final RequestCallback<String> callback) {
        final String method = $(260, 264, 5384);
        if (useFallback) {
            requestWithFallback(method, params, payload, callback);
            return;
        }
        String url = appendParams(getDefaultUrl(), params, payload);
        String response;
        try {
            response = HttpUtil.request(url, method, $(264, 270, 8999));
        } catch (IOException e) {
            requestWithFallback(method, params, payload, callback);
            return;
        } catch (Exception e) {
            callback.onException(e);
            return;
        }
        callback.onSuccess(response);
    }

    /**
     * Exposed so the anonymous callback in requestWithFallback can log through this class's
     * logger.
     */
    public static Logger getLogger() {
        return logger;
    }
}
