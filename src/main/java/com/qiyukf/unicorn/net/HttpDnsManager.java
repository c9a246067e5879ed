/*
 * Wraps the library's HttpDNS client so a URL's host can be turned into an IP address. init fills
 * the shared static configBuilder with a default TTL and an account id, builds the config and
 * hands it to the library's own HttpDnsManager singleton; resolveAddress then asks that same
 * library singleton for the host's IP. Results and errors are reported through a RequestCallback
 * on the calling thread rather than returned.
 */
package com.qiyukf.unicorn.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qiyukf.httpdns.config.HttpDnsConfig.HttpDnsConfigBuilder;
import com.qiyukf.nimlib.settings.NetworkState;
import com.qiyukf.nimlib.sdk.RequestCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpDnsManager {

    /**
     * Table read only by $(i, i1, i2), which takes the entries from index i up to but not
     * including i1 and XORs each with i2 to build a string.
     */
    private static short[] $ = {1446, 1535, 1527, 1526, 1526, 1445, 1446, 1534, 1522, 1446, 1443, 1523, 1523, 1535,
            1441, 1535, 1535, 1443, 1527, 1445, 1523, 1444, 1524, 1535, 1441, 1525, 1523, 1527, 1445, 1445, 1446, 1522,
            9888, 9884, 9884, 9880, 9900, 9862, 9883, 9915, 9869, 9882, 9886, 9857, 9867, 9869, 9928, 9857, 9883, 9928,
            9883, 9884, 9865, 9882, 9884, 544, 551, 571, 572, 616, 545, 571, 616, 550, 573, 548, 548, 3721, 3733, 3733,
            3729, 3730, 3803, 3790, 3790, 2997, 2985, 2985, 2989, 3047, 3058, 3058, 8173, 8175, 8190, 8153, 8163, 8164,
            8173, 8166, 8175, 8131, 8186, 8136, 8179, 8139, 8185, 8179, 8164, 8169, 8106, 8162, 8165, 8185, 8190, 8106,
            8185, 8191, 8169, 8169, 8175, 8185, 8185, 8106, 8163, 8186, 8159, 8184, 8166, 8119, 8177, 8183, 6194, 6192,
            6177, 6150, 6204, 6203, 6194, 6201, 6192, 6172, 6181, 6167, 6188, 6164, 6182, 6188, 6203, 6198, 6261, 6205,
            6202, 6182, 6177, 6261, 6182, 6176, 6198, 6198, 6192, 6182, 6182, 6261, 6205, 6202, 6182, 6177, 6248, 6190,
            6184, 203, 210, 130, 203, 209, 130, 204, 215, 206, 206};

    /**
     * Builds a string of i1 - i chars; for example $(0, 32, 1479) reads entries 0 to 31, each
     * XORed with 1479.
     */
    private static String $(int i, int i1, int i2) {
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cArr[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    private final Logger logger = LoggerFactory.getLogger(HttpDnsManager.class);

    private static HttpDnsManager instance;

    /**
     * Public, static and mutable, so every caller shares the same builder; init adds its settings
     * to whatever is already set on it.
     */
    public static HttpDnsConfigBuilder configBuilder = new HttpDnsConfigBuilder();

    private HttpDnsManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot
     * create two.
     */
    public static synchronized HttpDnsManager getInstance() {
        if (instance == null) {
            instance = new HttpDnsManager();
        }
        return instance;
    }

    public final void init(Context context) {
        configBuilder.withDefaultTtl();

        configBuilder.withAccountId($(0, 32, 1479));

        // The library class has the same simple name as this one, so it must be fully qualified
        // here.
        com.qiyukf.httpdns.HttpDnsManager.getInstance().init(context, configBuilder.build());
        logger.info($(32, 55, 9960));
    }

    /**
     * Reports the result through callback instead of returning it; onFailed is never called from
     * here, only onException or onSuccess.
     */
    public final void resolveAddress(String urlAddress, final RequestCallback<String> callback) {
        Uri uri = Uri.parse(urlAddress);
        String host = uri.getHost();
        // A URL with no host, such as a relative path or an unparsable string, is rejected before
        // any lookup.
        if (TextUtils.isEmpty(host)) {
            callback.onException(new NullPointerException($(55, 67, 584)));
            return;
        }

        // Queries the library singleton that init configured; an empty or null result counts as a
        // failure.
        String ip = com.qiyukf.httpdns.HttpDnsManager.getInstance().resolveIp(host);
        if (TextUtils.isEmpty(ip)) {
            callback.onException(new NullPointerException($(161, 171, 162)));
            return;
        }

        // The prefixed address is only logged; the callback receives the bare resolved ip
        String address = ip;
        // Network type 0 picks one prefix and every other type picks the other; a prefix is added
        // only when the IP does not already start with it.
        if (NetworkState.getType() == 0) {
            String prefix = $(67, 75, 3809);
            if (!ip.startsWith(prefix)) {
                address = prefix + ip;
            }
        } else {
            String prefix = $(75, 82, 3037);
            if (!ip.startsWith(prefix)) {
                address = prefix + ip;
            }
        }

        // The callback runs before the log calls, so an exception thrown from it skips both log
        // lines.
        callback.onSuccess(ip);
        logger.info($(82, 122, 8074), address);
        logger.info($(122, 161, 6229), urlAddress);
    }
}
