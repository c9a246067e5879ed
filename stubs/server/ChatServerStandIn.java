// Stand-in for the customer-service chat (IM link) server that the SDK's nimlib connects to: a
// plain TCP server on this machine. It reads the link's frames (varint length, then the header:
// service id, command id, serial id, tag, and a result code when the tag's bit 0 is set; then the
// body), keeps every request body that is a field map (varint count, then varint key and
// length-prefixed UTF-8 value pairs) as a stored message, and answers each request with its own
// header carrying result code 200. The port comes from the caller (0: any free port).
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ChatServerStandIn {

    private static final int TAG_HAS_CODE = 0x01;

    private static final short CODE_OK = 200;

    /** One request as it arrived: its header ids and its body's fields (key to text). */
    public static final class StoredRequest {
        public final int serviceId;
        public final int commandId;
        public final int serialId;
        public final Map<Integer, String> fields;

        StoredRequest(int serviceId, int commandId, int serialId, Map<Integer, String> fields) {
            this.serviceId = serviceId;
            this.commandId = commandId;
            this.serialId = serialId;
            this.fields = fields;
        }
    }

    private final ServerSocket serverSocket;

    private final List<StoredRequest> stored = Collections.synchronizedList(new ArrayList<>());

    private volatile boolean running = true;

    public ChatServerStandIn(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread acceptor = new Thread(this::acceptLoop, "chat-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public List<StoredRequest> getStored() {
        synchronized (stored) {
            return new ArrayList<>(stored);
        }
    }

    public void stop() throws IOException {
        running = false;
        serverSocket.close();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "chat-stand-in-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            while (running) {
                int length = readVarInt(in);
                if (length < 0) {
                    return;
                }
                byte[] frame = readFully(in, length);
                int serviceId = frame[0];
                int commandId = frame[1];
                int serialId = (frame[2] & 0xff) | ((frame[3] & 0xff) << 8);
                int tag = frame[4];
                int headerSize = (tag & TAG_HAS_CODE) != 0 ? 7 : 5;
                byte[] body = new byte[frame.length - headerSize];
                System.arraycopy(frame, headerSize, body, 0, body.length);
                stored.add(new StoredRequest(serviceId, commandId, serialId, readFields(body)));
                out.write(reply(serviceId, commandId, serialId));
                out.flush();
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static byte[] reply(int serviceId, int commandId, int serialId) {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.write(serviceId);
        header.write(commandId);
        header.write(serialId & 0xff);
        header.write((serialId >> 8) & 0xff);
        header.write(TAG_HAS_CODE);
        header.write(CODE_OK & 0xff);
        header.write((CODE_OK >> 8) & 0xff);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        writeVarInt(frame, header.size());
        frame.write(header.toByteArray(), 0, header.size());
        return frame.toByteArray();
    }

    /** A body that isn't a field map gives an empty map. */
    private static Map<Integer, String> readFields(byte[] body) {
        Map<Integer, String> fields = new TreeMap<>();
        int[] pos = {0};
        try {
            int count = readVarInt(body, pos);
            for (int i = 0; i < count; i++) {
                int key = readVarInt(body, pos);
                int size = readVarInt(body, pos);
                fields.put(key, new String(body, pos[0], size, StandardCharsets.UTF_8));
                pos[0] += size;
            }
        } catch (RuntimeException e) {
            fields.clear();
        }
        return fields;
    }

    private static int readVarInt(byte[] data, int[] pos) {
        int value = 0;
        int shift = 0;
        int b;
        do {
            b = data[pos[0]++] & 0xff;
            value |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    private static int readVarInt(InputStream in) throws IOException {
        int value = 0;
        int shift = 0;
        int b;
        do {
            b = in.read();
            if (b < 0) {
                return -1;
            }
            value |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    private static void writeVarInt(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                throw new IOException("closed");
            }
            read += n;
        }
        return data;
    }

    public static void main(String[] args) throws Exception {
        ChatServerStandIn server = new ChatServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
        System.out.println("chat stand-in on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
