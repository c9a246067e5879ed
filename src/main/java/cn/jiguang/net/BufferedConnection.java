/*
 * Holds a per-connection receive buffer that subclasses fill and callers drain one packet at a
 * time. receivedCount must equal the number of unread bytes, which start at index 0 with position
 * at their end. peekLength reads a packet length from the header, and readBytes removes that many
 * bytes. connect and close both reset the buffer and the count.
 */
package cn.jiguang.net;

import cn.jiguang.dispatch.CodeException;

import java.io.Closeable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BufferedConnection implements Closeable {
    public Selector selector;
    public SocketChannel channel;
    public ByteBuffer buffer;
    public int headerLength = 20;
    /**
     * Shared by all instances; incrementAndGet makes the first id 1.
     */
    private static AtomicInteger nextId = new AtomicInteger(0);
    public int connectionId = 0;
    public String host;
    public int port;
    public int receivedCount;
    /**
     * volatile, so a close on one thread is seen by isConnected on another.
     */
    public volatile boolean opened = false;

    public BufferedConnection() {
        this.buffer = ByteBuffer.allocate(49_152);
        this.connectionId = nextId.incrementAndGet();
    }

    public int connect(String host, int port) {
        if (buffer == null) {
            buffer = ByteBuffer.allocate(49_152);
        }
        buffer.clear();
        receivedCount = 0;
        opened = true;
        this.host = host;
        this.port = port;
        return 0;
    }

    public abstract int send(byte[] bytes);

    public ByteBuffer receive() throws CodeException {
        return receive(0);
    }

    public abstract ByteBuffer receive(int timeout) throws CodeException;


    public ByteBuffer readBytes(int length) {

        // With receivedCount 30 and length 20, flip exposes bytes 0-29 and 20 are copied out;
        // compact then moves the other 10 to index 0 and leaves position 10 for the next write. If
        // too few bytes are held, null is returned rather than a partial packet.
        if (receivedCount >= length) {
            receivedCount -= length;

            byte[] readBuf = new byte[length];
            buffer.flip();
            buffer.get(readBuf, 0, length);
            ByteBuffer result = ByteBuffer.wrap(readBuf);
            buffer.compact();
            return result;
        }
        return null;
    }

    public boolean isConnected() {
        if (opened) {
            if (channel != null && channel.isConnected()) {
                return true;
            }
        }
        return false;
    }

    // 读取包头中的长度（低15位）
    public int peekLength() {
        if (receivedCount < headerLength) {
            return 0;
        }
        // Reads the first two bytes at index 0 and then restores the position, so pending writes
        // are not disturbed; the top bit is dropped, so bytes 0x80 0x40 give 64.
        int position = buffer.position();
        buffer.position(0);
        int result = ((int) (buffer.getShort())) & 0x7FFF;
        buffer.position(position);
        return result;
    }

    @Override
    public void close() {
        opened = false;
        if (buffer != null) {
            buffer.clear();
        }
        receivedCount = 0;
    }


}
