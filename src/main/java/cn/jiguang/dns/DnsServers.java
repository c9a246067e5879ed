package cn.jiguang.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.api.JCoreManager;

/**
 * The DNS servers of the phone's active network, as address texts (written from its caller
 * {@code DnsResolver.lookup}, which asks each of them; none known: an empty array).
 */
public class DnsServers {
    private static final DnsServers INSTANCE = new DnsServers();

    public static DnsServers getInstance() {
        return INSTANCE;
    }

    public String[] getServers() {
        List<String> servers = new ArrayList<>();
        try {
            Context context = JCoreManager.getAppContext(null);
            ConnectivityManager cm = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
            if (properties != null) {
                for (InetAddress address : properties.getDnsServers()) {
                    servers.add(address.getHostAddress());
                }
            }
        } catch (Throwable ignored) {
        }
        return servers.toArray(new String[0]);
    }
}
