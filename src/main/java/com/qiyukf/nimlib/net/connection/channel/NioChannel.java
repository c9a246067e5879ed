/*
 * Joins a SocketConnection transport, a Connector and a selection key into one NIO channel.
 * register configures the transport from the attributes and registers it with the event loop's
 * selector. When data is ready, readAndDispatch reads it in 1024-byte chunks and passes each chunk
 * to the connector's chain. close shuts the transport and fires the chain's close event. The
 * channel's own future records that closing finished, so a second close returns early.
 */
package com.qiyukf.nimlib.net.connection.channel;

import android.util.SparseArray;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.error.ChannelErrors;
import com.qiyukf.nimlib.net.executor.EventLoop;
import com.qiyukf.nimlib.net.socket.SocketConnection;
import com.qiyukf.nimlib.push.net.handshake.HandshakeMonitor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;

/**
 * Nio通道
 */
public final class NioChannel implements NetChannel {
    /**
     * Encoded log text, read only through decode.
     */
    private static short[] ENCODED = {3772, 3739, 3741, 3745, 3741, 3729, 3737, 3735, 3718, 3761, 3738, 3731, 3740,
            3740, 3735, 3742, 2181, 2201, 2197, 2205, 2195, 2178, 2262, 2180, 2195, 2199, 2194, 2262, 2199, 2203, 2201,
            2179, 2200, 2178, 2252, 2262};

    private SocketConnection transport;

    /**
     * Close outcome. Once it is done, close returns without doing anything.
     */
    private OperationFuture future;

    private Connector connector;

    /**
     * Set by register and setSelectionKey and read by close and Connector; volatile so readers see
     * the latest key.
     */
    private volatile SelectionKey selectionKey;

    /**
     * 解码内置字符串
     */
    private static String decode(int start, int end, int key) {
        // XOR-decodes ENCODED[start, end) with key into a string of end - start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public NioChannel(EventLoop executor) {
        // The connector must exist first: the OperationFuture constructor below reads
        // getConnector().getExecutor().
        connector = new Connector(this, executor);
        transport = new SocketConnection(this);
        future = new OperationFuture(this);
    }

    /**
     * 获取连接器
     *
     * @param channel 通道
     * @return 连接器
     */
    public static Connector getConnector(NioChannel channel) {
        return channel.connector;
    }

    @Override
    public final OperationFuture write(Object message) {
        return connector.write(message);
    }

    @Override
    public final Connector getConnector() {
        return connector;
    }

    @Override
    public final void register(SparseArray<Object> attributes) throws Exception {
        transport.configure(attributes);
        // A CancelledKeyException leads to one selector rebuild and one retry; a second one is
        // rethrown to the caller.
        boolean retry = false;
        while (true) {
            try {
                selectionKey = transport.register(connector.getExecutor().getSelector(), this);
                return;
            } catch (CancelledKeyException e) {
                if (retry) {
                    throw e;
                }
                connector.getExecutor().rebuildSelector();
                retry = true;
            }
        }
    }

    public final void setSelectionKey(SelectionKey selectionKey) {
        this.selectionKey = selectionKey;
    }

    @Override
    public final SocketConnection getTransport() {
        return transport;
    }

    @Override
    public final EventLoop getExecutor() {
        return connector.getExecutor();
    }

    @Override
    public final boolean isReady() {
        return transport.isOpen();
    }

    @Override
    public final void flush() {
        // Closing goes through the chain: fireConnect calls the connect handler's close, which
        // ends up in close() here.
        connector.fireConnect();
    }

    @Override
    public final SelectionKey getSelectionKey() {
        return selectionKey;
    }

    @Override
    public final void close() {
        // While the transport is still writing, closing is deferred by posting flush to the loop,
        // which comes back here later.
        if (transport.isWriting()) {
            connector.getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    flush();
                }
            });
            return;
        }

        if (future.isDone()) {
            return;
        }

        // Captured before closing so fireClose is sent only when this call moves the transport
        // from connected to not connected.
        final boolean isConnected = transport.isConnected();
        try {
            transport.close();
            future.setSuccess();
        } catch (Throwable ex) {
            // The return still runs the finally block, so the key is cancelled even when closing
            // throws.
            future.setFailure(ex);
            return;
        } finally {
            if (isConnected && !transport.isConnected()) {
                ChannelErrors.executeSafely(connector.getExecutor(), new Runnable() {
                    @Override
                    public final void run() {
                        NioChannel.getConnector(NioChannel.this).fireClose();
                    }
                });
            }
            if (selectionKey != null) {
                selectionKey.cancel();
            }
        }
    }

    /**
     * Reads until a chunk is not full or 16 chunks have been read. With 3000 bytes waiting, it
     * reads 1024, 1024 and 952, then stops because 952 < 1024. A count of 0 stops without closing,
     * and -1 marks end of stream.
     */
    public final void readAndDispatch() {
        boolean closed = false;
        int readCount = 0;
        try {
            int count;
            do {
                ByteBuffer buffer = ByteBuffer.allocate(1024);
                count = transport.read(buffer);
                if (count <= 0) {
                    LogFacade.info(decode(0, 16, 3826), decode(16, 36, 2294).concat(String.valueOf(count)));
                    closed = count < 0;
                    break;
                }
                // Each chunk is passed to HandshakeMonitor before the chain sees it.
                HandshakeMonitor.getInstance().enqueue(count, buffer);
                connector.fireDataRead(buffer);
            } while (count >= 1024 && ++readCount < 16);

            // One flush is sent for the whole batch, after all chunks have been dispatched.
            connector.fireFlush();

            // End of stream closes the channel, but only if the transport is still open.
            if (closed && transport.isOpen()) {
                connector.fireConnect();
            }
        } catch (Throwable ex) {
            connector.fireFlush();
            connector.exceptionCaught(ex);
            // After an error, the channel is closed only for IOException or end of stream; other
            // exceptions only reach the chain.
            if (transport.isOpen() && (closed || (ex instanceof IOException))) {
                connector.fireConnect();
            }
        }
    }
}
