/*
 * Owns a handler chain whose head is a ClientHandler and whose tail is a LoggingHandler, with
 * added handlers linked between them, and drives connect, write, read, flush and close through it
 * on the EventLoop. Connecting runs as a loop task: it registers the channel, runs the
 * initializer, then asks the transport to connect. A connect that finishes at once settles the
 * future. Otherwise the future is parked in pendingFuture with a TimedTask that fails it when the
 * timeout passes, and onReadComplete later settles it. Writes are posted as WriteTask objects. The
 * static accessors let anonymous and inner classes reach private fields.
 */
package com.qiyukf.nimlib.net.connection.channel;

import android.os.SystemClock;
import android.util.SparseArray;

import com.qiyukf.nimlib.net.error.ChannelErrors;
import com.qiyukf.nimlib.net.executor.ChannelHandler;
import com.qiyukf.nimlib.net.executor.ConnectHandler;
import com.qiyukf.nimlib.net.executor.EventLoop;
import com.qiyukf.nimlib.net.executor.ReadHandler;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;

/**
 * Socket连接器
 */
public final class Connector {
    /**
     * Encoded text for rejecting a second connect, read only through decode.
     */
    private static final short[] CONNECT_ENCODED = {-20925, -20882, -20880, -20889, -20893, -20890, -20869, -20958,
            -20885, -20884, -20958, -20895, -20883, -20884, -20884, -20889, -20895, -20874, -20885, -20883, -20884,
            -20958, -20878, -20880, -20883, -20891, -20880, -20889, -20879, -20879};

    /**
     * Encoded text for the timeout exception, read only through decode.
     */
    private static final short[] TIMEOUT_ENCODED = {-19009, -19021, -19022, -19022, -19015, -19009, -19032, -18948,
            -19032, -19019, -19023, -19015, -19021, -19031, -19032};

    private NetChannel channel;

    private EventLoop executor;

    private ClientHandler outboundHandler;

    private LoggingHandler inboundHandler;

    /**
     * Future of a connect still in progress. While it is non-null, connect rejects new requests.
     */
    private OperationFuture pendingFuture;

    /**
     * At most one timeout task is kept; a new one cancels the old, and settling or closing clears
     * it.
     */
    private TimedTask timeoutTask;

    /**
     * 解码内置字符串
     */
    private static String decode(short[] data, int start, int end, int key) {
        // XOR-decodes data[start, end) with key into a string of end - start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (data[start + index] ^ key);
        }
        return new String(chars);
    }

    public Connector(NetChannel channel, EventLoop executor) {
        this.channel = channel;
        this.executor = executor;
        // Wiring head.next = tail and tail.previous = head gives addHandler a two-node list to
        // insert into.
        outboundHandler = new ClientHandler(this);
        inboundHandler = new LoggingHandler(this);

        inboundHandler.previous = outboundHandler;
        outboundHandler.next = inboundHandler;
    }

    public static OperationFuture getPendingFuture(Connector connector) {
        return connector.pendingFuture;
    }

    public static void openChannel(Connector connector, SparseArray<Object> attributes, ChannelInitializer initializer)
        throws Exception {
        // The transport is registered with the selector before the initializer runs, so handlers
        // it adds see a registered channel. An exception from either reaches connect's task, which
        // closes the channel and fails the future.
        connector.channel.register(attributes);
        initializer.initialize(connector);
    }

    public static void failWith(Connector connector, Throwable e) {
        connector.failPending(e);
    }

    public static void connectWithTimeout(final Connector connector, final SocketAddress address,
        final OperationFuture future, long timeout) {
        AbstractHandler handler = connector.inboundHandler.findNextOutbound();
        if (handler == null) {
            return;
        }

        try {
            // true means the socket connected immediately, so reads are enabled and the future
            // succeeds now. false leaves completion to onReadComplete.
            if (((ConnectHandler) handler.getHandler()).connect(address)) {
                connector.enableReadInterest();
                future.setSuccess();
            } else {
                connector.pendingFuture = future;
                // Cancels a timer left by an earlier attempt so it cannot fail this new pending
                // future.
                if (connector.timeoutTask != null) {
                    connector.timeoutTask.cancel();
                }
                // The deadline is an absolute elapsedRealtime value: with a clock of 10000 ms and
                // a timeout of 5000, the task is due at 15000.
                connector.timeoutTask = new TimedTask(SystemClock.elapsedRealtime() + timeout) {
                    @Override
                    public final void run() {
                        if (!isDone()) {
                            // failPending clears pendingFuture, so a later onReadComplete finds
                            // nothing to settle for this attempt.
                            failWith(connector, new ConnectException(decode(TIMEOUT_ENCODED, 0, 15, -18980)));
                        }
                    }
                };
                connector.executor.schedule(connector.timeoutTask);
            }
        } catch (Exception e) {
            // Only exceptions thrown before pendingFuture is set reach here, so the future is
            // failed directly.
            future.setFailure(e);
        }
    }

    /**
     * Adds OP_READ to the key's interest set and keeps the existing bits. For example, ops of
     * OP_CONNECT (8) become 8 | 1 = 9. An invalid key is left alone.
     */
    private void enableReadInterest() {
        try {
            final SelectionKey key = channel.getSelectionKey();
            if (!key.isValid()) {
                return;
            }
            final int ops = key.interestOps();
            if ((ops & SelectionKey.OP_READ) == 0) {
                key.interestOps(ops | SelectionKey.OP_READ);
            }
        } catch (final Exception e) {
            // The error is reported later on the loop, and flush then closes the channel; for
            // NioChannel that goes through fireConnect.
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    Connector.getOutboundHandler(Connector.this).exceptionCaught(e);
                }
            });
            channel.flush();
        }
    }

    public static NetChannel getChannel(Connector connector) {
        return connector.channel;
    }

    public static LoggingHandler getInboundHandler(Connector connector) {
        return connector.inboundHandler;
    }

    public static ClientHandler getOutboundHandler(Connector connector) {
        return connector.outboundHandler;
    }

    private void failPending(Throwable e) {
        // The pending future is taken and cleared before it is settled, so a nested call sees null
        // and cannot settle it again. A null e means success.
        OperationFuture pending = pendingFuture;
        pendingFuture = null;

        if (pending != null && e != null) {
            pending.setFailure(e);
        } else if (pending != null) {
            pending.setSuccess();
        }
    }

    public final NetChannel getNetChannel() {
        return channel;
    }

    /**
     * 异步线程执行写
     *
     * @param message 消息
     * @return 写结果
     */
    public final OperationFuture write(Object message) {
        // The future is returned at once. The write itself runs as a WriteTask on the loop,
        // starting from the tail's connect handler.
        OperationFuture future = new OperationFuture(channel);
        ChannelErrors.executeSafely(executor, new WriteTask(inboundHandler, message, future));
        return future;
    }

    /**
     * 异步线程执行连接
     *
     * @param host 主机地址
     * @param port 主机端口
     * @param attributes 属性集合
     * @param initializer 初始化器
     * @return 连接结果
     */
    public final OperationFuture connect(final String host, final int port, final SparseArray<Object> attributes,
        final ChannelInitializer initializer, final long timeout) {
        // The future is created on the caller's thread, and everything below runs later on the
        // event loop.
        OperationFuture future = new OperationFuture(channel);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (getPendingFuture(Connector.this) != null) {
                    // Only one connect may be pending per connector; a second request fails at
                    // once and leaves the first untouched.
                    future.setFailure(new AlreadyConnectedException(decode(CONNECT_ENCODED, 0, 30, -20990)));
                    return;
                }
                try {
                    openChannel(Connector.this, attributes, initializer);
                } catch (Throwable e) {
                    // Closes the partly set-up channel before failing the future.
                    getChannel(Connector.this).flush();
                    future.setFailure(e);
                    return;
                }
                InetSocketAddress address = new InetSocketAddress(host, port);
                connectWithTimeout(Connector.this, address, future, timeout);
            }
        });
        return future;
    }

    /**
     * 添加消息处理器
     *
     * @param ioHandler 处理器
     */
    public final void addHandler(ChannelHandler ioHandler) {
        // The wrapper is inserted just before the tail, so handlers stay in the order they were
        // added: head, h1, h2, ..., tail. handlerAdded receives the wrapper before it is linked
        // in.
        AbstractHandler handler = new DefaultHandler(this, ioHandler);
        ioHandler.handlerAdded(handler);
        handler.next = inboundHandler;
        handler.previous = inboundHandler.previous;
        inboundHandler.previous.next = handler;
        inboundHandler.previous = handler;
    }

    /**
     * 捕捉异常
     *
     * @param cause 异常
     */
    public final void exceptionCaught(Throwable cause) {
        // Exceptions enter at the head and travel forward along next links.
        outboundHandler.exceptionCaught(cause);
    }

    /**
     * 读取并分发
     *
     * @param buffer 内存
     */
    public final void fireDataRead(ByteBuffer buffer) {
        // Reads are dispatched starting from the head, searching forward for an inbound handler.
        AbstractHandler handler = outboundHandler.findNextInbound();
        if (handler != null) {
            ((ReadHandler) handler.getHandler()).read(buffer);
        }
    }

    /**
     * 连接操作
     */
    public final void onReadComplete() {
        try {
            // Completes a pending non-blocking connect. If finishConnect throws, the catch fails
            // the pending future with that error.
            this.channel.getTransport().finishConnect();
            failPending(null);
            if (this.channel.getTransport().isConnected()) {
                enableReadInterest();
            }
        } catch (Throwable e) {
            failPending(e);
        } finally {
            // Runs whether or not finishing threw, so the timeout cannot fire for a connect that
            // has already been settled.
            if (timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }
            pendingFuture = null;
        }
    }

    /**
     * Despite its name, this closes the channel through the tail's connect handler. It runs inline
     * on the loop thread and is posted from any other thread.
     */
    public final void fireConnect() {
        if (executor.inEventLoop()) {
            inboundHandler.getConnectHandler().close(new OperationFuture(channel));
        } else {
            ChannelErrors.executeSafely(executor, new Runnable() {
                @Override
                public final void run() {
                    OperationFuture futureObj = new OperationFuture(channel);
                    inboundHandler.getConnectHandler().close(futureObj);
                }
            });
        }
    }

    public final EventLoop getExecutor() {
        return executor;
    }

    public final void fireFlush() {
        AbstractHandler handler = outboundHandler.findNextInbound();
        if (handler != null) {
            ((ReadHandler) handler.getHandler()).flush();
        }
    }

    /**
     * Tells the first inbound handler after the head that the channel closed, then stops any
     * pending connect timer.
     */
    public final void fireClose() {
        AbstractHandler handler = outboundHandler.findNextInbound();
        if (handler != null) {
            ((ReadHandler) handler.getHandler()).close();
        }

        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * 写任务
     */
    public final class WriteTask implements Runnable {
        /**
         * References are cleared after run so a finished task no longer holds the message or
         * future.
         */
        private AbstractHandler handler;

        private Object message;

        private OperationFuture future;

        public WriteTask(AbstractHandler handler, Object message, OperationFuture future) {
            this.handler = handler;
            this.message = message;
            this.future = future;
        }

        @Override
        public void run() {
            try {
                AbstractHandler h = handler;
                Object m = message;
                OperationFuture f = future;
                // If the transport is not connected, the write fails with an error derived from
                // the channel state and the message is never passed on.
                if (getChannel(Connector.this).getTransport().isConnected()) {
                    // Asked of the tail handler; a null result skips the write and leaves the
                    // future unsettled.
                    ConnectHandler nextOutbound = h.getConnectHandler();
                    if (nextOutbound != null) {
                        nextOutbound.write(m, f);
                    }
                } else {
                    f.setFailure(ChannelErrors.resolveError(getChannel(Connector.this)));
                }
            } finally {
                handler = null;
                message = null;
                future = null;
            }
        }
    }
}
