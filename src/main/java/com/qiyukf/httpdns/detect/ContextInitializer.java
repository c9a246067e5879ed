package com.qiyukf.httpdns.detect;

import android.content.Context;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Looks, once at start, whether the device has a global IPv6 address.
 */
public final class ContextInitializer {

    private static final ContextInitializer INSTANCE = new ContextInitializer();

    private Context context;
    private boolean ipv6Available;

    private ContextInitializer() {
    }

    public static ContextInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        boolean found = false;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet6Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress()) {
                        found = true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        ipv6Available = found;
    }
}
