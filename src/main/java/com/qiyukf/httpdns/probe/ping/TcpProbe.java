package com.qiyukf.httpdns.probe.ping;

import com.qiyukf.httpdns.probe.ProbeStrategy;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures a host by opening a TCP connection to its HTTP port: the milliseconds the connection
 * took, or -1 when it could not be made within the time-out. Tried after the command probe.
 */
public final class TcpProbe extends ProbeStrategy {

    private static final int PORT = 80;

    private static final int TIMEOUT_MS = 3000;

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public int measure(String host) {
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, PORT), TIMEOUT_MS);
            return (int) (System.currentTimeMillis() - start);
        } catch (Exception e) {
            return -1;
        }
    }
}
