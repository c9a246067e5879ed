/*
 * Wraps a non-blocking socket channel and queues outgoing buffers so they are written in order.
 * configure must run first to open the channel, then register stores the selection key that
 * connect and the write path later change. Writes are appended by enqueueWrite and drained by
 * flushPending, which stops at the first buffer that cannot finish. When the socket is full, write
 * interest is set on the key; otherwise the flush is re-posted to the handler's executor. close
 * fails every queued write.
 */
package com.qiyukf.nimlib.net.socket;

import android.util.SparseArray;

import com.qiyukf.nimlib.net.connection.channel.OperationFuture;
import com.qiyukf.nimlib.net.connection.channel.NetChannel;
import com.qiyukf.nimlib.net.error.ChannelErrors;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.LinkedList;
import java.util.List;

public final class SocketConnection {

    /**
     * Writes waiting to be sent, oldest first; only the head is ever written.
     */
    private final List<PendingWrite> pending = new LinkedList<>();
    private NetChannel handler;
    /**
     * Set during flushPending so that a nested call, for example from a completion callback,
     * returns at once instead of writing the same head twice.
     */
    private boolean writing = false;
    private SelectionKey key;
    private SocketChannel channel;

    public SocketConnection(NetChannel handler) {
        this.handler = handler;
    }

    /**
     * Returns true only when the buffer is fully written and its callback has succeeded. An empty
     * buffer succeeds at once.
     */
    private boolean writeBuffer(ByteBuffer buffer, OperationFuture callback) {
        if (buffer.remaining() == 0) {
            callback.setSuccess();
            return true;
        }
        try {
            boolean suspended = false;
            // Runs at most seven write attempts (i from 9 to 15) per call.
            for (int i = 9; i < 16; i++) {
                if (channel.write(buffer) == 0) {
                    suspended = true;
                    break;
                }

                if (buffer.remaining() <= 0) {
                    callback.setSuccess();
                    return true;
                }
            }
            if (suspended) { // Suspend write operation.
                // A zero-byte write means the socket send buffer is full, so the key's interest is
                // set to write readiness alone.
                key.interestOps(SelectionKey.OP_WRITE);
            } else { // Reschedule write operation.
                // All seven attempts wrote bytes but data remains, so the rest is sent in a later
                // executor task.
                handler.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        flushPending();
                    }
                });
            }
        } catch (Throwable e) {
            // Failures go to the connector and the buffer stays queued, because false is returned.
            handler.getConnector().exceptionCaught(e);
        }
        return false;
    }

    public final SelectionKey register(Selector selector, NetChannel target) throws ClosedChannelException {
        // Registers with no interest ops and the channel as the attachment; the key is kept for
        // later interest changes.
        return key = channel.register(selector, 0, target);
    }

    public final int read(ByteBuffer buffer) throws IOException {
        return channel.read(buffer);
    }

    public final <T> void configure(SparseArray<Object> options) throws Exception {
        channel = SelectorProvider.provider().openSocketChannel();
        channel.configureBlocking(false);

        // Keys are SocketOptions constants; unknown keys are skipped, and a value of the wrong
        // type throws ClassCastException.
        for (int i = 0; i < options.size(); i++) {
            int key = options.keyAt(i);
            Object val = options.valueAt(i);

            if (key == SocketOptions.SO_RCVBUF) {
                channel.socket().setReceiveBufferSize((int) val);
            } else if (key == SocketOptions.SO_SNDBUF) {
                channel.socket().setSendBufferSize((int) val);
            } else if (key == SocketOptions.TCP_NODELAY) {
                channel.socket().setTcpNoDelay((boolean) val);
            } else if (key == SocketOptions.SO_KEEPALIVE) {
                channel.socket().setKeepAlive((boolean) val);
            } else if (key == SocketOptions.SO_REUSEADDR) {
                channel.socket().setReuseAddress((boolean) val);
            } else if (key == SocketOptions.SO_LINGER) {
                int linger = (int) val;
                // A positive value enables linger for that many seconds; zero or a negative value
                // disables it.
                channel.socket().setSoLinger(linger > 0, linger);
            } else if (key == SocketOptions.IP_TOS) {
                channel.socket().setTrafficClass((int) val);
            }
        }

    }

    public final void enqueueWrite(ByteBuffer buffer, OperationFuture callback) {
        pending.add(new PendingWrite(buffer, callback));
        flushPending();
    }

    public final boolean isOpen() {
        return channel != null && channel.isOpen();
    }

    public final boolean connect(SocketAddress remote) throws Exception {
        return connectChannel(remote);
    }

    private boolean connectChannel(SocketAddress remote) throws Exception {
        try {
            // On a non-blocking channel this usually returns false while the connection is
            // pending, so connect readiness is requested.
            final boolean connected = channel.connect(remote);
            if (!connected) {
                key.interestOps(SelectionKey.OP_CONNECT);
            }
            return connected;
        } catch (Throwable e) {
            // The channel is closed before the original error is rethrown.
            try {
                channel.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }

    public final void finishConnect() throws Exception {
        if (channel.finishConnect()) {
            return;
        }

        // Reached when the connection is still pending.
        throw new Error();
    }

    public final boolean isConnected() {
        return channel != null && channel.isOpen() && channel.isConnected();
    }

    public final void close() throws IOException {
        channel.close();
        for (PendingWrite write : pending) {
            // Each queued write that was not sent fails with the error resolved for the handler.
            write.callback.setFailure(ChannelErrors.resolveError(handler));
        }
        pending.clear();
    }

    public final void flushPending() {
        if (writing) {
            return;
        }
        writing = true;

        while (!pending.isEmpty()) {
            PendingWrite write = pending.get(0);
            if (writeBuffer(write.buffer, write.callback)) {
                // Removed only after a full write, so a partial buffer stays at the head and the
                // order of writes is kept.
                pending.remove(write);
            } else {
                break;
            }
        }

        writing = false;
    }

    public final boolean isWriting() {
        return writing;
    }

    public static final class PendingWrite {

        public ByteBuffer buffer;
        public OperationFuture callback;

        public PendingWrite(ByteBuffer buffer, OperationFuture callback) {
            this.buffer = buffer;
            this.callback = callback;
        }
    }

}
