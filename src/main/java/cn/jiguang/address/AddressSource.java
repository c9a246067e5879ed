package cn.jiguang.address;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;

import cn.jiguang.netprobe.HostPort;

/**
 * Where the core's long connection goes (written from its callers `netprobe.ConnectTask2`,
 * `Connector`, `ProbeTask`, `UdpProbeTask`, `dispatch.RequestManager2`; the same class is named
 * `bg.AddressSource` and `config.AddressSource` there). The push server's own addresses and host
 * names are outside data that the sources do not hold: here they come from the setting
 * {@code jpush.core.server} ("host:port", several separated by commas); unset, there is none.
 * {@link #overrideHost}/{@link #overridePort} replace the address of every probe when set.
 */
public class AddressSource {
    public static final String SETTING = "jpush.core.server";

    public static String overrideHost;
    public static int overridePort;

    /** The override as one address text, or null when no override host is set. */
    public static String getOverrideAddress() {
        if (TextUtils.isEmpty(overrideHost) || overridePort <= 0) {
            return null;
        }
        return new HostPort(overrideHost, overridePort).toString();
    }

    /** The server addresses of the setting, host to port, in the setting's order. */
    public static LinkedHashMap<String, Integer> defaultAddresses() {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        String setting = System.getProperty(SETTING);
        if (TextUtils.isEmpty(setting)) {
            return map;
        }
        for (String entry : setting.split(",")) {
            entry = entry.trim();
            int colon = entry.lastIndexOf(':');
            if (colon <= 0) {
                continue;
            }
            try {
                map.put(entry.substring(0, colon), Integer.parseInt(entry.substring(colon + 1)));
            } catch (NumberFormatException ignored) {
            }
        }
        return map;
    }

    /** Used when no address list is stored: the same addresses. */
    public static LinkedHashMap<String, Integer> fallbackAddresses() {
        return defaultAddresses();
    }

    /** The host name whose addresses are looked up: the first host of the setting. */
    public static String getProbeHost(Context context) {
        for (String host : defaultAddresses().keySet()) {
            return host;
        }
        return null;
    }

    /** The name whose SRV records list more servers: the server's host name, as for probing. */
    public static String defaultLookupHosts() {
        return getProbeHost(null);
    }

    public static String lookupHosts(Context context) {
        return getProbeHost(context);
    }
}
