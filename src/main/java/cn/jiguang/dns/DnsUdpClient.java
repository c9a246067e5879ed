package cn.jiguang.dns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * Sends one DNS query over UDP and waits for the reply until an absolute deadline (written from
 * its caller {@code DnsResolver.lookup}: local address (null: any), server address, query, end
 * time in milliseconds).
 */
public class DnsUdpClient {
    private static final int MAX_SIZE = 65535;

    public static byte[] sendAndReceive(SocketAddress local, SocketAddress remote, byte[] data, long endTime)
            throws IOException {
        try (DatagramSocket socket = local == null ? new DatagramSocket() : new DatagramSocket(local)) {
            socket.connect(remote);
            socket.send(new DatagramPacket(data, data.length));
            byte[] buffer = new byte[MAX_SIZE];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            long timeout = endTime - System.currentTimeMillis();
            if (timeout <= 0) {
                throw new SocketTimeoutException();
            }
            socket.setSoTimeout((int) timeout);
            socket.receive(packet);
            return Arrays.copyOf(buffer, packet.getLength());
        }
    }
}
